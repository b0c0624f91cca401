/*
 * Callback for a tap on a list row, given the row's position.
 */
package cn.com.cymevan.epumping.staff.utils;

public interface OnItemClickQAListener {
    void onItemClick(int position);
}
