/*
 * Single-row thumbnail strip for a list of files: at most maxSize images are shown, followed by a
 * small arrow when the list is longer. setData rebuilds the children, reusing cached ImageViews by
 * index, and attaches click handlers that open either a single-picture screen or a screen with the
 * whole list. onMeasure derives a square child size from the available width, and onLayout places
 * the children left to right and asks the static ImageLoader to draw each file's url. The loader
 * is shared by every instance and must be set before layout for images to appear.
 */
package com.bravedex.management.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.entity.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileView extends ViewGroup {
    List<FileEntity> mImageInfo = new ArrayList<>();
    List<ImageView> imageViews = new ArrayList<>();
    /**
     * Sizes are in pixels: maxSize thumbnails, spaceWidth between them and moreSize for the
     * arrow's width.
     */
    int maxSize = 4, spaceWidth = 10, moreSize = 50, childWidth = 0, childHeight = 0;
    private static ImageLoader mImageLoader;
    private String moreTag = "more";
    private boolean isMore = false;
    private ImageView imageView_more;
    private List<FileEntity> metadata;


    public FileView(Context context) {
        super(context);
    }

    public FileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setImageLoader(ImageLoader mImageLoader) {
        FileView.mImageLoader = mImageLoader;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (mImageInfo != null && mImageInfo.size() > 0) {
            // The width left after the gaps and the arrow is split evenly: with 1000px available,
            // (1000 - 3*10 - 50) / 4 = 230, so each thumbnail is 230x230.
            childHeight = childWidth = (width - (maxSize - 1) * spaceWidth - moreSize) / maxSize;
        } else {
            childHeight = 0;
        }
        // The strip is one thumbnail tall, or 0 with no files, so an empty strip takes no vertical
        // space.
        setMeasuredDimension(width, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.mImageInfo != null) {
            int size = mImageInfo.size();
            for (int i = 0; i < size; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                int left, right;
                if (i == 0) {
                    left = 0;
                    right = childWidth;
                } else {
                    // Each slot advances by childWidth + spaceWidth; with childWidth 230, the
                    // third image (i = 2) spans 480 to 710.
                    left = i * childWidth + spaceWidth * i;
                    right = left + childWidth;
                }
                imageView.layout(left, 0, right, childHeight);
                // Images are loaded again on every layout pass, not only when the data changes.
                if (mImageLoader != null) {
                    mImageLoader.onDisplayImage(getContext(), imageView, mImageInfo.get(i).url);
                }
            }
            // The arrow is the last child and is placed right after the last thumbnail and one
            // more gap.
            if (isMore) {
                ImageView imageView = (ImageView) getChildAt(getChildCount() - 1);
                int left = size * childWidth + spaceWidth * size;
                imageView.layout(left, 0, left + moreSize, childHeight);
            }
        }

    }

    public void setData(List<FileEntity> metadata) {
        this.metadata = metadata;
        removeAllViews();
        if (metadata == null) {
            mImageInfo.clear();
            isMore = false;
            requestLayout();
            return;
        }
        // With, say, 6 files, only the first 4 get thumbnails and the arrow is added. subList is a
        // view backed by the caller's list.
        if (metadata.size() > maxSize) {
            mImageInfo = metadata.subList(0, maxSize);
            addImageViews();
            addMore();
            isMore = true;
        } else {
            mImageInfo = metadata;
            addImageViews();
            isMore = false;
        }
        requestLayout();
        // Listeners are attached after the children exist, since initOnClickListener compares the
        // cached views against imageView_more.
        initOnClickListener();
    }

    private boolean addImageViews() {
        for (int i = 0; i < mImageInfo.size(); i++) {
            //避免使用同一个View,从本地检查
            ImageView imageView = getImageView(i);
            if (imageView == null) {
                return true;
            }
            addView(imageView, generateDefaultLayoutParams());
        }
        return false;
    }

    /**
     * Returns the cached ImageView at index i, or creates one and appends it to the cache, so the
     * same positions reuse the same views across setData calls.
     */
    private ImageView getImageView(int i) {
        ImageView imageView;
        if (i < imageViews.size()) {
            imageView = imageViews.get(i);
        } else {
            imageView = new ImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            imageViews.add(imageView);
        }
        return imageView;
    }

    public void addMore() {
        imageView_more = new ImageView(getContext());
        imageView_more.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView_more.setImageResource(R.drawable.arrow_right);
        imageViews.add(imageView_more);
        addView(imageView_more);
        isMore = true;
    }

    private void initOnClickListener() {
        if (mImageInfo == null) {
            return;
        }
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            if (imageView == null) {
                return;
            }
            if (imageView == imageView_more) {
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the full list given to setData, not just the shown part; the cast
                        // requires that list to be Serializable.
                        ARouter.getInstance().build("/App/Images").withSerializable("list", (Serializable) metadata).navigation();
                    }
                });
            } else {
                final int finalI = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finalI is the cache index, which for thumbnails matches the position in
                        // mImageInfo.
                        FileEntity fileEntity = mImageInfo.get(finalI);
                        ARouter.getInstance().build("/App/BigPicture").withString("name", fileEntity.name).withString("imgurl", fileEntity.url).navigation();
                    }
                });

            }
        }
    }

    /**
     * Host-supplied callback that draws the given url into the ImageView.
     */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, Object url);
    }


}
