/*
 * Shows one image per string in the list, loading each through the xUtils image loader into the
 * rv_image view of the rv_demol layout. The constructor builds the load options once and turns on
 * stable ids, which getItemId supplies by returning the position.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> {

    private LayoutInflater layout;
    private Context context;
    private ImageOptions options;

    public RecyclerViewAdapter(List<String> list, Context context) {
        this.list = list;
        this.layout = LayoutInflater.from(context);

        // Stable ids let RecyclerView match items across data changes; since the id here is the
        // position, the ids only stay correct while items are not inserted, removed or moved.
        setHasStableIds(true);
        // Built once and shared by every bind, so all rows get the same loading image, failure
        // image, memory cache setting and GIF handling.
        options = new ImageOptions.Builder()
                //设置加载过程中的图片
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                //设置加载失败后的图片
                .setFailureDrawableId(R.mipmap.ic_launcher)
                //设置使用缓存
                .setUseMemCache(true)
                //设置支持gif
                .setIgnoreGif(false)
                .build();
    }

    public interface OnImaegClickListener {
        void onClick(View view, int position);
    }

    private List<String> list;

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        RecyclerViewHolder holder = new RecyclerViewHolder(layout.inflate(R.layout.rv_demol, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The string at this position is passed to xUtils as the image source, together with the
        // shared options.
        x.image().bind(holder.image, list.get(position), options);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return list == null ? 0 : list.size();
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.rv_image);
        }
    }
}
