/*
 * Feeds one vlayout section in which each item is a dated group of photos: a formatted date
 * heading above a nested three-column RecyclerView, whose ImageGalleryAdapter shows that group's
 * images. setList swaps the backing list and add appends to it; both then trigger a full refresh.
 * onBindViewHolder builds a fresh image adapter for every row it binds.
 */
package cn.com.cymevan.epumping.staff.photo.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConstructionIllustratedBooks;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvenor.utils.TimeUtil;
import com.selvenor.widget.GridSpacingItemDecoration;

import java.util.List;

public class VGalleryAdapter extends DelegateAdapter.Adapter<VGalleryAdapter.ViewHolder> {

  private List<ConstructionIllustratedBooks> mList;
  /**
   * A single decoration instance shared by every nested grid this adapter binds.
   */
  private GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, 20, false);
  //页面标记，传给图片适配器
  private int pageType = 0;


  public void setList(List<ConstructionIllustratedBooks> mList) {
    this.mList = mList;
    notifyDataSetChanged();
  }

  public void add(List<ConstructionIllustratedBooks> mList) {
    // When a list is already held, the new items are appended into that same list object, so a
    // list passed earlier to setList is modified in place. With no list yet, the argument itself
    // is adopted.
    if (this.mList == null)
      this.mList = mList;
    else
      this.mList.addAll(mList);
    notifyDataSetChanged();
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
    gridLayoutHelper.setMarginTop(20);
    gridLayoutHelper.setVGap(20);
    gridLayoutHelper.setHGap(20);
    gridLayoutHelper.setMarginLeft((int) (30));
    gridLayoutHelper.setMarginRight((int) (30));
    gridLayoutHelper.setMarginBottom(20);
    gridLayoutHelper.setAutoExpand(true);//是否自动填充空白区域
    // The helper returned is a LinearLayoutHelper with zero gap, so the dated groups stack
    // vertically, one per row.
    return new LinearLayoutHelper(0);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_gallery, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    if (mList == null) return;
    ConstructionIllustratedBooks data = mList.get(position);

    // createTime is reparsed from the FORMAT_YYYY_MM_DD_T_HH_MM_SS pattern into FORMAT_YYYYyMmDd
    // for the heading.
    holder.txtTime.setText(TimeUtil.formatInterTransformation(data.getCreateTime(),
            TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS,
            TimeUtil.FORMAT_YYYYyMmDd));

    // The nested adapter and layout manager take the MainFragmentActivity instance as context
    // rather than the parent's context. On a recycled holder, the new adapter replaces the
    // previous one.
    ImageGalleryAdapter imgAdapter = new ImageGalleryAdapter(MainFragmentActivity.Companion.getInstance());
    imgAdapter.setPageType(pageType);
    holder.recyclerView.setLayoutManager(new GridLayoutManager(MainFragmentActivity.Companion.getInstance(), 3));

    //避免出现多个ItemDecoration
    if (holder.recyclerView.getItemDecorationCount() == 0) {
      holder.recyclerView.addItemDecoration(itemDecoration);
    }

    holder.recyclerView.setAdapter(imgAdapter);
    imgAdapter.setList(data.getImgSrc());
  }

  @Override
  public int getItemCount() {
    // Shows zero rows until setList or add supplies a list; onBindViewHolder also returns early on
    // a null list.
    return mList != null ? mList.size() : 0;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    TextView txtTime;
    RecyclerView recyclerView;

    public ViewHolder(View itemView) {
      super(itemView);

      txtTime = itemView.findViewById(R.id.txt_time);
      recyclerView = itemView.findViewById(R.id.recyclerView);
    }
  }
}
