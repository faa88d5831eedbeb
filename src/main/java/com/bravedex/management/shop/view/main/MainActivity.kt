package com.bravedex.management.shop.view.main

import android.Manifest
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.cache.AppCache
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.BadgeView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.NotificationModel
import com.bravedex.management.shop.mvp.model.UModel
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DrawImageUtils
import com.tencent.bugly.beta.Beta

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *app主页面
 */
class MainActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    override fun isRegisterEventBus(): Boolean = true//是否需要倾听EventBus

    /**
     * app页面最底部的 Menu （文字上面的Icon）
     */
    private val selectRes = intArrayOf(
        R.drawable.icon_home_n,
        R.drawable.icon_home_notification_n,
        R.drawable.icon_work_n,
        R.drawable.icon_mine_n
    )
    /**
     * Indexed by tab position, like selectRes. showFragment draws the entry from this array on the
     * selected tab and from selectRes on every other tab, so both arrays must keep the same
     * four-tab order as mTextViews and fragments.
     */
    private val unSelectRes = intArrayOf(
            R.drawable.icon_home_s,
        R.drawable.icon_home_notification_s,
        R.drawable.icon_work_s,
        R.drawable.icon_mine_s
    )

    /**
     * Filled by initHomeMenu in the order home, notification, work, my. A text's position in this
     * array is the tab index passed to showFragment.
     */
    private var mTextViews: Array<TextView>? = null//（文字）

    /**
     * Slot k holds the fragment for tab k and pairs with the fragment manager tag main_tab_k.
     * Slots start null, and initFragments fills them either from the manager or with a new
     * fragment.
     */
    private val fragments = arrayOfNulls<Fragment>(4)//跳转页面的集合
    /**
     * initFragments opens this transaction and showFragment shows and commits it. A new one is
     * opened on every tab switch, because a committed FragmentTransaction cannot be committed
     * again.
     */
    private var transaction: FragmentTransaction? = null//Fragment封装碎片，用于活动事务

    private var uModel: UModel? = null
    private var mNotificationModel: NotificationModel? = null



    override fun setLayID(): Int = R.layout.activity_main

    override fun todo() {
        setTAG(javaClass.name)
        hideLeft()//隐藏左边
        initView()//初始化底部导航相关视图
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()//p层
    }

    private fun initView() {
        initHomeMenu()//初始化底部导航
        requestPermission()//动态权限
        refreshXApis()//X系列Api
        Beta.checkUpgrade(false,false)//检查app更新
    }

    private fun refreshXApis() {
        AppCache.loadXApis()
    }
    //初始化底部导航
    private fun initHomeMenu() {
        val textView1 =  findViewById<TextView>(R.id.home_tv)//首页底部Menu文字
        val textView2 =  findViewById<TextView>(R.id.notification_tv)//消息底部Menu文字
        val textView3: TextView =  findViewById<TextView>(R.id.work_tv)
        val textView4: TextView =  findViewById<TextView>(R.id.my_tv)//我的
        mTextViews = arrayOf(textView1, textView2, textView3, textView4)//底部导航文字集合
        // Runs before the click listeners are attached, so tab 0 is shown and highlighted before
        // any click can arrive.
        showFragment(0)//展示新的Fragment
        for (textView in mTextViews!!) {//修饰进一步遍历
            textView.setOnClickListener(this)//设置点击事件
        }
    }

    private fun initFragments() {
        transaction = supportFragmentManager.beginTransaction()//执行事务操作
        // Looking up by tag first picks up fragments the manager already holds, for example after
        // the activity is recreated, so they are not added a second time.
        for (k in fragments.indices) {
            if (fragments[k] == null) {
                fragments[k] = supportFragmentManager.findFragmentByTag("main_tab_$k")
            }
        }
        if (fragments[0] == null) {
            fragments[0] = HomeFragment()//跳转页面也添加到底部导航bar里
            transaction!!.add(R.id.main_fragment_layout, fragments[0]!!, "main_tab_0")
        }
        if (fragments[1] == null) {
            fragments[1] = NotificationHomeFragment()//消息页面和fragment绑定
            transaction!!.add(R.id.main_fragment_layout, fragments[1]!!, "main_tab_1")
        }
        if (fragments[2] == null) {
            fragments[2] = WorkFragment()
            transaction!!.add(R.id.main_fragment_layout, fragments[2]!!, "main_tab_2")
        }
        if (fragments[3] == null) {
                fragments[3] = MineFragment()
            transaction!!.add(R.id.main_fragment_layout, fragments[3]!!, "main_tab_3")
        }
        // Hiding all four here means showFragment only has to show one. Without it, the previously
        // shown tab would stay visible under the new one.
        hideFragments(transaction)
    }

    /**
     * 底部导航栏消息事件数量
     */
    private fun updateNotificationNumber() {
        mNotificationModel = NotificationModel()
        // Creates a new model on each resume and sets the badge from the count returned on
        // success.
        mNotificationModel?.getMyEventNumbers(object : OnHttpEntityListener<Int>() {
            override fun onSucceed(tag: Any?, result: Int) {
                val badgeView = findViewById<View>(R.id.badgeView) as BadgeView
                // A count of 0 or less hides the badge. For example, 3 shows the badge with 3.
                if (result > 0) {
                    badgeView.setBadgeCount(result)
                    badgeView.visibility = View.VISIBLE
                } else {
                    badgeView.visibility = View.GONE
                }
            }
        })
    }

    private fun hideFragments(transaction: FragmentTransaction?) {
        for (fragment in fragments) {
            if (transaction != null && fragment != null) {
                transaction.hide(fragment)//隐藏fragment
            }
        }
    }

    /**
     * 展示新的Fragment
     * @param i 某一个页面位置
     */
    private fun showFragment(i: Int) {
        initFragments()//初始化Fragment
        val fragment = fragments[i]//跳转某一个页面
        // Both values are set by the initFragments call above, so in practice the show and commit
        // always run.
        if (transaction != null && fragment != null) {
            transaction!!.show(fragment)//显示页面
            transaction!!.commit()//提交事务
        }
        if (i <= mTextViews!!.size) {
            // Example for i = 2: text 2 gets color_444444 and icon unSelectRes[2], while texts 0,
            // 1 and 3 get color_A3A3A3 and their selectRes icons.
            for (j in 0 until mTextViews!!.size) {
                //TextView的文字颜色
                val color = if (i == j) R.color.color_444444 else R.color.color_A3A3A3

                //TextView的文字图标
                val drawable = if (i == j) unSelectRes[j] else selectRes[j]

                //设置底部文字图标
                DrawImageUtils.setDrawTop(this, mTextViews!![j], drawable)

                //设置底部文字颜色
                mTextViews!![j].setTextColor(ContextCompat.getColor(this, color))
            }
        }
    }

    /**
     * 点击事件监听
     */
    override fun onClick(v: View) {
        if (mTextViews != null) {
            // Compares the clicked view by identity against the four tab texts, and the matching
            // index becomes the tab index.
            for (j in mTextViews!!.indices) {
                //判断点击的是否为底部
                if (mTextViews!![j] === v) {
                    showFragment(j)//展示页面
                }
            }
        }
    }
   /**
    * Time of the last back press that showed the exit toast. It starts at 0, so the first press
    * always shows the toast.
    */
   private  var exitTime: Long = 0L
    /**
     * 两秒内再按一次返回键退出程序
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10,000 ms stores 10,000. A second press at 11,500 ms gives
            // 1,500, which is not over 2,000, so the activity finishes. A press at 13,000 ms
            // instead gives 3,000, which shows the toast again and restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                this@MainActivity.showToast(R.string.press_again_to_exit_the_program)//返回提示
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
            // A back key-down is consumed in both branches, so the default back handling never
            // runs for it. All other keys go to the base class.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 获取当前用户信息，只请求成功时才更新用户缓存
     */
    private fun refreshOnlineUser() {
        // Creates a new model on each call and replaces the previous reference.
        uModel = UModel()
        uModel?.refreshOnlineUser(object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String) {
                // The cache is written only on success. Event SET_MY_INFO is posted after the save,
                // so subscribers read the new data.
                UserUtils.getInstance().saveUserInfo(data)
                EventBusUtils.post(EventMessage<Any>(EventCode.SET_MY_INFO))
            }
        })
    }

    /**
     * Runs on every return to this screen, so the stored user and the badge count reflect changes
     * made elsewhere.
     */
    override fun onResume() {
        super.onResume()
        refreshOnlineUser()
        updateNotificationNumber()
    }

    override fun onDestroy() {
        super.onDestroy()
        if( uModel !=null){
            uModel =null
        }
        if( mNotificationModel !=null){
            mNotificationModel =null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//MAIN主线程执行，BACKGROUND后台线程执行
    fun onReceiver(msg: EventMessage<*>) {
        //收到对应事件时刷新在线用户信息
        when (msg.code) {
            // Only code REFRESH_MY_INFO triggers a refresh. All other codes are ignored.
            EventCode.REFRESH_MY_INFO -> {
                refreshOnlineUser()
            }
            else -> {

            }
        }
    }

    companion object {
        /**
         * Requested together by requestPermission, which runs once from initView.
         */
        val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE)
    }
    /**
     * 申请需要进行检测的权限
     */
    private fun requestPermission() {
        // The array is spread into varargs. When shouldRequest.again(true) is called, the request
        // is shown again to a user who denied it before.
        PermissionUtils.permission(*permissions).rationale { _, shouldRequest ->
            //如果您之前拒绝过，下次进入此页面主动提示用户开启
            //再次申请权限
            shouldRequest.again(true)
        }.callback(object : PermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: List<String>) {
                //权限允许

                LogUtils.d(permissionsGranted)
            }

            // Runs when any permission is refused. The toast points the user to system settings,
            // and permanently denied permissions are only logged.
            override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                //权限拒绝

                ToastUtils.showShort("您拒绝相应的权限,因此App部分功能无法正常使用，请到系统权限设置页面开启相关权限")
                if (permissionsDeniedForever.isNotEmpty()) {
                    //"永久拒绝"权限
                }
                LogUtils.d(permissionsDeniedForever, permissionsDenied)
            }
        })
                .theme { activity -> ScreenUtils.setFullScreen(activity) }
                .request()
    }


}
