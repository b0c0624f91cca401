/*
 * A ListView that asks a listener for more data when scrolled to the end, showing a footer loading
 * view meanwhile. onScroll records the last visible position and the total count. When scrolling
 * stops at the end and no load is running, onScrollStateChanged sets isLoading, calls loadData and
 * shows the footer. loadFinish hides the footer and clears the flag, so the next load can start.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.com.cymevan.epumping.staff.R;

public class MyListView extends ListView implements AbsListView.OnScrollListener {

    private int lastVisibleItem;// 最后可见Item的位置
    private int totalItemCount;// 总量
    private boolean isLoading = false;// 是否正在加载
    private View footer;// 底部视图
    private ILoadListener mListener;// 接口

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);

    }

    public MyListView(Context context) {
        super(context);

        initView(context);

    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);

    }

    public void setOnILoadListener(ILoadListener loadListener) {
        mListener = loadListener;
    }

    private void initView(Context context) {

        footer = LayoutInflater.from(context).inflate(R.layout.footer, null);

        // The footer counts in totalItemCount. Example: 10 rows plus footer make 11, so first
        // visible 5 with 6 visible reaches the end.
        this.addFooterView(footer);

        // The loading view starts hidden and shows only while a load is pending.
        footer.findViewById(R.id.load_layout).setVisibility(View.GONE);

        this.setOnScrollListener(this);// 设置滑动监听

    }

    public void loadFinish() {
        isLoading = false;
        footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (lastVisibleItem == totalItemCount && scrollState == SCROLL_STATE_IDLE) {
            if (!isLoading) {
                isLoading = true;
                // setOnILoadListener must have been called before the user can scroll to the end.
                mListener.loadData();
                footer.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    public interface ILoadListener {
        public void loadData();
    }

}
