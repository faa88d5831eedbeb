/*
 * Toggles the side bar. A visible bar slides right by its own width and is set GONE; a hidden bar
 * is made visible and slides in from that same offset. The icon swaps to expand or fold to match
 * the new state.
 */
package management.lxgdgj.com.xmcamera.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import management.lxgdgj.com.xmcamera.R;

/**
 * Slides the live view's side bar out or in (as it is now shown or not) and swaps the icon.
 */
public class CameraAnim {

    private final RelativeLayout bar;
    private final ImageView icon;
    private final int screenWidth;

    public CameraAnim(Activity activity, RelativeLayout bar, ImageView icon, int screenWidth) {
        this.bar = bar;
        this.icon = icon;
        this.screenWidth = screenWidth;
    }

    public void toggle() {
        // Before layout the bar's width is 0, so a quarter of the screen width is used instead;
        // for example, 1080 px gives 270.
        float offset = bar.getWidth() > 0 ? bar.getWidth() : screenWidth / 4f;
        boolean shown = bar.getVisibility() == View.VISIBLE;
        TranslateAnimation anim = shown ? new TranslateAnimation(0f, offset, 0f, 0f) : new TranslateAnimation(offset, 0f, 0f, 0f);
        anim.setDuration(200);
        bar.startAnimation(anim);
        bar.setVisibility(shown ? View.GONE : View.VISIBLE);
        icon.setImageResource(shown ? R.drawable.icon_camera_expand : R.drawable.icon_camera_fold);
    }
}
