/*
 * Shows the locally stored user's profile and lets the user change the avatar, birthday, gender
 * and name. The avatar is uploaded at once when picked. The other fields are sent together through
 * UModel.modify when the toolbar's right-hand text is tapped. param_name, param_gender and
 * param_birthday are shared state: setData seeds the gender, the gender dialog updates it, and the
 * submit handler reads it. Both a successful upload and a successful submit post REFRESH_MY_INFO
 * on the event bus.
 */
package com.bravedex.management.shop.view.setting

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.mvp.model.UModel
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.ListDialog
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import com.norbemex.baselibrary.utils.aop.Permission
import com.yanzhenjie.album.Album

/**
 * The presenter is a bare BasePresenter, since network work goes through uModel rather than the
 * presenter.
 */
class UpdatePersonalDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    private var mRightTv: TextView? = null

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    var uModel: UModel? = null

    /**
     * The order matters. mRightTv must be found and uModel created before initSave wires the
     * submit click, and setData runs last so param_gender holds the user's current gender.
     */
    override fun todo() {
        setToolbarTitle("个人信息")
        mRightTv = findViewById(R.id.toolbar_right_tv)
        uModel = UModel()
        initSave()
        initOnClick()
        setData()
    }

    private fun initSave() {
        mRightTv?.text = getString(R.string.submit)
        mRightTv?.visibility = View.VISIBLE
        mRightTv?.setTextColor(ContextCompat.getColor(this, R.color.blue_42B0ED))
        mRightTv?.setOnClickListener {
            // Name and birthday are read from the views at tap time, so any date the picker put
            // into the birthday item is what gets sent. Gender comes only from param_gender, not
            // from view text.
            param_name = findViewById<ItemViewGroup>(R.id.name).text
            param_birthday = findViewById<ItemViewGroup>(R.id.user_birthday).text

            val map = mutableMapOf<String, Any>()
            map["gender"] = param_gender
            map["name"] = param_name
            map["birthday"] = param_birthday

            // The ?. skips the request once onDestroy has cleared uModel.
            uModel?.modify(map, object : OnHttpSuccessListener() {
                override fun onSuccess(tag: Any?, data: String?) {
                    this@UpdatePersonalDetailsActivity.showToast("修改成功")

                    // Other screens listening for REFRESH_MY_INFO reload the user's details after
                    // the change.
                    EventBusUtils.post(EventMessage(EventCode.REFRESH_MY_INFO))
                }
            })
        }
    }

    var param_name = ""
    /**
     * Stays 0 until setData finds a local user or the gender dialog makes a selection.
     */
    var param_gender = 0
    var param_birthday = ""

    private fun initOnClick() {
        findViewById<RelativeLayout>(R.id.item_head).setOnClickListener {
            updateUserHeadPortrait(findViewById(R.id.user_avatar))
        }
        findViewById<ItemViewGroup>(R.id.user_birthday).setOnClickListener {
            // The birthday item is handed to the picker, and the submit handler later reads the
            // date back from this same view's text.
            TimeSelectUtils.getInstance()
                .showYMD(this, findViewById<ItemViewGroup>(R.id.user_birthday))
        }
        findViewById<ItemViewGroup>(R.id.gender).setOnClickListener {
            selectSex()
        }
    }

    private fun selectSex() {
        // The current param_gender is passed as the preselected choice, so the dialog opens on the
        // gender that would be submitted.
        ListDialog(this, "选择性别", XConstant.mGenders).showSingleChoiceDialog(param_gender,
            object : ListDialog.OnItemClickListener<INameEntity> {
                override fun onSelect(entity: INameEntity?) {
                    // A null selection changes nothing, leaving both param_gender and the shown
                    // text as they were.
                    entity?.let {
                        param_gender = it.id
                        findViewById<ItemViewGroup>(R.id.gender).setRightText(it.name)
                    }
                }
            })
    }

    @Permission(value = [Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA])
    fun updateUserHeadPortrait(imageView: ImageView) {
        // multipleChoice is combined with selectCount(1), so the result holds at most one image.
        // The forEach still uploads each entry on its own.
        Album.image(this)
            .multipleChoice()
            .camera(true)
            .columnCount(3)
            .selectCount(1)
            .onResult { result ->
                run {
                    result.forEach { file ->
                        run {
                            // The picked path is wrapped in a one-item list to match postFile's
                            // list parameter.
                            val fileCheck = mutableListOf<String>()
                            fileCheck.add(file.path)
                            // The stored user's id is passed to the upload as a string.
                            val userInfo = UserUtils.getInstance().userInfoFromLocal
                            // 上传文件
                            FileUploadHelper.getInstance().postFile(
                                fileCheck,
                                11,
                                "${userInfo.id}",
                                true,
                                object : FileUploadHelper.OnFileUploadCall {
                                    // The new avatar is shown from the picked local file path
                                    // rather than from the url the callback receives.
                                    override fun onCall(url: String?) {
                                        // 更换为用户头像
                                        this@UpdatePersonalDetailsActivity.showToast(
                                            getString(R.string.update_avatar_successfully)
                                        )
                                        ImageloadUtils.loadImageCircleCropTrans(
                                            this@UpdatePersonalDetailsActivity,
                                            imageView,
                                            file.path,
                                            1
                                        )
                                        EventBusUtils.post(EventMessage(EventCode.REFRESH_MY_INFO))
                                    }
                                })
                        }
                    }
                }
            }
            .start()
    }

    override fun setLayID(): Int = R.layout.activity_personal_details

    private fun setData() {
        // If there is no local user, every item keeps its layout default and param_gender stays 0.
        val user = UserUtils.getInstance().getUserInfoFromLocal()
        if (null != user) {

            // 头像
            ImageloadUtils.loadImageCircleCropTrans(
                this@UpdatePersonalDetailsActivity,
                findViewById<ImageView>(R.id.user_avatar),
                user.headurl,
                1
            )
            // 生日
            val birthday = DateUtil.formatToYMD(user!!.birthday)
            // The raw birthday goes through DateUtil.formatToYMD before display, and this text is
            // what the submit handler sends unless the picker replaces it.
            findViewById<ItemViewGroup>(R.id.user_birthday).setRightText(birthday)

            // 姓名
            findViewById<ItemViewGroup>(R.id.name).setRightText(user!!.name)
            // 性别
            findViewById<ItemViewGroup>(R.id.gender).setRightText(XConstant.getGender(user!!.gender))
            // 所属部门
            findViewById<ItemViewGroup>(R.id.department).setRightText(user!!.departmentName)
            // 所属职位
            findViewById<ItemViewGroup>(R.id.office).setRightText(user!!.title)
            // 角色
            findViewById<ItemViewGroup>(R.id.role).setRightText(DataUtils.getRoleName(user!!.role))
            // Seeding this means a submit made without opening the gender dialog keeps the user's
            // existing gender.
            param_gender = user.gender
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing uModel makes any later submit tap a no-op through the ?. call in initSave.
        uModel = null
    }
}
