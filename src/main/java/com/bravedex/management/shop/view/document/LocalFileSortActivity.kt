/*
 * Shows three local-file categories (images, video, downloads) and opens the "/App/LocalFiles"
 * route for the tapped one. The route carries a numeric category and a display title.
 * LocalFilesActivity uses the number to choose the directory and shows the title in its toolbar.
 */
package com.bravedex.management.shop.view.document

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R

class LocalFileSortActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_local_file_sort
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.localFiles))
        findViewById<ItemViewGroup>(R.id.image).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.video).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.download).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id ?: return) {
            R.id.image -> {
                // The numbers 1, 2 and 3 must match the branches in
                // LocalFilesActivity.getLocalFiles, where they select the images, video and
                // download directories.
                startAct(1, getString(R.string.image))
            }
            R.id.video -> {
                startAct(2, getString(R.string.video))
            }
            R.id.download -> {
                startAct(3, getString(R.string.downloadFile))
            }
        }
    }

    /**
     * The extra keys "type" and "name" must match the keys that the LocalFilesActivity injector
     * reads back from the intent.
     */
    private fun startAct(type: Int, name: String) {
        ARouter.getInstance()
            .build("/App/LocalFiles")
            .withInt("type", type)
            .withString("name", name)
            .navigation()
    }
}
