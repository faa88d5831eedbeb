package com.bravedex.management.shop.view.document

import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.FileUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.AppConfig
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.LocalFileAdapter
import com.bravedex.management.shop.utils.OpenFileUtil

import java.io.File

class LocalFilesActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var name = ""

    /**
     * The initial value -1 matches no branch in getLocalFiles.
     */
    @JvmField
    var type = -1

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_local_files
    }

    override fun todo() {
        if (!TextUtils.isEmpty(name)) {
            setToolbarTitle(name)
        }
        getLocalFiles()
    }

    private fun getLocalFiles() {
        // Any type other than 1, 2 or 3 lists nothing and leaves the RecyclerView without an
        // adapter.
        when (type) {
            1 -> {
                showFiles(FileUtils.listFilesInDir(AppConfig.getImagesPath()))
            }
            2 -> {
                showFiles(FileUtils.listFilesInDir(AppConfig.getVideoPath()))
            }
            3 -> {
                showFiles(FileUtils.listFilesInDir(AppConfig.getDownloadPath()))
            }
        }
    }

    private fun showFiles(list: List<File>?) {
        // A null listing leaves the screen empty.
        if (list == null) return
        // Subdirectories are dropped, so the positions in the adapter refer to plain files only.
        val fileList = list.filter { it.isFile }
        findViewById<RecyclerView>(R.id.fileRv).layoutManager = LinearLayoutManager(this)
        val adapter = LocalFileAdapter(fileList.toMutableList())
        findViewById<RecyclerView>(R.id.fileRv).adapter = adapter
        // The position indexes the adapter's data, which is the filtered list, so position 0 is
        // the first plain file.
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter.data[position] as File).let {
                if (!TextUtils.isEmpty(it.path)) {
                    startActivity(OpenFileUtil.openFile(it.path))
                }
            }
        }
    }
}
