/*
 * Binds each construction history entry (LstRecordDetailsBean) to a row of the pro_info layout,
 * showing a status label and the formatted creation time. Overrides of BaseListAdapter hooks
 * supply the context, layout id and holder factory. onBindViewHolder fills a holder from the item
 * at a position.
 */
package cn.com.cymevan.epumping.staff.workrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.LstRecordDetailsBean;

import com.selvenor.adapter.BaseListAdapter;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 施工OD
 */

public class PgDetailsAdapter extends BaseListAdapter<LstRecordDetailsBean, PgDetailsAdapter.ViewHolder> {
    private Context mContext;

    public PgDetailsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View viewComponent) {
        return new ViewHolder(viewComponent);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, View convertView, ViewGroup parent) {
        LstRecordDetailsBean bean = getItem(position);
        // Status defaults to 0 when it is empty, so such entries read 开始 (start). Text that is not
        // an integer makes Integer.parseInt throw NumberFormatException.
        int status = 0;
        if (StringUtils.isNotEmpty(bean.Status)) {
            status = Integer.parseInt(bean.Status);
        }
        // Only codes 0 to 3 set a label. For example, Status "2" parses to 2 and shows 复工 (resume
        // work). Any other number sets no text.
        switch (status) {
            case 0:
                viewHolder.pd_state.setText("开始");
                break;
            case 1:
                viewHolder.pd_state.setText("暂停");
                break;

            case 2:
                viewHolder.pd_state.setText("复工");
                break;
            case 3:
                viewHolder.pd_state.setText("完工");
                break;

        }
        viewHolder.pd_time.setText(TimeUtil.timeGeshihua(bean.CreateTime));
    }

    @Override
    public int getLayoutID() {
        return R.layout.pro_info;
    }


    /**
     * The two fields are filled by xUtils view injection from the ids in their ViewInject
     * annotations.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @ViewInject(R.id.pd_state)
        TextView pd_state;
        @ViewInject(R.id.pd_time)
        TextView pd_time;


        ViewHolder(View viewComponent) {
            super();
            // Injection has to run here, before any bind reads pd_state or pd_time; otherwise both
            // fields stay null.
            x.view().inject(this, viewComponent);
        }


    }
}
