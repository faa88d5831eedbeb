/*
 * Shows the routed list of FileEntity as a four-column image grid. Tapping an image opens
 * ImagePreviewActivity at the tapped position. Before that, the size and on-screen position of
 * every thumbnail are written into its ImageInfo. initView turns each file URL into an ImageInfo,
 * using it as both the big and the thumbnail URL, and hands the list to the adapter.
 */
package com.bravedex.management.shop.view.document

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.ninegrid.ImageInfo
import com.bravedex.management.common.ninegrid.preview.ImagePreviewActivity
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.FileEntity
import com.bravedex.management.shop.utils.ScreenUtils
import kotlinx.android.synthetic.main.activity_images.*
import java.io.Serializable

/**
 * 文件夹-仅图片预览
 */
class ImagesActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * The adapter's data holds these same ImageInfo objects, so geometry written through data
     * during a click reaches the list that is bundled for the preview.
     */
    var imageInfos: MutableList<ImageInfo> = mutableListOf()

    @JvmField
    @Autowired(name = "list")
    var files: List<FileEntity>? = null

    /**
     * Each cell loads bigImageUrl with center crop; the click handler on a cell measures all
     * entries, not just the tapped one.
     */
    private val imgsAdapter = object : BaseQuickAdapter<ImageInfo, BaseViewHolder>(R.layout.apply_image_layout) {

        override fun convert(helper: BaseViewHolder, item: ImageInfo) {
            val iv = helper.getView<ImageView>(R.id.img)
            iv.adjustViewBounds = true
            ImageloadUtils.loadCenterCrop(this@ImagesActivity, iv, item.bigImageUrl, 0, 0)

            iv.setOnClickListener {
                // The loop writes geometry into every entry so the preview has a start rectangle
                // for any image the user swipes to.
                for ((i, info) in data.withIndex()) {
                    val recyclerView = this@ImagesActivity.findViewById<RecyclerView>(R.id.rv_image)
                    // A missing layout manager, item view or img child ends the click without
                    // opening the preview. An entry whose item view is off screen uses the tapped one.
                    val manager = recyclerView.layoutManager ?: return@setOnClickListener
                    val thumbView = manager.findViewByPosition(i)
                            ?: manager.findViewByPosition(helper.layoutPosition)
                            ?: return@setOnClickListener
                    val iv = thumbView.findViewById<View>(R.id.img) ?: return@setOnClickListener
                    //获取九宫格里图片的尺寸和位置，传递给ImagePreviewActivity
                    info.imageViewWidth = iv.width
                    info.imageViewHeight = iv.height
                    // getLocationInWindow fills the array with the view's x and y in window
                    // coordinates.
                    val locations = IntArray(2)
                    iv.getLocationInWindow(locations)
                    info.imageViewX = locations[0]
                    // Subtracting the status bar height turns the window y into a y below the
                    // status bar; for example 300 with a 60-pixel bar gives 240.
                    info.imageViewY = locations[1] - ScreenUtils.getStatusHeight(this@ImagesActivity)
                }
                val intent = Intent(this@ImagesActivity, ImagePreviewActivity::class.java)
                val bundle = Bundle()
                // mutableListOf yields an ArrayList, which is Serializable, so the cast holds; the
                // entries reach the preview with the geometry just written.
                bundle.putSerializable("IMAGE_INFO", imageInfos as Serializable)
                // layoutPosition matches the index in imageInfos because the adapter has no header
                // rows, so the preview opens on the tapped image.
                bundle.putInt("CURRENT_ITEM", helper.layoutPosition)
                intent.putExtras(bundle)
                this@ImagesActivity.startActivity(intent)
                //添加瞬间切换效果
                this@ImagesActivity.overridePendingTransition(0, 0)
            }
        }
    }

    override fun setLayID() = R.layout.activity_images

    override fun initPresenter() = BasePresenter<Any>()

    override fun todo() {
        setToolbarTitle("图片")
        initView()
    }

    private fun initView() {
        // Four columns per row; cell height follows each image because adjustViewBounds is set in
        // convert.
        rv_image.layoutManager = GridLayoutManager(this, 4)
        rv_image.adapter = imgsAdapter
        // A null list leaves the grid empty; otherwise every file becomes one ImageInfo in the
        // same order.
        if (files != null) {
            for (i in 0 until files!!.size) {
                val imageInfo = ImageInfo()
                imageInfo.bigImageUrl = files!![i].url
                imageInfo.thumbnailUrl = files!![i].url
                imageInfos.add(imageInfo)
            }
            imgsAdapter.setNewInstance(imageInfos)
        }
    }
}
