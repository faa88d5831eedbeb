package com.bravedex.management.shop.view.document

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.setGone
import com.bravedex.management.common.utils.setVisible
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.DocumentModel
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_doc_new_folder.*

class DocNewFolderActivity : BaseActivity<Any, BasePresenter<Any>>() {

    companion object {

        /**
         * Both constants serve as INameEntity ids in types and as values of currentType, so
         * selectType can copy an entity id straight into currentType.
         */
        const val ORDINARY = 1 //普通

        const val ENCRYPT = 2 // 加密
    }

    // Filled from the route extra "ownership" and passed unchanged to newFolder; it stays 0 when
    // the extra is absent.
    @JvmField
    @Autowired(name = "ownership")
    var param_ownership = 0

    // Filled from the route extra "id" and passed to newFolder after the ownership; it defaults to
    // 0.
    @JvmField
    @Autowired(name = "id")
    var param_doc_id = 0

    override fun setLayID() = R.layout.activity_doc_new_folder

    override fun initPresenter() = BasePresenter<Any>()

    // The order must match the list shown in the dialog, because selectType maps the clicked
    // position straight back into this list.
    val types = mutableListOf<INameEntity>()

    // Starts as ORDINARY so that it agrees with the label initView sets from types[0].
    var currentType = ORDINARY

    override fun todo() {
        setToolbarTitle("新建文件夹")
        initView()
        initOnClick()
    }

    private fun initView() {
        types.add(INameEntity(ORDINARY, "普通文件"))
        types.add(INameEntity(ENCRYPT, "加密文件"))
        item_type.setRightText(types[0].name)
    }

    private fun initOnClick() {
        item_type.setOnClickListener {
            selectType()
        }
        btn_submit.setOnClickListener {
            createFolder()
        }
    }

    private fun createFolder() {
        val name = item_name.getText()
        // The password is read for both types; for an ordinary folder selectType has cleared it,
        // so an empty string is normally sent.
        val password = item_psw.getText()
        when {
            isEmpty(name) -> {
                showToast("请输入文件名称")
                return
            }
            // Only an encrypted folder requires a password; for ORDINARY an empty one passes this
            // check.
            currentType == ENCRYPT && isEmpty(password) -> {
                showToast("请输入密码")
                return
            }
            else -> {
                val model = DocumentModel()
                // The listener handles success only, so after a failed request the screen stays
                // open with its input intact.
                model.newFolder(name, password, param_ownership, param_doc_id, object : OnHttpSuccessListener() {
                    override fun onSuccess(tag: Any?, data: String?) {
                        // 文件夹创建成功事件
                        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_DOCUMENT_LIST))
                        finish()
                    }
                })
            }
        }
    }

    private fun selectType() {
        DialogUtils.getInstance().showListDialog(this, types.toList(), object : DialogUtils.OnDialogListClickListener {
            override fun onSelect(position: Int) {
                val entity = types[position]
                currentType = entity.id
                item_type.setRightText(entity.name)
                if (entity.id == ORDINARY) {
                    // Hiding alone would leave old text that createFolder still reads, so the row
                    // is also cleared.
                    item_psw.setGone(true)
                    item_psw.setRightText("")
                } else {
                    item_psw.setVisible(true)
                }
            }
        })
    }
}
