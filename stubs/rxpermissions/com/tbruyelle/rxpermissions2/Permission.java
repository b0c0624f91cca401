// Stands in for RxPermissions' Permission (com.tbruyelle.rxpermissions2, not served by any
// registry): the answer for one permission.
package com.tbruyelle.rxpermissions2;

/**
 * There is no equals here, so two answers compare by identity; RxPermissions' Permission compares
 * the name and both flags.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** True when denied but the system would still show the request again (no "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
