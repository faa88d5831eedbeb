package com.bravedex.management.shop.view.project

import android.content.Intent
import android.view.View

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.StatusEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.filter.QuoteFilter
import com.bravedex.management.shop.view.dialog.DialogUtils
import kotlinx.android.synthetic.main.activity_project_quote_filter.*

/**
 * 项目报价-报价筛选器
 */
class ProjectQuoteFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    //筛选实体
    private var quoteFilter = QuoteFilter()

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        //重置
        setRightText(getString(R.string.reset))
        // A missing or wrong-typed extra returns here, so the reset, status and submit listeners
        // are never attached.
        quoteFilter = intent.getSerializableExtra("filter") as? QuoteFilter ?: return

        setRightTextClickListener(View.OnClickListener {
            // Reset only replaces the local filter and redraws the status text. The caller sees
            // the change only if submit is pressed afterwards.
            quoteFilter = QuoteFilter()
            initView()
        })

        initOnClick()
        initView()
    }

    private fun initView() {
        with(quoteFilter) {
            item_quote_status.setRightText(statusName)
        }
    }

    private fun initOnClick() {
        item_quote_status.setOnClickListener(this)

        btn_submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is ignored rather than matched against the ids.
        v ?: return
        when (v.id) {
            //确定
            R.id.btn_submit -> {
                //筛选对象
                with(Intent()) {
                    putExtra("filter", quoteFilter)
                    // CHECK_QUOTE_FILTER_RESULT_CODE is the result code ProjectQuoteListActivity
                    // checks before reading the "filter" extra.
                    setResult(IntentConstant.CHECK_QUOTE_FILTER_RESULT_CODE, this)
                    finish()
                }
            }

            //报价状态
            R.id.item_quote_status -> {
                selectQuoteStatus()
            }
        }
    }

    /**
     *报价状态
     */
    private fun selectQuoteStatus() {
        // The choices are rebuilt on every tap from XConstant.QUOTE_STATUS, in key order, and key
        // 1 is left out. For example, with keys 1, 2 and 3 the dialog lists only keys 2 and 3, and
        // position 0 maps to key 2.
        val types = mutableListOf<INameEntity>()
        for (i in 0 until XConstant.QUOTE_STATUS.size()) {
            val key = XConstant.QUOTE_STATUS.keyAt(i)
            if (key == 1) continue
            // Each value must be a StatusEntity, otherwise the cast throws ClassCastException.
            val text = (XConstant.QUOTE_STATUS.get(key) as StatusEntity).text
            val entity = INameEntity(key, text)
            types.add(entity)
        }

        DialogUtils.getInstance().showListDialog(this, types.toList(), object : DialogUtils.OnDialogListClickListener {
            override fun onSelect(isSelect: Int?) {
                // The position indexes the same types list passed to the dialog, so it matches the
                // order shown.
                val entity = types[isSelect!!]
                item_quote_status.setRightText(entity.name)
                quoteFilter.status = entity.id
                quoteFilter.statusName = entity.name
            }
        })
    }

    override fun setLayID(): Int = R.layout.activity_project_quote_filter
}
