/*
 * Decides whether to show the completion-apply form or forward to the completion detail screen.
 * The choice depends on the completion record fetched for the injected project's subcontract. If
 * no project was injected, no request is made and li_content is left as it is.
 */
package com.bravedex.management.shop.view.completed

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CompletedEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.model.CompletedModel

import kotlinx.android.synthetic.main.activity_project_completed_apply.*

class ProjectCompletedApplyActivity :  BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var mProjectEntity: ShopProjectEntity? = null

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("竣工详情")
        getCompletion()
    }

    private fun getCompletion() {
        // 获取竣工信息
        if (mProjectEntity == null)
            return
        // The !! is safe here only because of the null return just above.
        CompletedModel().getCompletion(0, 0, 0, mProjectEntity!!.subcontract, object : OnHttpEntityListener<CompletedEntity>(){
            override fun onSucceed(tag: Any?, bean: CompletedEntity) {
                bean.let {
                    // Either a zero id or a zero status shows the form; for example, id 5 with
                    // status 0 shows it, while id 5 with status 1 forwards.
                    if (it.id == 0 || it.status == 0){
                        li_content.visibility = View.VISIBLE
                    }else{
                        // Forwards the same project entity as "bean", then finishes so that Back
                        // skips this screen.
                        ARouter.getInstance().build("/App/ProjectCompletedApplyDetail").withSerializable("bean", mProjectEntity).navigation()
                        finish()
                    }
                }
            }
        })
    }


    override fun setLayID(): Int {
        return R.layout.activity_project_completed_apply
    }
}
