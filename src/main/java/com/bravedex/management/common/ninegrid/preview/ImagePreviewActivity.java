/*
 * Reads the image list and start index from its intent, falling back to an empty list, or to index
 * 0 when the index is out of range. It then pages through the images in a ViewPager, with an
 * "n/total" counter that follows the selected page. Each page loads its picture with Glide, closes
 * the screen on tap and saves the shown bitmap on long press.
 */
package com.bravedex.management.common.ninegrid.preview;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravedex.management.common.R;
import com.bravedex.management.common.ninegrid.ImageInfo;
import com.bravedex.management.common.ninegrid.ImageSaveUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of a list of images, opened at one of them. Extras: "IMAGE_INFO" (a
 * Serializable List of ImageInfo) and "CURRENT_ITEM" (the index to show first). A tap closes it; a
 * long press saves the shown image to the gallery.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    private List<ImageInfo> imageInfos;
    private TextView tvPager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        Object extra = getIntent().getSerializableExtra(IMAGE_INFO);
        // Any extra that is not a List, including a missing one, gives an empty list, so getCount
        // is 0 and the pager shows nothing.
        imageInfos = extra instanceof List ? (List<ImageInfo>) extra : new ArrayList<ImageInfo>();
        int current = getIntent().getIntExtra(CURRENT_ITEM, 0);
        // Example: index 5 with 3 images is reset to 0.
        if (current < 0 || current >= imageInfos.size()) current = 0;

        tvPager = findViewById(R.id.tv_pager);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps there without scrolling. The counter is set by hand afterwards, because selecting
        // the page that is already current, such as index 0, reports no page change.
        viewPager.setCurrentItem(current, false);
        showIndex(current);
    }

    private void showIndex(int position) {
        // Shows position + 1, so page 0 of 3 reads "1/3"; an empty list shows no text.
        tvPager.setText(imageInfos.isEmpty() ? "" : (position + 1) + "/" + imageInfos.size());
    }

    @Override
    public void finish() {
        super.finish();
        // Leaves without a window animation, as it was opened.
        overridePendingTransition(0, 0);
    }

    private void saveImage(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // Only a BitmapDrawable can be saved. A view with no drawable yet, or with another
        // drawable type, counts as a failure without calling the save helper.
        boolean saved = drawable instanceof BitmapDrawable
                && ImageSaveUtils.saveImageToGallery(this, ((BitmapDrawable) drawable).getBitmap());
        Toast.makeText(this, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageInfo info = imageInfos.get(position);
            // The big image, falling back to the thumbnail when there is none.
            String url = info.bigImageUrl != null ? info.bigImageUrl : info.thumbnailUrl;
            Glide.with(ImagePreviewActivity.this).load(url).into(imageView);
            imageView.setOnClickListener(v -> finish());
            imageView.setOnLongClickListener(v -> {
                saveImage(imageView);
                return true;
            });
            // The view must be added here, because destroyItem later removes this same view from
            // the container.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
