package com.bravedex.management.common.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 该注解的作用是生成Api,可以使用GlideApi加载图片
 * 必须是AppGlideModule的子类
 * 否则无法生成GlideApp类
 *
 * @GlideModule的作用是 把当前Class收集起来，交给Glide运行时可以处理(加载)
 */
@GlideModule
public class XGlideApp extends AppGlideModule {
}
