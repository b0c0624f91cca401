package cn.com.cymevan.epumping.staff.projectmanage;

/**
 * Type of ProjectCommentFragment's myActionSheetDialog field, which is never assigned or used
 * (the photo source is chosen with an AlertDialog there).
 */
public class MyActionSheetDialog {
}
