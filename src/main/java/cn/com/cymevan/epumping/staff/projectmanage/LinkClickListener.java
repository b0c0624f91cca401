/*
 * Receives a tapped link's URL; returning true stops LinkMovementMethodEx's default click.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

public interface LinkClickListener {
    boolean onLinkClick(String url);
}
