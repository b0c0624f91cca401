/*
 * Requests runtime permissions through RxPermissions from an activity or fragment; both entry
 * points build an RxPermissions instance and pass it to one shared overload.
 */
package com.selvenor.utils

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmStatic

object PermissionUtils {
    fun accessPermission(activity: AppCompatActivity,onNext:Consumer<Permission>, vararg permissions: String): Disposable {
        val rxPermissions = RxPermissions(activity)
        return accessPermission(rxPermissions,onNext, *permissions)
    }

    //Fragment Activity适用
    @JvmStatic
    fun accessPermission(fragment: Fragment,onNext:Consumer<Permission>, vararg permissions: String): Disposable {
        val rxPermissions = RxPermissions(fragment)
        return accessPermission(rxPermissions,onNext, *permissions)
    }

    fun accessPermission(rxPermissions: RxPermissions?, onNext:Consumer<Permission> , vararg permissions: String): Disposable {
        // requestEach calls onNext once per requested permission with that permission's own
        // result; the returned Disposable belongs to the caller, and a null rxPermissions throws
        // NullPointerException here.
        return rxPermissions!!.requestEach(*permissions)
                .subscribe(onNext)
    }

}
