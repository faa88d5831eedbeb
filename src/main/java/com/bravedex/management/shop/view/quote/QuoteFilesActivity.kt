package com.bravedex.management.shop.view.quote

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.QuoteFileAdapter
import com.bravedex.management.shop.entity.FileEntity
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.ViewFileHelper
import com.bravedex.management.shop.utils.getEmptyView
import kotlinx.android.synthetic.main.activity_quote_files.*

class QuoteFilesActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // @JvmField exposes a plain field that the ARouter injector assigns, and the value stays 0 if
    // no QuoteId was passed.
    @JvmField
    var quoteId = 0

    private val quoteFileAdapter by lazy { QuoteFileAdapter() }
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("附件")
        initView()
        getFiles()
    }

    private fun initView() {
        rv_file.adapter = quoteFileAdapter
        quoteFileAdapter.setOnItemClickListener { _, _, position ->
            val item = quoteFileAdapter.getItem(position)
            ViewFileHelper.openFile(item)
        }
    }

    fun getFiles() {
        QuoteModel().getQuoteFiles(quoteId, object : OnHttpEntitysListener<FileEntity>() {
            override fun onSucceed(tag: Any?, beans: List<FileEntity>) {
                quoteFileAdapter.setNewInstance(beans.toMutableList())
                // The empty view is set only inside the success callback, so it appears only after
                // a response arrives.
                quoteFileAdapter.setEmptyView(getEmptyView())
            }
        })
    }

    override fun setLayID(): Int {
        return R.layout.activity_quote_files
    }

}
