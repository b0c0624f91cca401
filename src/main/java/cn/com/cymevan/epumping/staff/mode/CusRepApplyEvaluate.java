/*
 * Declares an empty class; it holds no state and defines no behaviour.
 */
package cn.com.cymevan.epumping.staff.mode;

public class CusRepApplyEvaluate {
}
