/*
 * Lists storage entries as checkable rows and collects the checked entries into aList, which the
 * caller reads through getAList or replaces through setAList. Each row shows the batch number,
 * with the bar number appended when present, plus Supplies and Scftion in tons. Checked state is
 * kept per position in map so that recycled row views are checked or unchecked to match on rebind.
 * aList holds the items themselves. An item whose RecId is null can be ticked but is never added
 * to aList.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AddOutputStorageBean;

import com.selvenor.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//添加 输入仓  Adapter
public class AddOutputInStorageAdapter extends BaseListAdapter<AddOutputStorageBean, AddOutputInStorageAdapter.ViewHolder> {

    Context mContext;
    /**
     * Starts empty. Items are added and removed only in the checkbox listener.
     */
    List<AddOutputStorageBean> aList=new ArrayList<>();
    StringBuilder RecId ;

    public AddOutputInStorageAdapter(Context context) {
        mContext = context;
    }

    public List<AddOutputStorageBean> getAList() {
        return aList;
    }

    public void setAList(List<AddOutputStorageBean> aList) {
        this.aList = aList;
    }

    @Override
    public Context getContext() {
        // Every call to getContext replaces RecId with a new empty builder.
        RecId= new StringBuilder();
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_add_output_storage0;
    }

    @Override
    public ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    //记录已勾选的位置
    private Map<Integer, Boolean> map = new HashMap<>();
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, View convertView, final ViewGroup parent) {

        final AddOutputStorageBean item = getItem(position);

        // With BatchNo "B7" and BarNumber "2" the row reads "B7-2". A null BatchNo shows empty
        // text whether or not BarNumber is set.
        if (item.BarNumber==null)
        {
            holder.tvInventory.setText(item.BatchNo == null ? "" : item.BatchNo);

        }else
        {

            holder.tvInventory.setText(item.BatchNo == null ? "" : item.BatchNo+"-"+item.BarNumber);
        }

        holder.tvInventory1.setText(item.Supplies == null ? "" : item.Supplies);
        // Scftion "5" is shown as "5吨"; a null Scftion shows nothing.
        holder.tvInventory2.setText(item.Scftion == null ? "" : item.Scftion + "吨");


        // The listener is attached before the setChecked call below, so the rebind itself fires it
        // with this row's new position and item.
        holder.cbOutput.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    // The position is recorded even when the item is then skipped for a null
                    // RecId, so the box stays ticked on rebind.
                    map.put(position, true);

                    if (item.RecId==null)
                    {

                          return;
                    }
                           // Rebinding a checked row calls setChecked(true), which re-enters this
                           // branch. This toString containment test stops the same item from being
                           // added again.
                           if (aList.toString().contains(item.toString()))
                           {
                               return;
                           }
                    aList.add(item);
                    Log.i("11111111111118", "onCheckedChanged: "+aList.toString());

                } else {
                    map.remove(position);
                    // Removal goes by the item's equals, not by its index in aList.
                    aList.remove(item);
                    Log.i("11111111111118", "onCheckedChanged: "+aList.toString());

                }
            }
        });


        //判断map中是否存在position的key
        if (map != null && map.containsKey(position)) {
            holder.cbOutput.setChecked(true);
        } else {
            holder.cbOutput.setChecked(false);
        }

    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.cbOutput)
        CheckBox cbOutput;
        @ViewInject(R.id.tvInventory)
        TextView tvInventory;
        @ViewInject(R.id.tvInventory1)
        TextView tvInventory1;
        @ViewInject(R.id.tvInventory2)
        TextView tvInventory2;


        public ViewHolder(View convertView) {
            x.view().inject(this, convertView);
        }
    }
}
