/*
 * Static helpers for everyday UI and app tasks: toasts, Glide image loading, reading the app
 * label, stream file copying, media scan broadcasts, phone number cleanup, and direct edits to a
 * view's visibility, screen position and layout size. Each method is stateless and independent of
 * the others. The size setters change the view's existing LayoutParams object and set it back so
 * that the view is laid out again.
 */
package com.selvenor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 常用界面与应用工具
 */
public class AppUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 加载图片（网络地址或本地路径） */
    public static void dispalyImage(String url, ImageView imageView) {
        // Glide is bound to the ImageView's own context, so the request follows that context's
        // lifecycle.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** 应用名称 */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // The label comes from the application info as a CharSequence and is converted to a plain
        // String.
        return context.getPackageManager().getApplicationLabel(info).toString();
    }

    /** 复制文件 */
    public static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        try {
            // Copies in 8 KB chunks and writes only the len bytes just read, so a short final
            // chunk adds no stale buffer bytes.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed in finally even when a read or write throws.
            // FileOutputStream truncates an existing target, so the copy replaces it.
            in.close();
            out.close();
        }
    }

    /** 通知媒体库扫描新文件 */
    public static void notifyFileSystemChanged(Activity activity, String path) {
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /** 手机号去掉空格和横线 */
    public static String formatPhoneNum(String phone) {
        // Null gives an empty string. The regex drops every whitespace character and hyphen, e.g.
        // "12 34-56" becomes "123456".
        return phone == null ? "" : phone.replaceAll("[\\s-]", "");
    }

    /** View 在屏幕上的坐标 {x, y} */
    public static int[] getLocation(View view) {
        int[] location = new int[2];
        // The array is filled with x at index 0 and y at index 1, in absolute screen pixels.
        view.getLocationOnScreen(location);
        return location;
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setViewWidth(View view, int width) {
        // getLayoutParams must be non-null here, which means the view already has params from a
        // parent or from code.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /** 嵌套在滚动布局中的 ListView 按全部条目设置高度 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Sums each item's natural height. measure(0, 0) passes UNSPECIFIED specs for both width
        // and height, so each item takes the size its content wants.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n items need n-1 dividers, e.g. 3 items of 100 px with a 2 px divider give 300 + 2 * 2 =
        // 304.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
