package com.bravedex.management.shop.view.hotwork

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.contract.HotWordsContract
import com.bravedex.management.shop.mvp.presenter.HotWordsPresenter
import com.solsaza.baselib.eventbus.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonHotWordsActivity : BaseActivity<HotWordsContract.View, HotWordsPresenter>(),
    HotWordsContract.View {


    override fun initPresenter(): HotWordsPresenter = HotWordsPresenter()

    // Filled in from the intent extras by the ARouter injector
    @JvmField
    var catalog: Int = 0

    /**
     * Sent with catalog on every fetch; unlike catalog it is not forwarded to the settings screen.
     */
    @JvmField
    var critical: Int = 0

    override fun todo() {

        setToolbarTitle("常用词库")

        getHotWorks()

        val recyclerView = findViewById<RecyclerView>(R.id.rv_result)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.adapter = wordsAdapter

        mRightTv = findViewById(R.id.toolbar_right_tv)
        mRightTv?.setBackgroundResource(R.drawable.icon_hotwords_setting)
        mRightTv?.visibility = View.VISIBLE

        // Opens the settings screen for the same catalog with request code 0; this screen reloads
        // its words on REFRESH_HOT_WROK events or onNewHotWordsSuccess.
        mRightTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance()
                    .build("/App/HotWordsSetting")
                    .withInt("catalog", catalog)
                    .navigation(this@CommonHotWordsActivity, 0)
            }
        })

        wordsAdapter.setOnItemClickListener(object : OnItemClickListener {

            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // position indexes the rows currently shown, which after a search is the filtered
                // list rather than list.
                val data = adapter.data[position]

                if (data is INameEntity) {
                    // The flag lives on the entity object itself, and filter returns those same
                    // objects, so a check survives later searches.
                    data.sigCheck = !data.sigCheck
                    wordsAdapter.notifyItemChanged(position)
                }
            }

        })

        findViewById<TextView>(R.id.search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Each search filters the full list, not the rows on screen, so both a narrower
                // and a wider key work; String.contains makes the match case-sensitive.
                wordsAdapter.setNewInstance(filter(findViewById<EditText>(R.id.et_search).text.toString()).toMutableList())
            }

        })

        findViewById<TextView>(R.id.define).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val data = wordsAdapter.data

                val buffer = StringBuffer()

                // Only rows currently shown are read, so words checked but hidden by the last
                // search are left out. Names are joined in display order with no separator:
                // checking A and C out of A, B, C gives "AC".
                for (item in data) {
                    if (item.sigCheck) {
                        buffer.append(item.name)
                    }
                }
                setResult(buffer.toString())
            }

        })

    }

    private var list: List<INameEntity> = ArrayList()

    /**
     * Returns list itself when key is null; otherwise returns a new list of the entities whose
     * name contains key, keeping their order.
     */
    fun filter(key: String?): List<INameEntity> {
        if (key == null) {
            return list
        }
        val filter = ArrayList<INameEntity>()

        list.forEach {
            var name = it.name

            if (name.contains(key)) {
                filter.add(it)
            }
        }

        return filter
    }

    private val wordsAdapter = object : BaseQuickAdapter<INameEntity, BaseViewHolder>(R.layout.common_hot_works_item) {
        override fun convert(holder: BaseViewHolder, item: INameEntity) {
            holder.setText(R.id.tv, item.name)
            val view: ImageView = holder.getView(R.id.check_box)

            if (item.sigCheck) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }

    }

    private var mRightTv: TextView? = null

    /**
     * list keeps the whole response as the source for every later search.
     */
    override fun onShowHotWords(beans: MutableList<INameEntity>) {
        list = beans

        wordsAdapter.setNewInstance(beans)
    }

    override fun onNewHotWordsSuccess() {
        // 刷新
        getHotWorks()
    }

    override fun onRemoveHotWordsSuccess() {
    }

    private fun getHotWorks() {
        presenter.getHotWords(catalog, critical)
    }

    override fun setLayID(): Int = R.layout.activity_common_hot_words

    override fun isRegisterEventBus(): Boolean {
        return true;
    }

    /**
     * Event code REFRESH_HOT_WROK triggers a reload. All other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        when (msg.code) {
            EventCode.REFRESH_HOT_WROK -> {
                getHotWorks()
            }
        }
    }

    /**
     * Overloads Activity.setResult with a name string; the caller gets the joined names under the
     * "name" extra and the screen closes.
     */
    fun setResult(name: String) {
        val intent = Intent()
        intent.putExtra("name", name)
        // Callers must check result code HOT_WORDS_RESULT_CODE and read the "name" extra.
        setResult(IntentConstant.HOT_WORDS_RESULT_CODE, intent)
        finish()
    }

}
