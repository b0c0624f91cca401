// Stands in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry): asks the
// Activity for permissions through a headless fragment and emits one Permission per name, in the
// order given, once the user has answered (at once for those already granted).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

/**
 * Requests permissions through a retained headless fragment as RxPermissions does, except that
 * requestEach with no names here completes at once without emitting, where the library throws
 * IllegalArgumentException.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final RxPermissionsFragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mFragment = getFragment(activity.getSupportFragmentManager());
    }

    public RxPermissions(Fragment fragment) {
        mFragment = getFragment(fragment.getChildFragmentManager());
    }

    private static RxPermissionsFragment getFragment(FragmentManager fragmentManager) {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Observable<Permission>> list = new ArrayList<>();
                List<String> unrequested = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mFragment.getActivity(), permission)
                            == PackageManager.PERMISSION_GRANTED) {
                        list.add(Observable.just(new Permission(permission, true, false)));
                        continue;
                    }
                    PublishSubject<Permission> subject = mFragment.subjects.get(permission);
                    if (subject == null) {
                        unrequested.add(permission);
                        subject = PublishSubject.create();
                        mFragment.subjects.put(permission, subject);
                    }
                    list.add(subject);
                }
                if (!unrequested.isEmpty()) {
                    mFragment.requestPermissions(unrequested.toArray(new String[0]), RxPermissionsFragment.REQUEST_CODE);
                }
                return Observable.concat(list);
            }
        });
    }
}
