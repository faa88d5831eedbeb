/*
 * Lets the user look up a company by the typed text and apply to join it. Typing toggles the query
 * button, and pressing it copies the text into key and asks the presenter for a match. The answer
 * comes back through onShowData, which fills the detail rows, stores the company id in param_org
 * and enables submit. Submit sends param_org to the presenter, and onApplySuccess opens the main
 * route and finishes all activities.
 */
package com.bravedex.management.shop.view.user

import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CompanEntity
import com.bravedex.management.shop.mvp.contract.JoinTheTeamContract
import com.bravedex.management.shop.mvp.presenter.JoinTheTeamPresenter
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import kotlinx.android.synthetic.main.activity_join_the_company.*

class JoinTheCompanyActivity : BaseActivity<JoinTheTeamContract.View, JoinTheTeamPresenter>(),
    JoinTheTeamContract.View {

    // Holds the search text as it was when the query button was pressed; later edits have no
    // effect until the next press.
    private var key = ""
    // Id of the last found company, as a string. A later search with no match leaves it as it was,
    // but submit is disabled then.
    private var param_org = ""

    override fun setLayID(): Int {
        return R.layout.activity_join_the_company
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.joinTheTeam))
        addTextChange()
    }

    private fun addTextChange() {
        ed_company.addTextChangedListener(object : SimplifyTextWatcher() {

            override fun afterTextChanged(s: String) {
                // The query button is blue and enabled only while the field has text, so an empty
                // search cannot be sent.
                if (!TextUtils.isEmpty(s)) {
                    et_inquire.setTextColor(
                        ContextCompat.getColor(
                            this@JoinTheCompanyActivity,
                            R.color.blue_42B0ED
                        )
                    )
                    et_inquire.setEnabled(true)
                } else {
                    et_inquire.setTextColor(
                        ContextCompat.getColor(
                            this@JoinTheCompanyActivity,
                            R.color.color_898888
                        )
                    )
                    et_inquire.setEnabled(false)
                }
            }
        })
        et_inquire.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                key = ed_company.text.toString()
                searchCompany()
            }
        })

        btn_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                presenter?.joinCompany(param_org)

            }

        })
    }

    private fun searchCompany() {
        presenter?.getCompany(0, key = key)
    }

    override fun initPresenter(): JoinTheTeamPresenter {
        return JoinTheTeamPresenter()
    }

    override fun onShowData(data: CompanEntity) {
        // An id of 0 means no match. For example, a result with id 57 stores "57", enables submit
        // and shows the details, while id 0 disables submit and shows the empty view.
        if (data.id != 0) {
            param_org = data.id.toString()
            btn_submit.setEnabled(true)
            item_name.setRightText(data.name)
            item_contact.setRightText(data.contactor)
            item_phone.setRightText(data.telephone)
            item_address.setRightText(data.address)
            initUi(true)
        } else {
            btn_submit.setEnabled(false)
            initUi(false)
        }
    }

    // true shows the company details and hides the empty view; false does the reverse.
    private fun initUi(b: Boolean) {
        if (b) {
            empty_view_layout.setVisibility(View.GONE)
            content_view_layout.setVisibility(View.VISIBLE)
            empty_icon.setImageResource(R.drawable.kongzhuangtai)
            empty_content.setText("没有找到相关信息")
        } else {
            empty_view_layout.setVisibility(View.VISIBLE)
            content_view_layout.setVisibility(View.GONE)
        }
    }

    override fun onApplySuccess() {
        showToast(R.string.Application_as_been_issued_Please_wait_for_company_approval)
        ARouter.getInstance().build("/App/AppMain").navigation()
        ActivityUtils.finishAllActivities()
    }
}
