/*
 * Hosts a DocumentationFragment as the root of a document tree. The root comes from the first
 * non-null routed entity, checked as project, then shop project, then shop, and falls back to the
 * user's personal documents. The activity implements GlobalMenu, which lets the fragment reach the
 * toolbar's right icon and show or hide the storage icon. The toolbar back button closes the
 * activity at the root and pops a fragment otherwise.
 */
package com.bravedex.management.shop.view.document

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DocumentEntity
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.view.dialog.DialogSpace
import kotlinx.android.synthetic.main.activity_documentation_root.*

class DocumentationRootActivity : BaseActivity<Any, BasePresenter<Any>>(), DocumentationFragment.GlobalMenu {

    @JvmField
    @Autowired(name = "Project")
    var mProjectEntity: ProjectEntity? = null

    @JvmField
    @Autowired(name = "ShopProject")
    var mShopProjectEntity: ShopProjectEntity? = null

    @JvmField
    @Autowired(name = "Shop")
    var mShopEntity: ShopEntity? = null

    // Passed to every root fragment; the personal-documents branch overwrites it with the
    // logged-in user's owner.
    @JvmField
    @Autowired(name = "owner")
    var param_owner = 0

    override fun setLayID() = R.layout.activity_documentation_root

    override fun initPresenter() = BasePresenter<Any>()

    override fun todo() {
        setToolbarTitle("文档")
        setBackOnClickListener {
            // With one back stack entry left the activity finishes instead of popping, which would
            // otherwise leave the container empty.
            if (supportFragmentManager.backStackEntryCount == 1) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
        val rootEntity: DocumentEntity
        // The branches run in order, so when several entities are routed the project wins, then
        // the shop project, then the shop.
        when {
            mProjectEntity != null -> {
                // A null owner on the entity becomes 0; both project kinds pass type code 2, while
                // the shop branch passes 5.
                rootEntity = DocumentEntity(mProjectEntity!!.name, 2, mProjectEntity!!.folder, mProjectEntity?.owner ?: 0)
                // Level 1 is set on the three entity roots only; the personal root keeps the
                // default from its constructor.
                rootEntity.level = 1
                loadRootFragment(R.id.rl_content, DocumentationFragment.newInstance(rootEntity, param_owner, this)) //项目根目录
            }
            mShopProjectEntity != null -> {
                rootEntity = DocumentEntity(mShopProjectEntity!!.name, 2, mShopProjectEntity!!.folder, mShopProjectEntity?.owner ?: 0)
                rootEntity.level = 1
                loadRootFragment(R.id.rl_content, DocumentationFragment.newInstance(rootEntity, param_owner, this)) //项目根目录
            }
            mShopEntity != null -> {
                rootEntity = DocumentEntity(mShopEntity!!.name, 5, mShopEntity!!.folder, mShopEntity?.owner ?: 0)
                rootEntity.level = 1
                loadRootFragment(R.id.rl_content, DocumentationFragment.newInstance(rootEntity, param_owner, this)) //门店根目录
            }
            else -> {
                // Personal documents ignore the routed owner and use the owner of the logged-in
                // user.
                param_owner = UserUtils.getInstance().loginUserInfo.owner
                // This uses the three-argument constructor, so no owner value is given for the
                // personal root.
                rootEntity = DocumentEntity("文档", -200, 0)
                loadRootFragment(R.id.rl_content, DocumentationFragment.newInstance(rootEntity, param_owner, this)) //个人文档根目录
            }
        }
    }

    // Gives the fragment the toolbar's right ImageView so it can attach its own menu icon and
    // actions.
    override fun getMenuView(): ImageView {
        return findViewById(R.id.toolbar_right_iv)
    }

    // The fragment reports whether it shows the root; only then is the storage icon visible, and
    // each call sets a new listener that opens DialogSpace.
    override fun getDocRoot(isRoot: Boolean) {
        if (isRoot) {
            iv_storage.visibility = View.VISIBLE
            iv_storage.setOnClickListener {
                DialogSpace().show(supportFragmentManager, "DialogSpace")
            }
        } else {
            iv_storage.visibility = View.GONE
        }
    }
}
