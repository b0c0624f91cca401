/*
 * Names the two ways a list refresh can be triggered: pulling down or pulling up.
 */
package cn.com.cymevan.epumping.staff.constants;

public enum Refresh {

    PULLDOWN,
    PULLUP

}
