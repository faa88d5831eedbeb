// Stand-in for Banner 1.x (com.youth.banner, not served): a plain frame that shows one image at a
// time through the ImageLoader, moves to the next one every delayTime ms while autoplay is on,
// and, with an indicator style, draws one dot per image under it (the current one filled).
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages change only through the timer below, with no swiping, unlike the library's Banner, which
 * pages through a ViewPager that the user can drag.
 */
public class Banner extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private ImageView imageView;
    private int bannerStyle = 1;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int current;
    private boolean started;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1 && autoPlay) {
                show((current + 1) % images.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    /** Only the plain switch (Transformer.Default) exists here. */
    public Banner setBannerAnimation(int transformer) {
        // The transformer value is ignored here, so images swap with no effect; the library's
        // Banner applies the chosen PageTransformer class.
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Shows the first image and starts cycling. */
    public Banner start() {
        if (imageView == null && imageLoader != null) {
            imageView = imageLoader.createImageView(getContext());
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        started = true;
        if (!images.isEmpty()) {
            show(0);
        }
        restart();
        return this;
    }

    private void show(int index) {
        current = index;
        if (imageLoader != null && imageView != null) {
            imageLoader.displayImage(getContext(), images.get(index), imageView);
        }
        invalidate();
    }

    private void restart() {
        handler.removeCallbacks(next);
        if (started && autoPlay && images.size() > 1) {
            handler.postDelayed(next, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = images.size();
        // Any style but 0 draws dots here, whereas the library also shows number and title
        // indicators for its other styles.
        if (bannerStyle == 0 || count < 2) {
            return;
        }
        float radius = 4 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() - radius * 3;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }
}
