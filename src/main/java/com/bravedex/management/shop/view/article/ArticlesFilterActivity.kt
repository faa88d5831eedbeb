package com.bravedex.management.shop.view.article

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import kotlinx.android.synthetic.main.activity_articles_filter.*

@Route(path = "/App/ArticlesFilter")
class ArticlesFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    // Filled from the "filter" extra by ArticlesFilterActivity$$ARouter$$Autowired
    @JvmField
    var articleFilter: ArticleEntity? = null

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_articles_filter
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        setRightText(getString(R.string.reset))

        initOnClick()
        updateView()
    }

    private fun updateView() {
        // The labels show only the stored names; the ids are not displayed.
        articleFilter?.let {
            item_brand.setRightText(it.brandName)
            item_zone.setRightText(it.zoneName)
        }
    }

    private fun initOnClick() {
        // A caller that passed no filter gets an empty ArticleEntity, so the later safe calls on
        // articleFilter find an object.
        if(articleFilter==null){
            articleFilter = ArticleEntity()
        }
        item_brand.setOnClickListener(this)
        item_zone.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
        setRightTextClickListener {
            // Reset discards both choices and redraws the labels from the empty entity.
            articleFilter = ArticleEntity()
            updateView()
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v?:return
        when (v.id) {
            R.id.btn_submit -> {
                val intent = Intent()
                intent.putExtra("filter", articleFilter)
                // CHECK_ARTICLE_FILTER_RESULT_CODE is the resultCode ArticlesActivity checks before
                // reading "filter".
                setResult(IntentConstant.CHECK_ARTICLE_FILTER_RESULT_CODE,intent)
                finish()
            }
            R.id.item_brand -> {
                // The brand and zone pickers both use request code 0. Their replies are told apart
                // by resultCode, CHECK_BRAND_RESULT_CODE or CHECK_REGION_RESULT_CODE.
                ARouter.getInstance().build("/App/ShopCommonSelect")
                    .withInt("type",PageConstant.BRAND)
                    .navigation(this,0)
            }
            R.id.item_zone -> {
                // Unlike the brand picker, this route gets no type extra.
                ARouter.getInstance().build("/App/SelectRegion").navigation(this,0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?:return
        // Each branch also needs a "bean" extra of the matching type; otherwise the label and the
        // filter stay as they were.
        when(resultCode){
            IntentConstant.CHECK_BRAND_RESULT_CODE->{
                data.getSerializableExtra("bean")?.let {
                    if(it is BrandEntity){
                        // The label and the filter are updated together, so a later submit returns
                        // what is shown.
                        item_brand.setRightText(it.`val`)
                        articleFilter?.brand = it.id
                        articleFilter?.brandName = it.`val`
                    }
                }
            }
            IntentConstant.CHECK_REGION_RESULT_CODE->{
                data.getSerializableExtra("bean")?.let {
                    if(it is DepartmentEntity){
                        item_zone.setRightText(it.name)
                        articleFilter?.zone = it.id
                        articleFilter?.zoneName = it.name
                    }
                }
            }
        }
    }
}
