package com.bravedex.management.shop.view.hotwork

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.HotWordEntity
import com.bravedex.management.shop.mvp.model.HotWordsModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.dialog.DialogMenuFragment
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.norbemex.baselibrary.constants.MenuConstants
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists task-name hot words, marks critical ones, and deletes or edits them. It reloads whenever
 * code REFRESH_CRITICAL_TASK_HOTWORDS arrives on the event bus.
 */
class CrucialTaskHotWordsSettingActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        initView()
        initOnClick()
        getHotWords()

    }

    private fun initView() {
        setToolbarTitle("任务名称")
        findViewById<RecyclerView>(R.id.common_rv).adapter = hotWordAdapter
    }

    /**
     * On each bind, tv_root is shown only when critical equals 1, so 0 or any other value hides
     * it. tv_detail is registered as a child click view so that its taps reach the child click
     * listener in initOnClick and not the row click listener.
     */
    private var hotWordAdapter = object : BaseQuickAdapter<HotWordEntity, BaseViewHolder>(R.layout.item_hotword_task_layout) {
        init {
            addChildClickViewIds(R.id.tv_detail)
        }

        override fun convert(holder: BaseViewHolder, item: HotWordEntity) {
            holder.setText(R.id.tv_name, item.name)
            holder.setVisible(R.id.tv_root, item.critical == 1)
            holder.getView<TextView>(R.id.tv_detail).let { tvDetail ->
                tvDetail.setBackgroundResource(R.drawable.icon_rizhi_shanchu)
                tvDetail.text = ""
            }
        }
    }

    /**
     * Each call makes a new HotWordsModel, and on success setNewInstance replaces the whole list.
     * Only onSucceed is overridden here, so this code does not change the list when a request
     * fails. The empty view is set on every success, so an empty result shows it.
     */
    fun getHotWords() {
        HotWordsModel().apply {
            getHotWords(2, 1, object : OnHttpEntitysListener<HotWordEntity>() {
                override fun onSucceed(tag: Any?, list: MutableList<HotWordEntity>) {
                    hotWordAdapter.setNewInstance(list)
                    hotWordAdapter.setEmptyView(getEmptyView())
                }
            })
        }
    }

    private fun initOnClick() {
        // Only tv_detail is registered as a child view, so the single when branch covers every
        // child click. The row is read when it is tapped, and the dialog callback captures it, so
        // the delete uses that row's id.
        hotWordAdapter.setOnItemChildClickListener { adapter, view, i ->
            val item = hotWordAdapter.getItem(i)
            when (view.id) {
                R.id.tv_detail -> {
                    DialogUtils.getInstance().showWarningDialog(this, getString(R.string.point), "是否确定删除该词汇？", object : MyDialogOnClickListener() {
                        override fun onConfirm() {
                            HotWordsModel().apply {
                                // The id is sent as a string. On success the row is not removed
                                // here; the list refreshes only through the event that onReceiver
                                // handles.
                                removeHotWords(item.id.toString(), object : OnHttpSuccessListener() {
                                    override fun onSuccess(tag: Any?, data: String?) {
                                        // Tell the list to reload after the word was removed
                                        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CRITICAL_TASK_HOTWORDS))
                                    }
                                })
                            }
                        }
                    })
                }
            }
        }
        // A row tap passes the whole entity as the Serializable extra "bean", so HotWordEntity has
        // to stay serializable for this route to work.
        hotWordAdapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/App/NewCrucialTaskHotWord").withSerializable("bean", hotWordAdapter.getItem(position)).navigation()
        }
        // The add button opens a menu with two entries. The entry picked forwards its
        // MenuConstants value as the int extra "type" to the same route that editing uses.
        findViewById<ImageView>(R.id.fab_new).setOnClickListener {
            val data = ArrayList<FunctionItem>().apply {
                add(FunctionItem(R.drawable.icon_new_task_name, "新增普通任务名称", MenuConstants.NEW_TASK_NAME))
                add(FunctionItem(R.drawable.icon_new_crucial_task_name, "新增关键任务名称", MenuConstants.NEW_CRUCIAL_TASK_NAME))
            }
            DialogMenuFragment.newInstance(data).apply {
                show(supportFragmentManager, "")
                setOnItemClickListener(object : DialogMenuFragment.OnItemListener {
                    override fun onClick(item: FunctionItem) {
                        ARouter.getInstance().build("/App/NewCrucialTaskHotWord").withInt("type", item.type).navigation()
                    }
                })
            }
        }
    }

    /**
     * Runs on the main thread because getHotWords may touch the adapter, and codes other than
     * REFRESH_CRITICAL_TASK_HOTWORDS are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any?>) {
        msg.run {
            when (code) {
                EventCode.REFRESH_CRITICAL_TASK_HOTWORDS -> {
                    getHotWords()
                }
            }
        }
    }


    override fun setLayID(): Int {
        return R.layout.common_rv3
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
