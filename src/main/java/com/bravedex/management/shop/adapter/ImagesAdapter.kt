/*
 * Shows each ImageInfo as a center-cropped thumbnail in one grid cell; only the thumbnail URL is
 * loaded here.
 */
package com.bravedex.management.shop.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.ninegrid.ImageInfo
import com.bravedex.management.shop.R

/**
 * Grid of image thumbnails. Taps on the image come through the child click listener.
 */
class ImagesAdapter : BaseQuickAdapter<ImageInfo, BaseViewHolder>(R.layout.apply_image_layout) {

    init {
        addChildClickViewIds(R.id.img)
    }

    override fun convert(holder: BaseViewHolder, item: ImageInfo) {
        // R.drawable.ic_default is passed to the loader together with thumbnailUrl.
        ImageloadUtils.loadCenterCrop(context, holder.getView<ImageView>(R.id.img), item.thumbnailUrl, 0, R.drawable.ic_default)
    }
}
