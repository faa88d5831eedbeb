/*
 * Shows one image from a URL, lets the user save it to the gallery, and can replace it by
 * uploading a new picture. When param_type and param_target are both set, a reselect button opens
 * the album picker. The first chosen file goes to FileUploadHelper with that type and target. When
 * the upload callback fires, a CHOOSE_A_PHOTO event is posted on the event bus and the screen
 * closes.
 */
package com.bravedex.management.shop.view.project

import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.ninegrid.ImageSaveUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.helper.FileUploadHelper
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumFile
import kotlinx.android.synthetic.main.photo_view_layout.*

@Route(path = "/App/CoveroIcture")
class CoverPictureActivity : BaseActivity<Any, BasePresenter<Any?>>() {

    // Upload type passed to FileUploadHelper; 0 keeps the reselect button from being made visible.
    @JvmField
    var param_type: Int = 0

    // Upload target passed to FileUploadHelper; must pass the isEmpty check, together with a
    // non-zero param_type, to show reselect.
    @JvmField
    var param_target: String? = ""

    // Image address to display; null or empty skips loading entirely.
    @JvmField
    var imageUrl: String? = ""

    override fun setLayID(): Int = R.layout.photo_view_layout

    override fun initPresenter(): BasePresenter<Any?> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.image))
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageloadUtils.load(
                this,
                photo_view,
                imageUrl,
                R.drawable.ic_placeholder,
                R.drawable.ic_placeholder
            )
        }

        // Visibility is only ever raised to VISIBLE here; otherwise the button keeps whatever
        // state the layout gives it.
        if (param_type != 0 && !isEmpty(param_target)) {
            reselect.visibility = View.VISIBLE
        }

        reselect.setOnClickListener {
            selectImage()
        }


        save.setOnClickListener {
            val drawable = photo_view.drawable

            // Only a BitmapDrawable can be saved; a null or other drawable type does nothing, and
            // no toast is shown.
            if (drawable is BitmapDrawable) {
                val save = ImageSaveUtils.saveImageToGallery(this, drawable.bitmap)
                if (save) {
                    this.showToast(getString(R.string.successfully_saved))
                } else {
                    this.showToast(getString(R.string.save_failed))
                }
            }

        }
    }

    // Opens the album in multiple-choice mode but limits it to one selection, with a camera entry
    // and a 3-column grid; the picked files are handed to updateHeadPortrait.
    private fun selectImage() {
        Album.image(this)
            .multipleChoice()
            .camera(true)
            .columnCount(3)
            .selectCount(1)
            .onResult(object : Action<ArrayList<AlbumFile>> {
                override fun onAction(result: ArrayList<AlbumFile>) {
                    updateHeadPortrait(result)
                }
            })
            .start()
    }


    private fun updateHeadPortrait(result: ArrayList<AlbumFile>?) {
        // A null result ends here without uploading.
        val filePath = result ?: return

        val imgPaths: ArrayList<String> = ArrayList()

        // Only the first chosen file's path is used; an empty result still calls postFile with an
        // empty path list.
        if (filePath.size > 0) {
            imgPaths.add(filePath[0].path)
        }

        FileUploadHelper.getInstance().postFile(
            imgPaths,
            param_type,
            param_target,
            true,
            object : FileUploadHelper.OnFileUploadCall {
                // Posts the event and closes whatever postUrl holds, including null; the URL
                // itself is not put into the event.
                override fun onCall(postUrl: String?) {
                    val event = EventMessage<Any>(EventCode.CHOOSE_A_PHOTO)
                    EventBusUtils.post(event)
                    finish()
                }
            })
    }
}
