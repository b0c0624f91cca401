package cn.com.cymevan.epumping.staff.projectmanage.tilibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.cymevan.epumping.staff.projectmanage.adapter.PopAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.PopItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down filter menu of up to three levels over one list. Each time it is shown it starts at
 * the top-level entries (pid 0) of the caller's list, read then, so the list may be filled after
 * the menu is made. Tapping an entry that has sub-entries (pid = its id) moves down to them;
 * tapping one without closes the menu. results holds the labels picked on each level in [0], [1],
 * [2] and, in [3], the id of the final pick; all four are null again on each showing, so a non-null
 * results[3] after dismissal means something was picked.
 */
public class PopupDownMenu {

    public PopupWindow popupWindow;
    public String[] results = new String[4];

    /**
     * The caller's list itself, not a copy, so entries added later show on the next showing.
     */
    private final List<PopItem> items;
    /**
     * The current level's entries; the adapter was given this list, so it is refilled in place,
     * never replaced.
     */
    private final List<PopItem> shown = new ArrayList<>();
    private final PopAdapter adapter;
    private int level;
    /**
     * Kept across showings, so the top level reopens with the last top-level pick marked.
     */
    private int topPosition;

    public PopupDownMenu(Context context, List<PopItem> items, int width, int height, View contentView,
                         Drawable background, ListView listView) {
        this.items = items;
        adapter = new PopAdapter(context, shown);
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(contentView, width, height, true) {
            @Override
            public void showAsDropDown(View anchor, int xoff, int yoff) {
                // A new array rather than clearing the old one, so a caller still holding the old
                // array keeps its values.
                results = new String[4];
                level = 0;
                showLevel(0);
                adapter.setSelectedPosition(topPosition);
                super.showAsDropDown(anchor, xoff, yoff);
            }
        };
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopItem item = shown.get(position);
                results[level] = item.getContent();
                if (level == 0) topPosition = position;
                // level < 2 caps the depth at three; a third-level entry ends the pick even if it
                // has children.
                if (level < 2 && hasChildren(item.getId())) {
                    level++;
                    showLevel(item.getId());
                    // -1 marks no entry on the lower levels.
                    adapter.setSelectedPosition(-1);
                } else {
                    // The id as text, for example "7"; a pick on level 0 or 1 leaves the deeper
                    // labels null.
                    results[3] = String.valueOf(item.getId());
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * A pid of 0 gives the top level.
     */
    private void showLevel(int pid) {
        shown.clear();
        for (PopItem item : items) {
            if (item.getPid() == pid) shown.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans the whole list on each tap.
     */
    private boolean hasChildren(int id) {
        for (PopItem item : items) {
            if (item.getPid() == id) return true;
        }
        return false;
    }
}
