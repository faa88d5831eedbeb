/*
 * Shows one picture on a full page. The toolbar title comes from the "name" extra, and the
 * "imgurl" extra goes to ImageloadUtils with the placeholder drawable passed twice.
 */
package com.bravedex.management.shop.view.document

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

/** 查看大图: the picture at "imgurl" (a url or a local path), titled "name". */
class BigPictureActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun setLayID() = R.layout.photo_view_layout

    override fun initPresenter() = BasePresenter<Any>()

    override fun todo() {
        // A missing "name" extra gives the generic image string as the title.
        setToolbarTitle(intent.getStringExtra("name") ?: getString(R.string.image))
        ImageloadUtils.load(this, findViewById(R.id.photo_view), intent.getStringExtra("imgurl"), R.drawable.ic_placeholder, R.drawable.ic_placeholder)
    }
}
