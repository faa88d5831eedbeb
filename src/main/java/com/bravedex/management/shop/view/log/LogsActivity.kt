/*
 * Hosts two log tabs, each a LogsFragment, which share one project filter and one author filter.
 * The project comes from ARouter injection or from the object picker, and the author comes from
 * the single-choice user picker. Both pickers open with request code 0, so onActivityResult tells
 * them apart by result code. Each filter change goes through onChange to every registered fragment
 * listener. Only the first tab shows the new-log button and the filter text, and only when
 * ProjectOperateHelper allows operation on the current project.
 */
package com.bravedex.management.shop.view.log

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.IntentConstant
import com.norbemex.baselibrary.arouter.ARouterUrl
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ClearEditText
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.helper.ProjectOperateHelper
import com.bravedex.management.shop.view.select.SelectUsersActivity
import kotlinx.android.synthetic.main.activity_logs.*

/**
 * 日志（甲方日志 / 乙方日志）
 * PROJECT（ type=1 ）时隐藏搜索栏
 * COMPANY（ type=2 ）
 */
@Route(path = ARouterUrl.LOGS)
class LogsActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    // Filled by ARouter from the "Project" extra and replaced by a picker result. The new-log
    // button uses it as its target, and the operate check in changeFabView reads it.
    @Autowired(name = "Project")
    @JvmField
    var mShopProjectEntity: ShopProjectEntity? = null

    companion object {
        const val PROJECT: Int = 1
        const val COMPANY: Int = 2
    }

    // Compared only with PROJECT, which hides the search header; any other value, including the
    // default 0, keeps the header.
    @Autowired(name = "type")
    @JvmField
    var type: Int = 0

    override fun todo() {
        setToolbarTitle("日志")
        // A missing project gives 0 as the starting project filter.
        params_contract = mShopProjectEntity?.id ?: 0
        if (type == PROJECT){
            findViewById<View>(R.id.search_head).visibility = View.GONE
        }
        initViewPage()
        // This runs after initViewPage, so the filter text shows at start even if changeFabView(0)
        // cleared it. Later page changes decide it again.
        showFilter(true)
        findViewById<ClearEditText>(R.id.et_search).setOnClickListener(this)
        findViewById<TextView>(R.id.all).setOnClickListener(this)
        findViewById<ImageView>(R.id.fab_new).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null)
            return
        when (v.id) {
            R.id.et_search -> {
                ARouter.getInstance().build("/App/selectObject").navigation(this, 0)
                overridePendingTransition(0,0)
            }
            R.id.all -> {
                // Only the project filter is reset. The author filter and mShopProjectEntity stay,
                // so a new log still targets the last chosen project.
                params_contract = 0
                findViewById<ClearEditText>(R.id.et_search).setText("")
                onChange()
            }
            R.id.fab_new -> {
                // The lambda ends with return@let, so it yields Unit rather than the navigation
                // result. The toast then shows only when no project is set.
                mShopProjectEntity?.let { project ->
                    ARouter.getInstance().build("/App/newLog")
                            .withSerializable("bean",INameEntity(project.id, project.name))
                        .withInt("type",1)
                            .navigation()
                    return@let
                } ?: this.showToast("请选择项目")
            }
        }
    }

    // Project id and user id pushed to the tabs; 0 means that filter is not set.
    private var params_contract: Int = 0
    private var param_author: Int = 0

    private fun initViewPage() {
        val fragments = ArrayList<Fragment>()
        // The first tab gets isMy true and the second false, and both start with the same project
        // id.
        fragments.add(LogsFragment.newInstance(params_contract, true))
        fragments.add(LogsFragment.newInstance(params_contract, false))
        view_pager.setScroll(false)
        val ss = arrayOf("甲方日志", "乙方日志")
        mTabLayout.setViewPager(view_pager, ss, this, fragments)
        view_pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled( position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                changeFabView(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The page listener fires only on page changes, so the initial page is set up here.
        changeFabView(0)
    }
    private fun changeFabView(position: Int) {
        // Both conditions are needed. A null project is checked as owner 0 and status 0.
        if (position == 0 && ProjectOperateHelper.isCanOperate( mShopProjectEntity?.owner ?: 0,mShopProjectEntity?.status ?: 0)){
            fab_new.visibility = View.VISIBLE
            showFilter(true)
        }else{
            showFilter(false)
            fab_new.visibility = View.GONE
        }
    }

    private fun showFilter(isShow: Boolean) {
        if (isShow){
            setRightText(getString(R.string.filter))
            setRightTextClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    ARouter.getInstance().build("/App/selectUsers2")
                        .withInt("target", SelectUsersActivity.TARGET_INTERNAL)
                        .withBoolean("single", true)
                        .navigation(this@LogsActivity,0)
                }
            })
        }else{
            // Clears the label and installs a no-op listener, which replaces the picker listener.
            setRightText("")
            setRightTextClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                }
            })
        }
    }

    // Each LogsFragment adds one listener here from its onViewCreated.
    private val mListeners = ArrayList<onAcceptanceReportSearchConditionListener>()

    interface onAcceptanceReportSearchConditionListener {
        fun onChange(key: Int, user: Int)
    }

    fun setOnSearchConditionListener(listener: onAcceptanceReportSearchConditionListener) {
        mListeners.add(listener)
    }

    // Sends the current project and author pair to every listener, and each listener reloads its
    // tab from page 0.
    private fun onChange() {
        for (mListener in mListeners) {
            mListener.onChange(params_contract, param_author)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null)
            return
        // Result CHECK_OBJECT_RESULT_CODE brings a project under "bean". It becomes the search
        // text, the list filter and the target for new logs.
        if (resultCode == IntentConstant.CHECK_OBJECT_RESULT_CODE) {
            val bean =
                (data.getSerializableExtra("bean") as? ShopProjectEntity) ?: return
            mShopProjectEntity = bean
            bean.let {
                findViewById<ClearEditText>(R.id.et_search).setText(bean.name)
                params_contract = bean.id
                onChange()
            }
        }

        // Result ADD_CONTACTS_RESULT_CODE brings a contacts list. Only the first entry is used,
        // since selection is single. An empty list leaves the author filter unchanged.
        if (resultCode == IntentConstant.ADD_CONTACTS_RESULT_CODE) {
            val contacts = (data.getSerializableExtra("contacts") as? MutableList<*>) ?: return
            if (contacts.isEmpty())
                return
            // The picked user's name replaces the filter label in the toolbar.
            setRightText((contacts[0] as UserEntity).name)
            param_author = (contacts[0] as UserEntity).id
            onChange()
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_logs
    }
}
