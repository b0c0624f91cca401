/*
 * Builds and recycles info and title rows for list adapters in the same way as MyViewUtils, and
 * shows a short success or failure popup. The row methods inflate a layout when convertView is
 * null, keep a holder in the view's tag and later refill that holder from the tag; title clicks
 * pass the row position to a StaffLisnner.OnClick. The two popup methods share the static
 * HUD_ALTERDIALOG flag as a gate. The first call closes the gate and shows a KProgressHUD with an
 * image and a label. A delayed task then dismisses the HUD and opens the gate again, so calls made
 * while a popup is showing are dropped.
 */
package cn.com.cymevan.epumping.staff.utils;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 重复使用的一个控件
 */

public class ViewUtils {

    /**
     * 内容数据的显示
     *
     * @param name        String  提示文本
     * @param content     String  显示内容
     * @param convertView View    V
     * @param context     Context 上下文
     * @return View 子布局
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
            // The tag must hold a ContentDataViewHolder, so convertView has to come from this
            // method.
            contentDataViewHolder = (ContentDataViewHolder) view.getTag();
        }
        contentDataViewHolder.txt_name.setText(name);
        // Null content shows empty text, unlike MyViewUtils.getContentData, which passes it
        // through unchanged.
        contentDataViewHolder.txt_content.setText(null == content ? "" : content);
        return view;
    }

    /**
     * 标题数据的显示
     *
     * @param title       String          标题
     * @param convertView View            V
     * @param onClick     StaffLisnner.OnClick 点击
     * @return View 子布局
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
        // With showBorder false the background is left as is, so a reused row keeps the background
        // it already had.
        if (showBorder) {
            titleDataViewHolder.lin_name.setBackground(context.getResources().getDrawable(R.drawable.item_equipmentinfo_title_leftandbottom));
        }

        // A fresh listener on every call keeps the reported position in step with the row a reused
        // view now shows.
        titleDataViewHolder.lin_name.setOnClickListener(new OnItemClickListner(position, onClick));

        return view;
    }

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
         * Same lookups as MyViewUtils.TableViewHolder but without the image and the saved
         * background; an id not present in the layout leaves its field null.
         */
        TextView txt_number;
        TextView txt_name;
        TextView txt_count;
        TextView txt_state;
        TextView txt_phone;
        LinearLayout lin_cross;

        public TableViewHolder(View view) {
            txt_number = (TextView) view.findViewById(R.id.item_repair_info_txt_number);
            txt_name = (TextView) view.findViewById(R.id.item_repair_info_txt_name);
            txt_count = (TextView) view.findViewById(R.id.item_repair_info_txt_count);
            txt_state = (TextView) view.findViewById(R.id.item_repair_info_txt_state);
            txt_phone = (TextView) view.findViewById(R.id.item_equipment_title_txt_phone);
            lin_cross = (LinearLayout) view.findViewById(R.id.item_repair_info_lin_cross);
        }

    }


    static class OnItemClickListner implements View.OnClickListener {

        private int position;
        private StaffLisnner.OnClick click;

        public OnItemClickListner(int position, StaffLisnner.OnClick click) {
            this.position = position;
            this.click = click;
        }

        @Override
        public void onClick(View view) {
            // The callback must be non-null by the time the view is tapped, since it is called
            // directly.
            click.onClick(position, view);
        }
    }


    /**
     * HUD 弹窗
     */
    public static boolean HUD_ALTERDIALOG = true;


    /**
     * 显示一个弹窗标签
     *
     * @param context
     * @param str
     */
    public static void showAlterDialog(Context context, String str, boolean bol) {
        // Only one popup at a time: while the flag is false, the call returns without showing
        // anything.
        if (HUD_ALTERDIALOG) {
            // Cleared before showing and set back only by the delayed task below, so the gate
            // stays closed for the full 1500 ms even if the user cancels the HUD sooner.
            HUD_ALTERDIALOG = false;
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_v, null);
            ((ImageView) view.findViewById(R.id.item_image_img)).setImageResource(bol ? R.mipmap.img_epumping_success : R.mipmap.img_epumping_err);
            //显示标签
            final KProgressHUD hud = KProgressHUD.create(context)
                    .setCustomView(view)
                    .setLabel(str)
                    .setCancellable(true)
                    .show();
            //隐藏标签
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 1500 ms after show on the thread that called showAlterDialog, since new
                    // Handler() uses that thread's looper, which must exist.
                    hud.dismiss();
                    HUD_ALTERDIALOG = true;
                }
            }, 1500);
        }
    }

    /**
     * 显示一个弹窗标签
     *
     * @param context
     * @param str
     */
    public static void showMytimeAlterDialog(Context context, String str, boolean bol, int mytime) {
        // Same as showAlterDialog, but the HUD stays up for mytime milliseconds; both methods
        // share the gate, so calling either one while the other's popup is up does nothing.
        if (HUD_ALTERDIALOG) {
            HUD_ALTERDIALOG = false;
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_v, null);
            ((ImageView) view.findViewById(R.id.item_image_img)).setImageResource(bol ? R.mipmap.img_epumping_success : R.mipmap.img_epumping_err);
            //显示标签
            final KProgressHUD hud = KProgressHUD.create(context)
                    .setCustomView(view)
                    .setLabel(str)
                    .setCancellable(true)
                    .show();
            //隐藏标签
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs mytime ms later, then reopens the gate for both popup methods.
                    hud.dismiss();
                    HUD_ALTERDIALOG = true;
                }
            }, mytime);
        }
    }

}
