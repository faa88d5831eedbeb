package com.bravedex.management.shop.view.hotwork

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.setGone
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.HotWordEntity
import com.bravedex.management.shop.mvp.model.HotWordsModel
import com.norbemex.baselibrary.constants.MenuConstants
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class NewCrucialTaskHotWordActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter() = BasePresenter<Any>()
    /**
     * Set from the "bean" extra; null means a new name is created, non-null means this one is
     * edited.
     */
    @JvmField
    var mHotWord: HotWordEntity? = null
    /**
     * 1 when the screen collects rows and check must read them, 0 otherwise.
     */
    private var paramCritical: Int = 0
    /**
     * Rows in display order, matching the children added to li_content.
     */
    private val mViews: MutableList<View> = mutableListOf()
    /**
     * This keeps NEW_TASK_NAME when the intent has no "type" extra.
     */
    @JvmField
    var mType: Int = MenuConstants.NEW_TASK_NAME

    /**
     * initView reads mHotWord and mType, so both must be set before this runs.
     */
    override fun todo() {
        setToolbarTitle("编辑任务名称")
        initView()
        initOnClick()
    }

    private var paramSummary: String = ""
    private var paramName: String = ""
    private fun initView() {
        if (mHotWord != null) {
            val itemName = findViewById<ItemViewGroup>(R.id.item_name)
            itemName.setRightText(mHotWord?.name)
            // A crucial name gets one row per stored term and keeps the add button; any other name
            // hides that button.
            if (mHotWord?.critical == 1) {
                // For terms ["a", "b"], row 1 shows "a" with no delete link and row 2 shows "b"
                // with one.
                mHotWord?.terms?.forEachIndexed { index, s ->
                    if (index == 0) addView(s, false)
                    else addView(s, true)
                }
                paramCritical = 1
            } else {
                val itemAddDemand = findViewById<Button>(R.id.item_add_demand)
                itemAddDemand.visibility = View.GONE
                paramCritical = 0
            }
        } else {
            // With mType NEW_CRUCIAL_TASK_NAME, the screen starts with one empty row that cannot be
            // deleted. With any value other than NEW_CRUCIAL_TASK_NAME or NEW_TASK_NAME, neither
            // branch runs and paramCritical stays 0.
            if (mType == MenuConstants.NEW_CRUCIAL_TASK_NAME) {
                addView("", false)
                paramCritical = 1
            }
            if (mType == MenuConstants.NEW_TASK_NAME) {
                val itemAddDemand = findViewById<Button>(R.id.item_add_demand)
                itemAddDemand.visibility = View.GONE
                paramCritical = 0
            }
        }
    }

    private fun initOnClick() {
        findViewById<Button>(R.id.item_add_demand).setOnClickListener {
            addView("", true)
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (check()) {
                if (mHotWord == null)
                    newHotWords()
                else
                    setHotWords()
            }
        }
    }

    private fun newHotWords() {
        // Only creation sends paramCritical; an edit sends the id, name and summary.
        HotWordsModel().newHotWords(2, paramName,
                paramCritical, paramSummary,
                object : OnHttpSuccessListener(true) {
                    override fun onSuccess(tag: Any?, data: String?) {
                        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CRITICAL_TASK_HOTWORDS))
                        finish()
                    }
                })
    }

    private fun setHotWords() {
        // The let guards against mHotWord being null, in which case nothing is sent.
        mHotWord?.let {
            HotWordsModel().setHotWords(it.id, paramName, paramSummary,
                    object : OnHttpSuccessListener(true) {
                        override fun onSuccess(tag: Any?, data: String?) {
                            EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CRITICAL_TASK_HOTWORDS))
                            finish()
                        }
                    })
        }
    }

    fun addView(content: String, canDelete: Boolean) {
        // Each row is a fresh inflated layout; setGone(!canDelete) hides its delete link when the
        // row must stay.
        val v = LayoutInflater.from(this).inflate(R.layout.crucial_task_item_layout, null)
        v?.findViewById<EditText>(R.id.et_content)?.setText(content)
        v?.findViewById<View>(R.id.tv_delete)?.let { it.setGone(!canDelete) }
        mViews.add(v)
        findViewById<LinearLayout>(R.id.li_content).addView(v)
        changeUi()
    }

    /**
     * Renumbers every row title from 1 and rebinds each delete listener to the row's current
     * index. Rebinding after each removal keeps the captured index right: deleting the first of
     * three rows shifts the others to 0 and 1, and their new listeners use those.
     */
    internal fun changeUi() {
        mViews.forEachIndexed { index, view ->
            view.findViewById<TextView>(R.id.tv_title)?.setText("验收标准${index + 1}")
            view.findViewById<View>(R.id.tv_delete).setOnClickListener {
                findViewById<LinearLayout>(R.id.li_content).removeView(view)
                mViews.removeAt(index)
                changeUi()
            }
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_new_crucial_task_hot_word
    }

    /**
     * Stops at the first failure with a toast and returns false; paramName is read again on every
     * submit.
     */
    private fun check(): Boolean {
        val itemName = findViewById<ItemViewGroup>(R.id.item_name)
        paramName = itemName.getText()
        if (isEmpty(paramName)) {
            showToast("任务名称不能为空")
            return false
        }

        // Rows are read only for a crucial name, new or edited. Otherwise paramSummary keeps its previous value,
        // which starts empty.
        if (paramCritical == 1) {
            // Each row's text is followed by "η", so rows "a" and "b" give "aηbη", trailing
            // separator included.
            val sbContent = StringBuffer()
            mViews.forEachIndexed { index, view ->
                val et = view.findViewById<EditText>(R.id.et_content)
                et?.let {
                    val content = et.text.toString()
                    if (isEmpty(content)) {
                        showToast("验收标准${index + 1}未填写")
                        // This returns from check itself, leaving paramSummary at its earlier
                        // value.
                        return false
                    }
                    sbContent.append(content)
                    // η 分割word
                    sbContent.append("η")
                }
            }
            paramSummary = sbContent.toString()
        }
        return true
    }

}
