/*
 * Fetches critical task names once on start, keeps them in allData and shows a narrowed copy
 * through hotWordAdapter. The search box and the crucial icon each update one filter input and
 * then call filter, which rebuilds the shown rows from allData. Tapping a row returns it to the
 * caller and closes the screen, while the detail link opens the task demand screen instead. A
 * REFRESH_CRITICAL_TASK_HOTWORDS event fetches the list again.
 */
package com.bravedex.management.shop.view.hotwork

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.HotWordEntity
import com.bravedex.management.shop.mvp.model.HotWordsModel
import com.bravedex.management.shop.utils.getEmptyView
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists task names from catalog 2. Search text and the critical toggle narrow the list, and a
 * tapped row is returned as an entity with result code HOT_WORDS_TASK_RESULT_CODE.
 */
class CrucialTaskHotWordsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * When true, filter keeps only entries with critical == 1.
     */
    private var isCriticalTask: Boolean = false
    /**
     * Latest search text; stays null until the first edit.
     */
    private var param_key: String? = null
    /**
     * Full fetched list; filter reads it and never changes it, so widening the inputs brings rows
     * back.
     */
    private var allData: MutableList<HotWordEntity> = arrayListOf()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_crucial_task_hot_words
    }

    override fun todo() {
        initView()
        initOnClick()
        getHotWords()
    }

    private fun initView() {
        setToolbarTitle("任务名称")
        val mRightTv = findViewById<TextView>(R.id.toolbar_right_tv)
        mRightTv?.let {
            it.setBackgroundResource(R.drawable.icon_hotwords_setting)
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                // 设置重点任务常用词库
                ARouter.getInstance().build("/App/CrucialTaskHotWordsSetting")
                    .navigation(this, 0)
            }
        }

        val recyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_hot_word)
        recyclerView.adapter = hotWordAdapter

        // Flips the toggle, swaps the icon to match, and reapplies both the search text and the
        // toggle at once.
        findViewById<ImageView>(R.id.iv_crucial).setOnClickListener {
            isCriticalTask = !isCriticalTask
            if (isCriticalTask) {
                findViewById<ImageView>(R.id.iv_crucial).setImageResource(R.drawable.icon_filter_crucial_task_s)
            } else {
                findViewById<ImageView>(R.id.iv_crucial).setImageResource(R.drawable.icon_filter_crucial_task_n)
            }
            filter()
        }

        // Filters on every text change, so the search needs no button.
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                param_key = s
                filter()
            }
        })
    }

    private var hotWordAdapter = object :
        BaseQuickAdapter<HotWordEntity, BaseViewHolder>(R.layout.item_hotword_task_layout) {

        init {
            // Registers tv_detail for child clicks; without it the child click listener set in
            // initOnClick would not fire for that view.
            addChildClickViewIds(R.id.tv_detail)
        }

        override fun convert(holder: BaseViewHolder, item: HotWordEntity) {
            holder.setText(R.id.tv_hotword_name, item.name)
            // The detail link and the crucial icon appear only for critical rows, so only those
            // rows can raise the tv_detail child click.
            holder.setVisible(R.id.tv_detail, item.critical == 1)
            holder.setVisible(R.id.iv_crucial, item.critical == 1)
        }
    }


    /**
     * 获取任务名称列表
     */
    fun getHotWords() {
        // Always asks for catalog 2 with critical 1, whatever the current toggle is.
        HotWordsModel().getHotWords(
            catalog = 2,
            critical = 1,
            object : OnHttpEntitysListener<HotWordEntity>() {
                override fun onSucceed(any: Any?, beans: MutableList<HotWordEntity>) {
                    // A reload replaces allData and shows the raw response; the current search
                    // text and toggle are applied again only on the next edit or toggle.
                    allData = beans
                    hotWordAdapter.setNewInstance(beans)
                    // The empty view is shown when the response holds no rows.
                    hotWordAdapter.setEmptyView(
                        this@CrucialTaskHotWordsActivity.getEmptyView()
                    )
                }
            })
    }


    fun filter() {
        val filterData = arrayListOf<HotWordEntity>()
        allData.forEach {
            // A row must contain the search text and, when the toggle is on, must also have
            // critical == 1. For example, with key "Pump" and the toggle on, "Pump check"
            // (critical 1) stays, while "Pump clean" (critical 0) and "Valve" drop out.
            if (it.name.contains(param_key ?: "")) {
                if (isCriticalTask) {
                    if (it.critical == 1) {
                        filterData.add(it)
                    }
                } else {
                    filterData.add(it)
                }
            }
        }
        hotWordAdapter.setNewInstance(filterData.toMutableList())
    }

    // 初始化点击事件
    private fun initOnClick() {
        hotWordAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemData = hotWordAdapter.getItem(position)
            when (view.id) {
                R.id.tv_detail -> {
                    // 跳转 任务需求
                    ARouter.getInstance().build("/App/TaskDemand")
                        .withSerializable("critical", itemData.id)
                        .navigation()
                }
            }
        }
        hotWordAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            // The tapped entity goes back under the extra key "Entity", and the screen closes at
            // once.
            hotWordAdapter.getItem(position).let {
                intent.putExtra("Entity", it)
                setResult(IntentConstant.HOT_WORDS_TASK_RESULT_CODE, intent)
                finish()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    // 接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // Event code REFRESH_CRITICAL_TASK_HOTWORDS triggers a reload. All other codes are
            // ignored.
            EventCode.REFRESH_CRITICAL_TASK_HOTWORDS -> {
                getHotWords()
            }
        }
    }

}
