/*
 * Binds a list of message beans to rows that show title, content, a reformatted creation time, an
 * unread marker and a selection checkbox. The checked state lives on each bean, so checkbox
 * toggles and select-all change the beans and then redraw every row. The index map behind
 * getIsSelected is static and shared by all adapter instances. Edit mode decides whether
 * checkboxes show. Read clicks and checkbox clicks go out through two listener interfaces, and the
 * checkbox listener must be registered before any row is tapped.
 */
package cn.com.cymevan.epumping.staff.Message;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MessageListAdapter extends BaseListAdapter<MessageBean, MessageListAdapter.ViewHolder> {
    private Context mContext;
    private Boolean IsStop;
    List<MessageBean> myMsgList;
    ViewHolder mHolder;
    /**
     * Mode value 0 hides the checkboxes; any other value passed to setEditMode shows them.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * Static, so one map is shared by every adapter, and each constructor call replaces it with an
     * empty one.
     */
    private  static HashMap<Integer, Boolean> isSelected;
    private OnReadEventChangeListener onEventChangeListener;
    private OnCheckOnClickListener onCheckOnClickListener;

    public MessageListAdapter(List<MessageBean> myMsgList, Context context) {
        super();
        this.mContext = context;
        this.myMsgList = myMsgList;

        isSelected = new HashMap<Integer, Boolean>();

    }
    /**
     * Replaces the held list and puts false for each index 0 to size-1 (three items give keys 0,
     * 1, 2). It does not redraw, so the caller must notify to show the new rows.
     */
    public void setMyMsgList(List<MessageBean> myMsgList) {
        this.myMsgList = myMsgList;
        initDate();
    }
    private void initDate(){
        // Only puts are made, so keys left from a longer earlier list stay in the map.
        for(int i = 0; i <myMsgList.size(); i++) {
            getIsSelected().put(i,false);
        }
    }
    public void setOnEventChangeListener( OnReadEventChangeListener onEventChangeListener) {
        this.onEventChangeListener = onEventChangeListener;
    }
    public void setOnCheckClickListener(OnCheckOnClickListener onCheckOnClickListener) {
        this.onCheckOnClickListener = onCheckOnClickListener;
    }
    /**
     * With isAddMore false, the given list replaces the held one. With true, its items are
     * appended to the held list object, which is the same object a caller passed in earlier.
     */
    public void notifyAdapter(List<MessageBean> myMsgList, boolean isAddMore) {
        if (!isAddMore) {
            this.myMsgList = myMsgList;
        }else{
            this.myMsgList.addAll(myMsgList);
        }
        notifyDataSetChanged();

    }
    /**
     * Any mode change redraws every row so checkbox visibility updates everywhere.
     */
    public void setEditMode(int mode) {
        this.mEditMode = mode;
        notifyDataSetChanged();
    }
    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View convertView, ViewGroup parent) {

       final MessageBean item = getItem(position);
        // An unset checked state starts as unchecked; a state set elsewhere survives a redraw.
        if (item.getChecked() == null) {
            item.setChecked(false);
        }
        holder.mCheckBox.setChecked(item.getChecked());

        holder.mes_title.setText(item.getTitle() == null ? "":item.getTitle());
        holder.mes_content.setText(item.getContent() == null ? "":item.getContent());
        // Reparses the creation time from FORMAT_YYYY_MM_DD_T_HH_MM_ss_SSS to M_D_HH_MM; a null
        // time shows as empty text.
        String createTime = item.getCreateTime() == null ?"" :TimeUtil.formatInterTransformation(item.getCreateTime(),TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_ss_SSS,TimeUtil.M_D_HH_MM);
        holder.mes_creattime.setText(createTime);

        // GONE rather than INVISIBLE, so outside edit mode the checkbox takes no space in the row.
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }


        // INVISIBLE keeps the marker's space, so the row layout does not shift between read and
        // unread rows.
        if(item.isbRead()){
            holder.isread.setVisibility(View.INVISIBLE);
        }else{
            holder.isread.setVisibility(View.VISIBLE);
        }

      // Set again on every bind because row views are reused; the closure captures this position's
      // bean and sends its autoID as text.
      holder.isread.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              if (onEventChangeListener != null)
                  onEventChangeListener.onEventChange("" + item.getAutoID());

          }
      });

        holder.mCheckBox .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Relies on checked being non-null; the bind above sets it to false when unset.
                item.setChecked(!item.getChecked());
                // Called without a null check, so a listener must already be registered when the
                // box is tapped.
                onCheckOnClickListener.onCheckClick(item);
                // Redraws all rows, and each bind shows the toggled value.
                notifyDataSetChanged();
                Log.i(getClass().getName(), "onClick: "+holder.mCheckBox.isChecked()+item.getAutoID()+item.getChecked());

            }
        });
    }
  //设置全选或者全不选的时候用到
 public void setData(boolean isCheck,List<MessageBean> list) {
     // Changes only the beans in the given list; rows reflect this only if they are the same
     // objects the adapter holds. The isSelected map is not touched.
     for (int i = 0; i < list.size(); i++) {
         if(isCheck){
             list.get(i).setChecked(true);
         }else {
             list.get(i).setChecked(false);
         }
     }
     notifyDataSetChanged();
 }



    /**
     *
     * 设置点击事件的接口
     */

    public interface OnCheckOnClickListener {
        void onCheckClick( MessageBean messageBean);
    }

    /**
     *
     * 设置已读事件的接口
     */
    public interface OnReadEventChangeListener {
        void onEventChange(String autoID);
    }

    /**
     * Returns the shared map, which is null until the first adapter is constructed.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        MessageListAdapter.isSelected = isSelected;
    }



    @Override
    public int getLayoutID() {
        // Row layout whose view ids the ViewHolder injects.
        return  R.layout.cell_message_list;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.mes_title)
        TextView mes_title;
        @ViewInject(R.id.mes_content)
        TextView mes_content;
        @ViewInject(R.id.mes_creattime)
        TextView mes_creattime;
        @ViewInject(R.id.isread)
        Button isread;
        @ViewInject(R.id.check_box)
        CheckBox mCheckBox;

        public ViewHolder(View convertView) {
            x.view().inject(this, convertView);
        }
    }


}
