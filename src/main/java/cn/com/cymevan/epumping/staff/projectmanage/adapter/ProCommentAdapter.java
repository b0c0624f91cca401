/*
 * Renders project comments in a RecyclerView. A comment whose author name matches the logged-in
 * user's name uses the right-hand layout; every other comment uses the standard one. Each row
 * shows an avatar loaded with Glide, the author, a relative time, the text, and a three-column
 * picture grid through ProCommentPicAdapter. The delete button asks for confirmation, posts a
 * delete request and removes the row when a response arrives.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProCommentBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProCommentAdapter extends BaseRecyclerViewAdapter<ProCommentBean,ProCommentAdapter.ViewHolder> {
    /**
     * One decoration instance is shared by every row's picture grid: 3 columns, spacing 20, edges
     * excluded. It matches the 3-column GridLayoutManager set in onBindViewHolder.
     */
    private GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3,20,false);
    Context context;

    public ProCommentAdapter(Context context) {
        super(R.layout.cell_project_comment);
        this.context = context;
    }
    /**
     * createViewHolder below returns null, so every holder comes from this method, which picks the
     * layout by the view type.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == -1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_project_comment_right, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_project_comment, parent, false);
        }
        return new ViewHolder(itemView);
    }

    /**
     * Returns -1 for the user's own comments and the position for all others. Only -1 is checked
     * in onCreateViewHolder, so position 4 gives type 4 and the standard layout. Because each
     * other comment gets its own type, RecyclerView does not reuse their holders for one another.
     */
    @Override
    public int getItemViewType(int position) {
        Log.i(EventBus.TAG, "getItemViewType: "+mList.get(position).cPsn_Name+"---"+Constants.USER.getcPsn_Name());
        // comments by the current user use the right-aligned layout
        if(mList.get(position).cPsn_Name != null &&mList.get(position).cPsn_Name.trim().equals(Constants.USER.getcPsn_Name().toString().trim())){
            return -1;
        }else {
            return position;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProCommentBean bean = mList.get(position);

        holder.tvCommentPsn.setText(bean.cPsn_Name == null ? "" : bean.cPsn_Name);
        // A null or empty avatar path sets the default image explicitly, so a recycled holder does
        // not keep the previous comment's photo.
        if (bean.cHeadUrl != null && !bean.cHeadUrl.equals("")) {
            String url = APIConstants.myphoto + bean.cHeadUrl;
            Glide.with(context)
                    .load(url).centerCrop().dontAnimate().dontTransform().placeholder(R.mipmap.defaultbigpic_wite).thumbnail(0.5f).into(holder.imvHeadPhoto);
        }else {
            holder.imvHeadPhoto.setImageResource(R.drawable.head_photo);
        }
        String date = "";
        if (StringUtils.isNotEmpty(bean.CreateTime)) {
            // differDays is called up to three times, and each time it is checked against a
            // threshold. A negative result falls through all branches and leaves the time empty.
            // For example, a result of 2 shows "  2天之前".
            if (TimeUtil.differDays(bean.CreateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS) > 3) {
                // older than 3 days: show month, day and time
                date = "  " + TimeUtil.formatInterTransformation(bean.CreateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.M_D_HH_MM);
            } else if (TimeUtil.differDays(bean.CreateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS) > 0) {
                // 1 to 3 days: show "N days ago"
                date = "  " + TimeUtil.differDays(bean.CreateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS) + "天之前";
            } else if (TimeUtil.differDays(bean.CreateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS) == 0) {
                // same day: show time only
                date = "  " + TimeUtil.formatInterTransformation(bean.CreateTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.HH_MM);
            }
        }
        holder.tvCommentTime.setText(date);
        holder.tvCommentContent.setText(bean.Content != null ? bean.Content : "");

        // Both the position and the bean are captured when the row is bound and are handed to the
        // confirmation dialog.
        holder.tvCommentDelete.setOnClickListener(view -> {
            showDialog(position,bean);
        });
        // A new GridLayoutManager is set on every bind. The decoration is added only when there is
        // none yet, so it does not pile up on recycled rows.
        holder.rcv_project_comment.setLayoutManager(new GridLayoutManager(MainFragmentActivity.Companion.getInstance(),3));
        if (holder.rcv_project_comment.getItemDecorationCount() == 0) {
            holder.rcv_project_comment.addItemDecoration(itemDecoration);
        }
        if (bean.picUrl != null && bean.picUrl.size() > 0) {
            // The second argument compares the author name with the user's name exactly, without
            // trimming, unlike getItemViewType.
            ProCommentPicAdapter proCommentPicAdapter = new ProCommentPicAdapter(context, Objects.equals(bean.cPsn_Name, Constants.USER.getcPsn_Name()));
            proCommentPicAdapter.setList(bean.picUrl);
            holder.rcv_project_comment.setAdapter(proCommentPicAdapter);
            holder.rcv_project_comment.setVisibility(View.VISIBLE);
        }else {
            // The earlier adapter stays attached but is hidden.
            holder.rcv_project_comment.setVisibility(View.GONE);
        }

    }

    private void showDialog(int position, ProCommentBean bean){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认删除吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteComment(position,bean);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * The server identifies the comment by the token and commentID sent to deleteProjectComment;
     * the position only selects the local row to remove.
     */
    private void deleteComment(int position,ProCommentBean bean){
        String address = APIConstants.WORKING_HOURS_HOST + "deleteProjectComment";
        RequestParams params = new RequestParams(address);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("commentID",bean.ID);
        Log.i(EventBus.TAG, "deleteComment: commentID="+bean.ID);
        x.http().post(params, new HttpResponseCallback<CommonResponse>(context){
            @Override
            public void onResponse(CommonResponse response) {
                mList.remove(position);
                // notifyItemRangeChanged rebinds the rows after the removed one so that their
                // delete closures capture their new positions. For example, removing position 1
                // from 5 items leaves 4 and rebinds positions 1 to 3.
                notifyItemRemoved(position);
                notifyItemRangeChanged(position,mList.size()-position);
                Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns null; holders are created only in onCreateViewHolder above.
     */
    @Override
    public ViewHolder createViewHolder(View view) {
        return null;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imvHeadPhoto;
        TextView tvCommentDelete;
        TextView tvCommentPsn;
        TextView tvCommentTime;
        TextView tvCommentContent;
        RecyclerView rcv_project_comment;

        /**
         * Both comment layouts must contain all six ids, because the same holder is used for
         * either layout.
         */
        public ViewHolder(View view) {
            super(view);
            rcv_project_comment = (RecyclerView) view.findViewById(R.id.rcv_project_comment);
            imvHeadPhoto= (ImageView) view.findViewById(R.id.imvHeadPhoto);
            tvCommentDelete= (TextView) view.findViewById(R.id.tvCommentDelete);
            tvCommentPsn= (TextView) view.findViewById(R.id.tvCommentPsn);
            tvCommentTime= (TextView) view.findViewById(R.id.tvCommentTime);
            tvCommentContent= (TextView) view.findViewById(R.id.tvCommentContent);
        }
    }
}
