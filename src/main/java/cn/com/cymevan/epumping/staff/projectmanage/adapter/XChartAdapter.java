/*
 * Draws each SeekData entry as a bar row and two hour labels. The bar's range is totalRate, its
 * primary progress is beforeRate and its secondary progress is currentRate. The constructor turns
 * a pixel width into a per-percent unit, and binding uses that unit to pad the current-rate label
 * from the right. The base adapter builds rows through getLayoutID and getViewHolder and fills
 * them through onBindItemViewHolder from mList. The empty-state hooks only create a bare holder.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SeekData;

import com.selvenor.adapter.BaseEmptyRecyclerAdapter;
import com.selvenor.widget.FixedSeekBar;

public class XChartAdapter extends BaseEmptyRecyclerAdapter<SeekData, XChartAdapter.ViewHolder> {

    /**
     * Pixels per percentage point, truncated by the int cast; for example, a width of 1080 gives
     * 10 and a width of 1099 also gives 10.
     */
    private int unit;

    public XChartAdapter(float width) {
        unit = (int) (width / 100);
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindEmptyViewHolder(holder, position);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        SeekData seekData = mList.get(position);
        holder.seekBar.setMax(seekData.totalRate);
        holder.seekBar.setProgress(seekData.beforeRate);
        holder.seekBar.setSecondaryProgress(seekData.currentRate);
        // With unit 10 and totalRate 80, the right padding is (100 - 80) * 10 = 200 px; at
        // totalRate 100 it is 0, and above 100 it turns negative.
        holder.txtCurrentRate.setPadding(0, 0, (100 - seekData.totalRate) * unit, 0);
        // This label shows totalRate and the other shows totalRate minus beforeRate; totalRate 80
        // and beforeRate 30 give "80h" and "50h".
        holder.txtBeforeRate.setText(seekData.totalRate + "h");
        holder.txtCurrentRate.setText((seekData.totalRate - seekData.beforeRate) + "h");
    }

    @Override
    public int getEmptyLayoutID() {
        return 0;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_seek;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtBeforeRate;
        TextView txtCurrentRate;
        FixedSeekBar seekBar;

        public ViewHolder(View itemView) {
            super(itemView);
            seekBar = (FixedSeekBar) itemView.findViewById(R.id.seekBar);
            txtBeforeRate = (TextView) itemView.findViewById(R.id.txtBeforeRate);
            txtCurrentRate = (TextView) itemView.findViewById(R.id.txtCurrentRate);
        }
    }
}
