package cn.com.cymevan.epumping.staff.utils;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.HttpResponse;
import com.selvenor.ui.RefreshLayout;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.LogsUtils;

import java.lang.reflect.ParameterizedType;

import org.xutils.common.Callback;

/**
 * Parses an AppApi reply into T (named by the subclass) and hands it to onResponse when its state is
 * 1; any other state shows errMsg as a toast and goes to onFailed. The indicator given to the
 * constructor (loading dialog, HUD, refresh layout, list footer) is stopped when the request ends.
 */
public abstract class HttpResponseCallback<T extends HttpResponse> implements Callback.CommonCallback<String> {
    // Prefixed so that Kotlin callers' anonymous subclasses, which use names such as TAG, mContext
    // or recyclerView for their own members, do not resolve them to these private fields.
    private final static String CB_TAG = "HttpResponseCallback";
    /**
     * Used for the errMsg toast when state is not 1.
     */
    private Context cbContext;
    private LoadingFragment cbLoadingFragment;
    private KProgressHUD cbHud;
    private RefreshLayout cbRefreshLayout;
    private SwipeRefreshLayout cbSwipeRefreshLayout;
    private XRecyclerView cbRecyclerView;
    private boolean cbCloseLoadingOnFailure;

    public HttpResponseCallback(Context c) {
        cbContext = c;
    }

    /**
     * Shows the shared loading dialog in the given manager until the request ends.
     */
    public HttpResponseCallback(Context c, LoadingFragment loadingFragment, FragmentManager manager) {
        cbContext = c;
        cbLoadingFragment = loadingFragment;
        // The dialog is shown as soon as the callback is made, before the request is sent, and
        // closed in onFinished.
        cbLoadingFragment.show(manager, CB_TAG);
    }

    /**
     * Closes the loading dialog, if it is showing, when the request ends.
     */
    public HttpResponseCallback(Context c, LoadingFragment loadingFragment) {
        cbContext = c;
        cbLoadingFragment = loadingFragment;
    }

    /**
     * hud is already showing; it is dismissed when the request ends.
     */
    public HttpResponseCallback(Context c, KProgressHUD hud) {
        cbContext = c;
        cbHud = hud;
    }

    public HttpResponseCallback(Context c, RefreshLayout refreshLayout) {
        cbContext = c;
        cbRefreshLayout = refreshLayout;
    }

    public HttpResponseCallback(Context c, SwipeRefreshLayout swipeRefreshLayout) {
        cbContext = c;
        cbSwipeRefreshLayout = swipeRefreshLayout;
    }

    public HttpResponseCallback(Context c, XRecyclerView recyclerView) {
        // Passing null leaves the swipe layout unset, so onFinished stops only the list footer.
        this(c, null, recyclerView);
    }

    public HttpResponseCallback(Context c, SwipeRefreshLayout swipeRefreshLayout, XRecyclerView recyclerView) {
        cbContext = c;
        cbSwipeRefreshLayout = swipeRefreshLayout;
        cbRecyclerView = recyclerView;
    }

    /**
     * For a request made while the caller holds the shared loading dialog open: the caller closes it
     * after success, this callback closes it when the request fails (error or a state other than 1).
     */
    public HttpResponseCallback(Context c, boolean closeLoadingOnFailure) {
        cbContext = c;
        cbCloseLoadingOnFailure = closeLoadingOnFailure;
    }

    public void onSuccess(String s) {
        // T is read from the direct generic superclass, so a subclass must extend this class
        // directly and name a concrete T. A further subclass or a type variable breaks this cast,
        // and it is not inside the try.
        Class clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        LogsUtils.longLog(clazz.getSimpleName(), "onSuccess: " + s);
        try {
            // A reply that does not parse is only logged: no toast, and neither onResponse nor
            // onFailed runs.
            T response = (T) GsonUtils.toJsonObject(s, clazz);
            // Every state but 1, including 0 and negatives, takes the failure path.
            if (response.state != 1) {
                AppUtils.showToast(cbContext, response.errMsg);
                // Closed before onFailed, so an override finds the shared dialog already gone.
                cbCloseLoading();
                onFailed(response, response.state);
                return;
            }
            onResponse(response);
        } catch (Exception e) {
            Log.i(clazz.getSimpleName(), "[Exception]: " + e);
            e.printStackTrace();
        }
    }

    public void onError(Throwable throwable, boolean b) {
        Log.i(CB_TAG, "onError: " + throwable);
        // Network errors show no toast and do not call onFailed. Only the shared dialog, in
        // closeLoadingOnFailure mode, is closed here.
        cbCloseLoading();
    }

    public void onCancelled(CancelledException e) {

    }

    /**
     * Each indicator field stays null unless its constructor set it, so only the one given is
     * stopped. The closeLoadingOnFailure mode sets none of them, so a dialog left open after
     * success is the caller's to close.
     */
    public void onFinished() {
        if (cbLoadingFragment != null) {
            cbLoadingFragment.dismissLoadingDialog();
        }
        if (cbHud != null) {
            cbHud.dismiss();
        }
        if (cbRefreshLayout != null) {
            cbRefreshLayout.setRefreshing(false);
            cbRefreshLayout.setLoading(false);
        }
        if (cbSwipeRefreshLayout != null) {
            cbSwipeRefreshLayout.setRefreshing(false);
        }
        if (cbRecyclerView != null) {
            cbRecyclerView.loadMoreComplete();
        }
    }

    /**
     * This goes through the LoadingFragment singleton, because cbLoadingFragment is null in this
     * mode.
     */
    private void cbCloseLoading() {
        if (cbCloseLoadingOnFailure) {
            LoadingFragment.getInstance().dismissLoadingDialog();
        }
    }

    public abstract void onResponse(T paramClass);

    /**
     * Does nothing by default; override it to react to a non-1 state after the toast.
     */
    public void onFailed(T paramClass, int state) {
    }
}
