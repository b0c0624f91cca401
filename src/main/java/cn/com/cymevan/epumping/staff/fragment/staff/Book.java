package cn.com.cymevan.epumping.staff.fragment.staff;

/**
 * Element type of the unused book lists in CheckingActivity and WorkPicActivity; nothing reads or
 * fills them.
 */
public class Book {
}
