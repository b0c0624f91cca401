package cn.com.cymevan.epumping.staff.projectmanage.tilibrary.transfer;

import android.support.v7.widget.RecyclerView;

import cn.com.cymevan.epumping.staff.projectmanage.tilibrary.style.index.NumberIndexIndicator;
import cn.com.cymevan.epumping.staff.projectmanage.tilibrary.style.progress.ProgressBarIndicator;

import java.util.List;

/**
 * What Transferee shows: the source (full) pictures with their thumbnails in the same order, the
 * picture to open on, the indicators, and the grid the thumbnails sit in (RecyclerView and the id
 * of the ImageView in its cells). With justLoadHitImage only the picture on screen loads its source
 * picture; the others show their thumbnails until they are paged to.
 */
public class TransferConfig {
    /**
     * Must be at least as long as sourceImageList and in the same order; a page reads both at its
     * position.
     */
    List<String> thumbnailImageList;
    List<String> sourceImageList;
    ProgressBarIndicator progressIndicator;
    NumberIndexIndicator indexIndicator;
    boolean justLoadHitImage;
    RecyclerView recyclerView;
    /**
     * A view id looked up inside each grid cell, not a picture index.
     */
    int imageId;
    /**
     * Index from 0 of the picture to open on; Transferee passes it straight to the pager.
     */
    int nowThumbnailIndex;

    /**
     * Unset fields stay null, 0 or false; Transferee needs recyclerView and both indicators set
     * before show.
     */
    public static TransferConfig build() {
        return new TransferConfig();
    }

    public TransferConfig setThumbnailImageList(List<String> thumbnailImageList) {
        this.thumbnailImageList = thumbnailImageList;
        return this;
    }

    public TransferConfig setSourceImageList(List<String> sourceImageList) {
        this.sourceImageList = sourceImageList;
        return this;
    }

    public TransferConfig setProgressIndicator(ProgressBarIndicator progressIndicator) {
        this.progressIndicator = progressIndicator;
        return this;
    }

    public TransferConfig setIndexIndicator(NumberIndexIndicator indexIndicator) {
        this.indexIndicator = indexIndicator;
        return this;
    }

    public TransferConfig setJustLoadHitImage(boolean justLoadHitImage) {
        this.justLoadHitImage = justLoadHitImage;
        return this;
    }

    public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
        this.recyclerView = recyclerView;
        this.imageId = imageId;
        return this;
    }

    /**
     * Returns nothing, unlike the other setters, so it cannot be chained.
     */
    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }
}
