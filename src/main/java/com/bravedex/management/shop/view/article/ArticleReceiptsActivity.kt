package com.bravedex.management.shop.view.article

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.MySlidingTabLayout
import com.bravedex.management.common.widget.NoScrollViewPager
import com.bravedex.management.shop.R
import kotlinx.android.synthetic.main.activity_article_receipts.*

@Route(path = "/App/ArticleReceipts")
class ArticleReceiptsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Filled from the "article" extra by ArticleReceiptsActivity$$ARouter$$Autowired
    @JvmField
    var articleId:Int = 0


    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_article_receipts
    }

    override fun todo() {
        setToolbarTitle("回执情况")
        initViewPage()
    }

    private fun initViewPage(){
        val fragmentsList: ArrayList<Fragment> = ArrayList()
        // The flag true goes to the first tab and false to the second, matching the order of the
        // tab titles below.
        fragmentsList.add(ReceiptListFragment.newInstance(articleId,true))
        fragmentsList.add(ReceiptListFragment.newInstance(articleId,false))

        (view_pager as NoScrollViewPager).setScroll(false)
        val tabs = arrayOf<String>("已提交回执", "未提交回执")
        (mTabLayout as MySlidingTabLayout).setViewPager(view_pager,tabs,this,fragmentsList)

    }
}
