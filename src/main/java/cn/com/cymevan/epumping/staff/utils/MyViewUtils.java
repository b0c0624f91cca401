/*
 * Builds and recycles the row views of list adapters: an info row, a clickable title row, a
 * monitor table row, a table header row and a spare-parts row. Each method follows the same path.
 * When convertView is null it inflates a layout, stores a view holder in the view's tag and
 * returns that view; when a view comes back for reuse it takes the holder from the tag and only
 * refills it. A convertView must therefore come from the same method, since the tag is cast to
 * that method's holder type. Clicks go through OnItemClickListner, which hands the row position
 * and the clicked view to a StaffLisnner.OnClick callback.
 */
package cn.com.cymevan.epumping.staff.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.mode.Monitor;
import cn.com.cymevan.epumping.staff.mode.SpareParts;

/**
 * 重复使用的一个控件
 */

public class MyViewUtils {


    /**
     * 内容数据的显示
     *
     * @param name
     * @param content
     * @param convertView
     * @return
     */
    public static View getContentData(String name, String content, View convertView, Context context) {
        ContentDataViewHolder contentDataViewHolder;
        View view;

        if (convertView == null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Inflating with a null parent drops the root's layout_ attributes from the XML, so
            // full-width, wrap-content params are set by hand on the next line.
            view = LayoutInflater.from(context).inflate(R.layout.item_equipment_info, null);
            view.setLayoutParams(layoutParams);
            contentDataViewHolder = new ContentDataViewHolder(view);
            view.setTag(contentDataViewHolder);
        } else {
            view = convertView;
            // The tag was set when this view was first built; a view made by another method here
            // carries a different holder type and this cast fails.
            contentDataViewHolder = (ContentDataViewHolder) view.getTag();
        }
        contentDataViewHolder.txt_name.setText(name);
        contentDataViewHolder.txt_content.setText(content);
        return view;
    }

    /**
     * 标题数据的显示
     *
     * @param title
     * @param convertView
     * @return
     */
    public static View getTitleData(String title, int position, boolean showBorder, Context context, View convertView, StaffLisnner.OnClick onClick) {
        TitleDataViewHolder titleDataViewHolder;
        View view;

        if (convertView == null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view = LayoutInflater.from(context).inflate(R.layout.item_equipment_title, null);
            view.setLayoutParams(layoutParams);
            titleDataViewHolder = new TitleDataViewHolder(view);
            view.setTag(titleDataViewHolder);
        } else {
            view = convertView;
            titleDataViewHolder = (TitleDataViewHolder) view.getTag();
        }
        titleDataViewHolder.name.setText(title);
        // With showBorder false the background is not touched, so a reused row keeps the
        // background it already had.
        if (showBorder) {
            titleDataViewHolder.lin_name.setBackground(context.getResources().getDrawable(R.drawable.item_equipmentinfo_title_leftandbottom));
        }

        // A new listener is set on every call, so a reused row reports the position it is bound to
        // now, not the one it was built for.
        titleDataViewHolder.lin_name.setOnClickListener(new OnItemClickListner(position, onClick));

        return view;
    }


    /**
     * 表格信息
     *
     * @param convertView
     * @return
     */
    public static View getTable(Monitor monitor, int position, View convertView, StaffLisnner.OnClick click, StaffLisnner.OnClick call, Context context) {
        TableViewHolder tableViewHolder;
        View view;

        if (convertView == null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view = LayoutInflater.from(context).inflate(R.layout.item_repair_info_table, null);
            view.setLayoutParams(layoutParams);
            tableViewHolder = new TableViewHolder(view);
            view.setTag(tableViewHolder);
        } else {
            view = convertView;
            tableViewHolder = (TableViewHolder) view.getTag();
        }

        // Each null field shows "-" instead of empty text.
        tableViewHolder.txt_name.setText(monitor.getMonitorName() == null ? "-" : monitor.getMonitorName());
        // Splitting on a literal dot keeps only the integer part: "12.75" shows "12", and "30"
        // stays "30". The minimum value fills txt_count and the maximum value fills txt_state.
        tableViewHolder.txt_count.setText(monitor.getDetectionMinValue() == null ? "-" : monitor.getDetectionMinValue().split("\\.")[0]);
        tableViewHolder.txt_state.setText(monitor.getDetectionMaxValue() == null ? "-" : monitor.getDetectionMaxValue().split("\\.")[0]);

        // The grey background is only set when AutoID is null. Otherwise the cell gets back the
        // background it had when inflated.
        if (monitor.getAutoID() == null) {
            tableViewHolder.txt_phone.setBackgroundColor(context.getResources().getColor(R.color.lgray));
        } else {
            // phoneBackground is the drawable read from the freshly inflated layout (see
            // TableViewHolder), so a reused row drops an earlier grey fill.
            tableViewHolder.txt_phone.setBackground(tableViewHolder.phoneBackground);
        }
        tableViewHolder.imageView.setOnClickListener(new OnItemClickListner(position, click));

        //电话
        tableViewHolder.txt_phone.setOnClickListener(new OnItemClickListner(position, call));

        return view;
    }

    /**
     * 表格信息
     *
     * @param convertView
     * @return
     */
    public static View getTableTitle(String type, String count1, String count2, String count3, String tag, View convertView, Context context) {
        TableViewHolder tableViewHolder;
        View view;

        if (convertView == null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view = LayoutInflater.from(context).inflate(R.layout.item_repair_info, null);
            view.setLayoutParams(layoutParams);
            tableViewHolder = new TableViewHolder(view);
            view.setTag(tableViewHolder);
        } else {
            view = convertView;
            tableViewHolder = (TableViewHolder) view.getTag();
        }

        tableViewHolder.txt_number.setText(type);
        tableViewHolder.txt_name.setText(count1);
        tableViewHolder.txt_count.setText(count2);
        tableViewHolder.txt_state.setText(count3);
        tableViewHolder.txt_phone.setText(tag);
        // The cross row is painted white on every call, whatever color a reused view had.
        tableViewHolder.lin_cross.setBackgroundColor(context.getResources().getColor(R.color.white));

        return view;
    }

    /**
     * 配件表格信息
     *
     * @param convertView
     * @return
     */
    public static View getTables(SpareParts spareParts, int position, View convertView, StaffLisnner.OnClick click, Context context) {
        TableViewHolder tableViewHolder;
        View view;

        if (convertView == null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view = LayoutInflater.from(context).inflate(R.layout.item_repair_info, null);
            view.setLayoutParams(layoutParams);
            tableViewHolder = new TableViewHolder(view);
            view.setTag(tableViewHolder);
        } else {
            view = convertView;
            tableViewHolder = (TableViewHolder) view.getTag();
        }

        tableViewHolder.txt_name.setText(spareParts.getName());
        // Appending "" turns the count into text, so a numeric count is shown as digits rather
        // than looked up as a string resource by setText(int).
        tableViewHolder.txt_count.setText(spareParts.getCount() + "");
        tableViewHolder.txt_state.setText(spareParts.getState());
        tableViewHolder.txt_phone.setText("查看");

        // The bordered background is set again on every call, overwriting whatever the reused cell
        // had.
        tableViewHolder.txt_phone.setBackground(context.getResources().getDrawable(R.drawable.edittext_background));

        // Even positions (0, 2, 4, ...) get the grey stripe; odd positions are left as they are,
        // so a reused row keeps its earlier color.
        if (position % 2 == 0) {
            tableViewHolder.lin_cross.setBackgroundColor(context.getResources().getColor(R.color.rgray));
        }

        tableViewHolder.txt_phone.setOnClickListener(new OnItemClickListner(position, click));

        return view;
    }


    /**
     * Holds the name and content TextViews of item_equipment_info, so a reused row skips
     * findViewById.
     */
    static class ContentDataViewHolder {

        TextView txt_name;
        TextView txt_content;

        public ContentDataViewHolder(View view) {
            txt_name = (TextView) view.findViewById(R.id.item_equipment_info_txt_name);
            txt_content = (TextView) view.findViewById(R.id.item_equipment_info_txt_content);
        }

    }

    //项目名称
    static class TitleDataViewHolder {

        TextView name;
        LinearLayout lin_name;

        public TitleDataViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_equipment_title_txt_name);
            lin_name = (LinearLayout) view.findViewById(R.id.item_equipment_title_lin_name);
        }

    }

    //表格数据
    static class TableViewHolder {

        /**
         * Shared by getTable, getTableTitle and getTables, which inflate two different layouts;
         * any id not present in the inflated layout leaves its field null.
         */
        TextView txt_number;
        TextView txt_name;
        TextView txt_count;
        TextView txt_state;
        TextView txt_phone;
        LinearLayout lin_cross;
        ImageView imageView;
        /**
         * The background txt_phone had when inflated, kept so that getTable can put it back after
         * a grey fill.
         */
        Drawable phoneBackground;

        public TableViewHolder(View view) {
            txt_number = (TextView) view.findViewById(R.id.item_repair_info_txt_number);
            txt_name = (TextView) view.findViewById(R.id.item_repair_info_txt_name);
            txt_count = (TextView) view.findViewById(R.id.item_repair_info_txt_count);
            txt_state = (TextView) view.findViewById(R.id.item_repair_info_txt_state);
            txt_phone = (TextView) view.findViewById(R.id.item_equipment_title_txt_phone);
            // Read once here, before any method changes it; it stays null when the layout has no
            // txt_phone view.
            phoneBackground = txt_phone == null ? null : txt_phone.getBackground();
            lin_cross = (LinearLayout) view.findViewById(R.id.item_repair_info_lin_cross);
            imageView = (ImageView) view.findViewById(R.id.item_repair_info_img);
        }

    }


    /**
     * Binds one row position to one callback; the callback must be non-null by the time the view
     * is tapped, since onClick calls it directly.
     */
    static class OnItemClickListner implements View.OnClickListener {

        private int position;
        private StaffLisnner.OnClick click;

        public OnItemClickListner(int position, StaffLisnner.OnClick click) {
            this.position = position;
            this.click = click;
        }

        @Override
        public void onClick(View view) {
            click.onClick(position, view);
        }
    }


}
