/*
 * Picks a transition direction: left, right, or no animation.
 */
package cn.com.cymevan.epumping.staff.constants;

public enum CommonAnim {

    LEFT,
    RIGHT,
    NONE

}
