/*
 * Names five shift directions: above, below, left, right, and static.
 */
package com.xm.epumping.module.enums;

public enum ShiftTypeEnum {
    SHIFT_TYPE_ABOVE,
    SHIFT_TYPE_BELOW,
    SHIFT_TYPE_LEFT,
    SHIFT_TYPE_RIGHT,
    SHIFT_TYPE_STATIC,
}
