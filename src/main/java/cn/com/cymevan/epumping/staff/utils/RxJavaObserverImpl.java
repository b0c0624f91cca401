package cn.com.cymevan.epumping.staff.utils;

import android.support.v4.widget.SwipeRefreshLayout;

import com.selvenor.utils.LogsUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 监听实现类，实现了 onComplete 和 onError （可上下拉刷新控件控制）
 * 使用的时候需要复写 onNext 方法的定制
 *
 * @param <T>
 */
public abstract class RxJavaObserverImpl<T> implements Observer<T> {

    private static final String TAG = "RxJavaObserverImpl";

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Without a refresh layout, onComplete does nothing.
     */
    public RxJavaObserverImpl() {
    }

    public RxJavaObserverImpl(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        // The refresh indicator is stopped on completion; onError also stops it and logs the error.
        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogsUtils.i(TAG, "onError: " + e);
        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
