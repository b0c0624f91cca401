/*
 * Callback for a tap on a recycler item, given its adapter position.
 */
package cn.com.cymevan.epumping.staff.utils;

public interface OnRecyclerItemClickListener {
    void onItemClick(int position);
}
