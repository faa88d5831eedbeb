package com.bravedex.management.shop.view.hotwork

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.contract.HotWordsSettingContract
import com.bravedex.management.shop.mvp.presenter.HotWordsSettingPresenter
import com.bravedex.management.shop.view.dialog.DialogAddHotWorks
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class HotWordsSettingActivity : BaseActivity<HotWordsSettingContract.View, HotWordsSettingPresenter>(), HotWordsSettingContract.View {
    @JvmField
    var catalog: Int = 0

    /**
     * critical is used only when loading; addHotWord does not receive it.
     */
    @JvmField
    var critical: Int = 0
    /**
     * This is kept so that addSuccess can dismiss the dialog that produced the word. Each tap on
     * add replaces it with a new DialogAddHotWorks.
     */
    var dialog: DialogAddHotWorks? = null
    override fun initPresenter(): HotWordsSettingPresenter {
        return HotWordsSettingPresenter()
    }

    override fun todo() {
        setToolbarTitle("常用词库设置")
        getHotWords()
        findViewById<RecyclerView>(R.id.common_rv).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = wordsAdapter
        }.apply {
            // This code runs inside the RecyclerView's apply, so the dialog needs the qualified
            // this@HotWordsSettingActivity as its context. check_box is the only registered child
            // view, so every child click means a delete.
            wordsAdapter.setOnItemChildClickListener { adapter, view, position ->
                wordsAdapter.getItem(position)?.let { item ->
                    DialogUtils.getInstance().showWarningDialog(this@HotWordsSettingActivity, getString(R.string.point), "是否确定删除该词汇？", object : DialogUtils.DialogInterface {
                        override fun onConfirm() {
                            presenter.deleteHotWrod(item.id)
                        }

                        override fun onCancel() {

                        }
                    })
                }
            }
        }
        findViewById<RoundTextView>(R.id.add).setOnClickListener {
            dialog = DialogAddHotWorks()
            dialog?.setOnTextCall(object : DialogAddHotWorks.onTextCall {
                override fun text(content: String) {
                    // Only catalog goes with the new text, so the word is added without any
                    // critical value.
                    presenter.addHotWord(catalog, content)
                }
            })
            dialog?.show(supportFragmentManager, "新增词汇")
        }
    }

    private fun getHotWords() {
        presenter.getHotWords(catalog, critical)
    }

    override fun showHotWords(beans: MutableList<INameEntity>) {
        wordsAdapter.setNewInstance(beans)
    }

    /**
     * The dialog is dismissed only on success, so after a failed add it stays open with its text.
     */
    override fun addSuccess() {
        showToast(getString(R.string.added_successfully))
        dialog?.dismiss()
        getHotWords()
        // Notify other screens that the word list changed
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_HOT_WROK))
    }

    /**
     * This follows the same reload-then-post order as addSuccess, but without a toast.
     */
    override fun deleteSuccess() {
        getHotWords()
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_HOT_WROK))
    }

    internal val wordsAdapter = object : BaseQuickAdapter<INameEntity, BaseViewHolder>(R.layout.common_hot_works_item) {
        init {
            addChildClickViewIds(R.id.check_box)
        }

        // Every bind forces check_box visible and sets the delete icon on it, so the trailing icon
        // of each row acts as the delete button.
        override fun convert(helper: BaseViewHolder, item: INameEntity) {
            helper.setText(R.id.tv, item.name)
            helper.getView<ImageView>(R.id.check_box).visibility = View.VISIBLE
            helper.setImageResource(R.id.check_box, R.drawable.icon_rizhi_shanchu)
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_hot_words_setting
    }
}
