/*
 * Wraps Glide loading into static one-shot helpers built on the generated GlideApp entry point.
 * Each helper starts a request from the given Context, applies an optional circle, rounded-corner
 * or center crop, and may set placeholder and error drawables. It then ends with into(), which
 * starts the load for that view. No state is kept between calls, and the source is typed Object so
 * any model Glide's load accepts can be passed.
 */
package com.bravedex.management.common.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bravedex.management.common.R;

/**
 * 简单封装一个类
 */

public class ImageloadUtils {

    /**
     * Type values for the four-argument circle loader; they pick which default drawable serves as
     * both the placeholder and the error image.
     */
    public static final int TYPE_PERSONAL = 1;//个人类型


    public static final int TYPE_GROUP = 2;//群类型

    /**
     * 加载圆形图片
     *
     * @param mContext
     * @param imageView
     * @param url
     */
    public static void loadImageCircleCropTrans(Context mContext, ImageView imageView, Object url, int type) {
        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.circleCropTransform());

        // Any type other than TYPE_PERSONAL or TYPE_GROUP matches neither branch, and no default
        // drawable is requested.
        if (type == TYPE_PERSONAL) {
            drawableGlideRequest.error(R.drawable.icon_default_personal)
                    .placeholder(R.drawable.icon_default_personal);
        }

        if (type == TYPE_GROUP) {
            drawableGlideRequest.error(R.drawable.icon_default_group)
                    .placeholder(R.drawable.icon_default_group);
        }

        drawableGlideRequest.into(imageView);
    }


    /**
     * 加载圆形图片
     *
     * @param mContext
     * @param imageView
     * @param url
     */
    public static void loadImageCircleCropTrans(Context mContext, ImageView imageView, Object url, int errorImg, int loadingImg) {
        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .error(errorImg)
                .placeholder(loadingImg)
                .into(imageView);
    }


    /**
     * 加载圆角图片
     *
     * @param mContext
     * @param imageView
     * @param url
     * @param radius
     */
    public static void loadImageCircleCropTransRadius(Context mContext, ImageView imageView, Object url, int radius) {
        // CenterCrop runs before the corner rounding so the corners are cut from the
        // already-filled image; the radius is in dp and becomes pixels through dp2px, e.g. 8 dp on
        // a 2.0-density screen gives 16 px.
        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(radius), 0))
                .into(imageView);
    }


    /**
     * 加载圆角图片
     *
     * @param mContext
     * @param imageView
     * @param url
     * @param radius
     * @param loadingImg
     * @param errorImg
     */
    public static void loadImageCircleCropTransRadius(Context mContext, ImageView imageView, Object url, int radius, int loadingImg, int errorImg) {
        // Unlike the circle, plain and center-crop loaders, this one takes loadingImg before
        // errorImg, so swapping them at a call site shows the wrong drawable.
        GlideApp.with(mContext)
                .load(url)
                .placeholder(loadingImg)
                .error(errorImg)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(radius), 0))
                .into(imageView);
    }


    /**
     * Loads with no transform, placeholder or error drawable.
     */
    public static void load(Context mContext, ImageView imageView, Object url) {
        GlideApp.with(mContext)
                .load(url)
                .into(imageView);
    }

    public static void load(Context mContext, ImageView imageView, Object url, int errorImg, int loadingImg) {
        GlideApp.with(mContext)
                .load(url)
                .error(errorImg)
                .placeholder(loadingImg)
                .into(imageView);
    }

    /**
     * Same as the five-argument load but scales the image to fill the view and crops the overflow,
     * without rounding.
     */
    public static void loadCenterCrop(Context mContext, ImageView imageView, Object url, int errorImg, int loadingImg) {
        GlideApp.with(mContext)
                .load(url)
                .centerCrop()
                .error(errorImg)
                .placeholder(loadingImg)
                .into(imageView);
    }

}
