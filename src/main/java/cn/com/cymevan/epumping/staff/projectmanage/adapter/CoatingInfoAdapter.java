/*
 * Binds each CoatingInfoBean to a row of labelled text views, showing empty text for a null field
 * and otherwise a label followed by the value. The PaiType code 1 to 4 selects one of four fixed
 * roller labels, and TimeUtil reformats UpdateTime from a date-time pattern to a date-only one.
 * Row taps and long taps go to AdapterView listeners with null parent and view and the bound
 * position. The base class holds mList and receives the row layout through the constructor.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CoatingInfoBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.TimeUtil;

public class CoatingInfoAdapter extends BaseRecyclerViewAdapter<CoatingInfoBean, CoatingInfoAdapter.ViewHolder> {
    /**
     * Log tag for PaiType codes that match none of the four cases.
     */
    String TAG = "CoatingInfoAdapterL";
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemLongClickListener onItemLongClickListener;
    Context mContext;

    public CoatingInfoAdapter(Context mContext) {
        super(R.layout.cell_coating_info);
        this.mContext = mContext;
    }

    /**
     * Reads straight from the base class's mList, the same list onBindViewHolder binds from.
     */
    public CoatingInfoBean getItem(int position) {
        return mList.get(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public CoatingInfoAdapter.ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CoatingInfoAdapter.ViewHolder holder, final int position) {
        CoatingInfoBean info = mList.get(position);
        holder.PaiCode.setText(info.PaiCode == null ? "" : "涂辊：" + info.PaiCode);
        String PaiType = info.PaiType;
        // A null PaiType is treated as an empty string here, because switching on a String uses
        // its hashCode.
        switch (PaiType == null ? "" : PaiType) {
            case "1": {
                holder.PaiType.setText("上涂辊(APR)");
                break;
            }
            case "2": {
                holder.PaiType.setText("下涂辊(APR)");
                break;
            }
            case "3": {
                holder.PaiType.setText("上进料辊(PUR)");
                break;
            }
            case "4": {
                holder.PaiType.setText("下进料辊(PUR)");
                break;
            }
            // An unknown code is only logged, and the PaiType text stays as the recycled holder
            // had it.
            default: {
                Log.i(TAG, "onBindViewHolder: " + info.PaiType);
            }
        }
        holder.KindTexture.setText(info.KindTexture == null ? "" : "材质: " + info.KindTexture);
        // Only PaiDiameter decides whether the text is empty. For example, 50 and 1200 give
        // 规格(mm): 50*1200.
        holder.PaiDiameterPaiLength.setText(info.PaiDiameter == null ? "" : "规格(mm): " + info.PaiDiameter + "*" + info.PaiLength);
        holder.Roughness.setText(info.Roughness == null ? "" : "粗糙度: " + info.Roughness);
        holder.Hardness.setText(info.Hardness == null ? "" : "硬度: " + info.Hardness);
        holder.ManuFacturer.setText(info.ManuFacturer == null ? "" : "生产厂家: " + info.ManuFacturer);
        // FORMAT_YYYY_MM_DD_T_HH_MM_SS is the pattern expected on input and FORMAT_DATE_YYY_MM_DD
        // the pattern displayed.
        holder.UpdateTime.setText(info.UpdateTime == null ? "" : "创建时间: " + TimeUtil.formatInterTransformation(info.UpdateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_DATE_YYY_MM_DD));
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener == null) return;
            // Passes the position captured at bind time, with a fixed id of 0.
            onItemClickListener.onItemClick(null, null, position, 0);
        });
        holder.itemView.setOnLongClickListener(v -> {
            // With no listener the long tap returns false, so the event is not consumed.
            if (onItemLongClickListener == null) return false;
            onItemLongClickListener.onItemLongClick(null, null, position, 0L);
            // Returning true consumes the long click, so the normal click does not also fire.
            return true;
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView PaiCode;
        TextView PaiType;
        TextView KindTexture;
        TextView PaiDiameterPaiLength;
        TextView Roughness;
        TextView Hardness;
        TextView ManuFacturer;
        TextView UpdateTime;

        public ViewHolder(View itemView) {
            super(itemView);
            PaiCode = itemView.findViewById(R.id.PaiCode);
            PaiType = itemView.findViewById(R.id.PaiType);
            KindTexture = itemView.findViewById(R.id.KindTexture);
            PaiDiameterPaiLength = itemView.findViewById(R.id.PaiDiameterPaiLength);
            Roughness = itemView.findViewById(R.id.Roughness);
            Hardness = itemView.findViewById(R.id.Hardness);
            ManuFacturer = itemView.findViewById(R.id.ManuFacturer);
            UpdateTime = itemView.findViewById(R.id.UpdateTime);
        }
    }
}
