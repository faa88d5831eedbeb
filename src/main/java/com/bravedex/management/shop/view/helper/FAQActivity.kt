/*
 * Shows a fixed, in-code list of five questions in an expandable list. Each entry pairs a question
 * string with a nested FAQEntity built from its answer string, and the adapter receives the list
 * together with this activity as context.
 */
package com.bravedex.management.shop.view.helper

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.FAQExpandGroupListAdapter
import com.bravedex.management.shop.entity.FAQEntity
import kotlinx.android.synthetic.main.activity_faq.*

import java.util.ArrayList

class FAQActivity: BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun setLayID(): Int = R.layout.activity_faq

    override fun todo() {
        setToolbarTitle("常见问题")
        val list:ArrayList<FAQEntity> = ArrayList()
        // The number at the start of each question string sets its displayed number, and the list
        // order decides its position.
        list.add(FAQEntity("1.购买会员后可以退款吗？", FAQEntity("VIP会员服务属于虚拟增值服务，会员充值到账后及时生 效使用，故无法退费，建议您正常使用。")))
        list.add(FAQEntity("2.收不到验证码怎么办？", FAQEntity("has nothing to do with you")))
        list.add(FAQEntity("3.无法跳转到项目页面？", FAQEntity("has nothing to do with you")))
        list.add(FAQEntity("4.是否可以注销我的账户？", FAQEntity("has nothing to do with you")))
        list.add(FAQEntity("5.我的申请被拒了，在哪里进行重审？", FAQEntity("has nothing to do with you")))
        val adapter = FAQExpandGroupListAdapter()
        adapter.setData(this, list, false)
        expandable_list.setAdapter(adapter)

    }
}
