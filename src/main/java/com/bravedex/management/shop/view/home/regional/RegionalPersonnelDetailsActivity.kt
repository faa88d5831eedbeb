package com.bravedex.management.shop.view.home.regional

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.contract.RegionalPersonnelDetailsContract
import com.bravedex.management.shop.mvp.model.DepartmentModel
import com.bravedex.management.shop.mvp.presenter.RegionalPersonnelDetailsPresenter
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener

class RegionalPersonnelDetailsActivity : BaseActivity<RegionalPersonnelDetailsContract.View, RegionalPersonnelDetailsPresenter>(), RegionalPersonnelDetailsContract.View {
    @Autowired(name = "Entity")
    @JvmField
    var userEntity: UserEntity? = null

    override fun setLayID(): Int = R.layout.activity_regional_personnel_details

    override fun initPresenter(): RegionalPersonnelDetailsPresenter = RegionalPersonnelDetailsPresenter()

    override fun todo() {
        initOnClick()
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { finish() }
        userEntity?.let {
            ImageloadUtils.loadCenterCrop(this, findViewById<ImageView>(R.id.avatar), it.headurl, 0, 0)
            val tvName = findViewById<TextView>(R.id.tv_name)
            tvName.text = it.name
            findViewById<ItemViewGroup>(R.id.item_telephone).setRightText(it.mobile)
            findViewById<ItemViewGroup>(R.id.item_title).setRightText(it.title)
            // Only an extprops value of exactly "1" shows the manager label and hides the
            // set-manager button, so that action is offered only to people without the label.
            if (it.extprops == "1") {
                findViewById<ItemViewGroup>(R.id.item_office).setRightText("区域负责人")
                findViewById<TextView>(R.id.tv_setup_manager).visibility = View.GONE
            } else {
                findViewById<ItemViewGroup>(R.id.item_office).setRightText("")
                findViewById<TextView>(R.id.tv_setup_manager).visibility = View.VISIBLE
            }
            // Only status 2 shows the invite button; any other status hides it.
            if (it.status == 2) {
                findViewById<TextView>(R.id.tv_invite).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_invite).visibility = View.GONE
            }
        }
    }

    private fun initOnClick() {
        findViewById<TextView>(R.id.tv_move).setOnClickListener {
            userEntity?.let { user ->
                DialogUtils.getInstance().showWarningDialog(this, getString(R.string.point), "是否确定移出？", object : MyDialogOnClickListener() {
                    override fun onConfirm() {
                        super.onConfirm()
                        // Sends the user's id as a string with a department value of 0. The screen
                        // closes only from onSuccess, so if the request does not succeed the user
                        // stays on this page.
                        DepartmentModel().setUserDepartment(user.id.toString(), 0, object : OnHttpSuccessListener() {
                            override fun onSuccess(tag: Any?, data: String?) {
                                finish()
                            }

                        })
                    }

                })
            }
        }
        findViewById<TextView>(R.id.tv_setup_manager).setOnClickListener {
            userEntity?.let { user ->
                DialogUtils.getInstance().showWarningDialog(this, "提示", "是否确定设置该成员为区域负责人？", object : MyDialogOnClickListener() {
                    override fun onConfirm() {
                        super.onConfirm()
                        // The result comes back through onSetupSuccess.
                        presenter.setDepartmentManager(user.department, user.id)
                    }

                })
            }
        }
        findViewById<TextView>(R.id.tv_invite).setOnClickListener {
            userEntity?.let {
                // Sent without a confirmation dialog, unlike the other two actions.
                presenter.sendInvite(it.id)
            }
        }
    }

    /**
     * Repeats the extprops == "1" branch of initView on the views only; userEntity itself is not
     * updated, so its extprops keeps the old value.
     */
    override fun onSetupSuccess() {
        showToast("设置成功")
        findViewById<TextView>(R.id.tv_setup_manager).visibility = View.GONE
        findViewById<ItemViewGroup>(R.id.item_office).setRightText("区域负责人")
    }

    override fun onSendInviteSuccess() {
        showToast("已发送邀请")
        // Hiding the button after success stops the same invite being sent again from this screen.
        findViewById<TextView>(R.id.tv_invite).visibility = View.GONE
    }
}
