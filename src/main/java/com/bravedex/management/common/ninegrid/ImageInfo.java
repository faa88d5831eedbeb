package com.bravedex.management.common.ninegrid;

import java.io.Serializable;

/**
 * One picture of a nine-grid: its thumbnail and full-size URLs, and where its ImageView sits on
 * screen (for the preview).
 */
public class ImageInfo implements Serializable {

    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
