/*
 * Gate screen for a user without a team. It offers only two ways out: open the join-company route,
 * or sign out, request the login route and then finish every activity in the stack. Back is
 * swallowed, so there is no other way off this screen.
 */
package com.bravedex.management.shop.view.user

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import kotlinx.android.synthetic.main.activity_join_or_create_team.*

class JoinOrCreateTeamActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun setLayID(): Int {
        return R.layout.activity_join_or_create_team
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.team))
        teamId.setOnClickListener {
            ARouter.getInstance().build("/App/JoinTheCompany").navigation()
        }
        signOut.setOnClickListener {
            // Sign-out happens first, then the login route is requested, and only then are all
            // activities finished.
            UserUtils.getInstance().signOut()
            ARouter.getInstance().build("/App/LoginAct").navigation()
            ActivityUtils.finishAllActivities()
        }
    }

    override fun onBackPressedSupport() {
        // Back is disabled on this screen; the user must join a team or sign out.
    }
}
