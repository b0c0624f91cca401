/*
 * Builds one row per ForumModule. Each row shows a title taken from the serial, a summary line
 * that joins type, principle and use method with slashes, and four clickable action views. getView
 * reuses rows through a holder stored as the tag and gives each action view a fresh
 * BtnOnClickListener holding the row position. At click time that listener picks the matching
 * method of the optional StaffLisnner.OnClickLisnner by the clicked view's id. Callers set and
 * read the callback through setLisnner and getLisnner.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.mode.ForumModule;

import java.util.List;

public class ServicecentreEquipmentReplace1Adapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<ForumModule> list;
    /**
     * Checked only when a click happens; while it is null the four action views do nothing.
     */
    private StaffLisnner.OnClickLisnner lisnner;

    public ServicecentreEquipmentReplace1Adapter(Context context, List<ForumModule> list) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public StaffLisnner.OnClickLisnner getLisnner() {
        return lisnner;
    }

    public void setLisnner(StaffLisnner.OnClickLisnner lisnner) {
        this.lisnner = lisnner;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumModuleViewHodler hodler = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_servicecentre_equipment_replace, null);
            hodler = new ForumModuleViewHodler(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ForumModuleViewHodler) convertView.getTag();
        }
        ForumModule forumModule = list.get(position);
        String triggerModeStr = "";


        // The summary starts with the type, or with empty text when the type is null.
        String triggerM = triggerModeStr + (forumModule.getProType() == null ? "" : forumModule.getProType());
        // A slash is added only when text already comes before it and the next part is non-null,
        // so null parts leave no stray separator: type A, principle null, method C gives A, then
        // A, then A/C; type null, principle B, method C gives empty, then B, then B/C.
        if (!"".equals(triggerM) && forumModule.getProPrinciple() != null) {
            triggerM += "/";
        }

        // The principle is appended as empty text when null; the slash check just above has
        // already accounted for it.
        triggerM += triggerModeStr + (forumModule.getProPrinciple() == null ? "" : forumModule.getProPrinciple());
        // The use method follows the same rule: a slash only when text exists and the method is
        // non-null.
        if (!"".equals(triggerM) && forumModule.getProUseMethod() != null) {
            triggerM += "/";
        }

        triggerM += triggerModeStr + (forumModule.getProUseMethod() == null ? "" : forumModule.getProUseMethod());

         String month = "";
        if (forumModule.getCreateTime() != null) {
            month = forumModule.getCreateTime().replace('T', ' ');
            month = month.split("\\.")[0];
        }

        //标题
        hodler.title.setText(forumModule.getProSerial() != null ? forumModule.getProSerial() : "");
        // Shows the summary built above, which is empty when all three parts are null.
        hodler.txt_ProInvStd.setText(triggerM);
        // New listeners are attached on each bind so a recycled row reports its current position,
        // not the one it was first built for.
        hodler.txt_info.setOnClickListener(new BtnOnClickListener(position));
        hodler.txt_repaircomment.setOnClickListener(new BtnOnClickListener(position));
        hodler.txt_viewpicture.setOnClickListener(new BtnOnClickListener(position));
        hodler.txt_schedule.setOnClickListener(new BtnOnClickListener(position));

        return convertView;
    }

    /**
     * Per-row click handler holding the position captured at bind time; the clicked view is passed
     * on along with it.
     */
    class BtnOnClickListener implements View.OnClickListener {
        int position;

        public BtnOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (lisnner != null) {
                // Routing is by view id; ids other than the four action views are ignored.
                switch (v.getId()) {

                    case R.id.adapter_servicecentre_equipment_txt_info:
                        Log.e("TAG",position+"------");
                        lisnner.onInfo(v, position);
                        break;
                    case R.id.adapter_servicecentre_equipment_txt_schedule:
                        lisnner.onSchedule(v, position);
                        break;
                    case R.id.adapter_servicecentre_equipment_txt_repaircomment:
                        lisnner.onComment(v, position);
                        break;
                    case R.id.adapter_servicecentre_equipment_txt_viewpicture:
                        lisnner.onViewPicture(v, position);
                        break;
                }
            }
        }
    }

    class ForumModuleViewHodler {
        private TextView title, CreateTime, txt_ProInvStd,
                txt_info, txt_revoke,
                txt_schedule, txt_repaircomment, txt_viewpicture;

        /**
         * Looks up the title, summary and four action views once per inflated row.
         */
        public ForumModuleViewHodler(View convertView) {
            this.title = (TextView) convertView.findViewById(R.id.adapter_servicecentre_equipment_txt_title);
            this.txt_ProInvStd = (TextView) convertView.findViewById(R.id.adapter_servicecentre_equipment_txt_ProInvStd);

            this.txt_info = (TextView) convertView.findViewById(R.id.adapter_servicecentre_equipment_txt_info);

            this.txt_schedule = (TextView) convertView.findViewById(R.id.adapter_servicecentre_equipment_txt_schedule);
            this.txt_repaircomment = (TextView) convertView.findViewById(R.id.adapter_servicecentre_equipment_txt_repaircomment);
            this.txt_viewpicture = (TextView) convertView.findViewById(R.id.adapter_servicecentre_equipment_txt_viewpicture);
        }
    }
}
