package cn.com.cymevan.epumping.staff.mode;

import android.graphics.Bitmap;

/**
 * A picture picked for upload: the bitmap, the address it was loaded from and whether it is
 * ticked in the list.
 */
public class Imagerequest {
    /**
     * The bitmap is held in memory for as long as this object lives. url records where it was
     * loaded from.
     */
    private Bitmap bitImg;
    private String url;
    /**
     * Starts false, so a newly added picture is unticked.
     */
    private boolean selected;

    public Bitmap getBitImg() {
        return bitImg;
    }

    public void setBitImg(Bitmap bitImg) {
        this.bitImg = bitImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
