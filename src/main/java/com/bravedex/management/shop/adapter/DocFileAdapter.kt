/*
 * Shows document and folder rows in item_doc_layout and switches between a browsing mode and two
 * selection modes. setType stores the mode and rewrites each entity's isEdit flag, then redraws
 * every row. convert reads isEdit and currentType to decide whether a row shows its checkbox or
 * its operate button. fileIds and folderIds build their results from the isP_checke flag kept on
 * each entity, not from the checkbox views. Taps on iv_operate are delivered through the library's
 * child-click mechanism.
 */
package com.bravedex.management.shop.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DocumentEntity
import com.bravedex.management.shop.view.document.DocHelper
import com.norbemex.baselibrary.utils.DateUtil

class DocFileAdapter : BaseQuickAdapter<DocumentEntity, BaseViewHolder>(R.layout.item_doc_layout) {
    /**
     * 当前状态
     */
    var currentType = TYPE_VIEW
        private set

    init {
        // Registering iv_operate as a child-click view sends taps on it to the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.iv_operate)
    }

    override fun convert(helper: BaseViewHolder, item: DocumentEntity) {
        val iv_icon = helper.getView<ImageView>(R.id.iv_icon)
        helper.setText(R.id.tv_file_name, item.name)
        helper.setText(R.id.tv_people_name, item.creatorName)
        helper.setText(R.id.tv_mkdate, DateUtil.formatToYMD_HM(item.mkdate))
        // Both lines are hidden only when creatorName is empty and mkdate is 0 together; if either
        // one is present, both lines are shown.
        if (TextUtils.isEmpty(item.creatorName) && item.mkdate == 0L) {
            helper.getView<View>(R.id.tv_people_name).visibility = View.GONE
            helper.getView<View>(R.id.tv_mkdate).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.tv_people_name).visibility = View.VISIBLE
            helper.getView<View>(R.id.tv_mkdate).visibility = View.VISIBLE
        }
        // Folders get one of three icons for encryption_status 0, 1 or 2, and every non-folder
        // gets the same file icon.
        if (item.isFolder) {
            when (item.encryption_status) {
                0 -> {
                    iv_icon.setImageResource(R.drawable.fitype_icon_tsbg_folder)
                }
                1 -> {
                    iv_icon.setImageResource(R.drawable.icon_doc_folder_encryption)
                }
                2 -> {
                    iv_icon.setImageResource(R.drawable.icon_doc_folder_unlock)
                }
            }
        } else {
            iv_icon.setImageResource(R.drawable.icon_doc_file_txt)
        }
        // Starts hidden on every bind so a recycled row does not keep it; only the browsing branch
        // below can show it again.
        helper.getView<View>(R.id.iv_operate).visibility = View.GONE
        // In selection modes the checkbox appears only for rows the current mode accepts. Share
        // selection accepts files only, and delete selection accepts any entry that
        // DocHelper.isSystemFolder rejects. Its checked state comes from isP_checke.
        if (item.isEdit) {
            helper.getView<View>(R.id.iv_operate).visibility = View.GONE
            val cb_select = helper.getView<CheckBox>(R.id.cb_select)
            if (cb_select != null) {
                if (currentType == TYPE_SELECT_SHARE && !item.isFolder) {
                    cb_select.visibility = View.VISIBLE
                    cb_select.isChecked = item.isP_checke
                } else if (currentType == TYPE_SELECT_DELETE && !DocHelper.isSystemFolder(item)) {
                    cb_select.visibility = View.VISIBLE
                    cb_select.isChecked = item.isP_checke
                } else {
                    cb_select.visibility = View.GONE
                }
            }
        } else {
            // In browsing mode the operate button needs isCanOperate and a non-system entry, and
            // the checkbox is always hidden.
            if (item.isCanOperate && !DocHelper.isSystemFolder(item)) {
                helper.getView<View>(R.id.iv_operate).visibility = View.VISIBLE
            }
            helper.getView<View>(R.id.cb_select).visibility = View.GONE
        }
    }

    /**
     * 设置状态
     */
    fun setType(type: Int) {
        currentType = type
        val data = this.data
        if (data != null) {
            for (entity in data) {
                // Returning to TYPE_VIEW clears every check, so the next selection starts empty.
                // Switching between the two selection modes keeps existing checks.
                if (currentType == TYPE_VIEW) {
                    entity.isP_checke = false
                    entity.isEdit = false
                } else {
                    entity.isEdit = true
                }
            }
        }
        // A full refresh is used because every entity's flags may have changed.
        notifyDataSetChanged()
    }

    /**
     * 选中文件的id，逗号分隔
     */
    val fileIds: String
        get() {
            // Collects checked non-folder entities and joins their ids with commas. For example,
            // checked files 5 and 9 give "5,9", and no checked files give an empty string.
            val data = this.data
            val datas: MutableList<DocumentEntity> = ArrayList()
            for (entity in data) {
                if (entity.isP_checke && !entity.isFolder) {
                    datas.add(entity)
                }
            }
            val stringBuffer = StringBuffer()
            for (datum in datas) {
                stringBuffer.append(datum.id).append(",")
            }
            // Drops the single trailing comma that the loop leaves after the last id.
            return if (stringBuffer.length > 0) stringBuffer.substring(0, stringBuffer.length - 1) else ""
        }

    /**
     * 选中文件夹的id，逗号分隔
     */
    val folderIds: String
        get() {
            // Works like fileIds but keeps only checked folders. For example, checked folders 3
            // and 7 give "3,7".
            val data = this.data
            val datas: MutableList<DocumentEntity> = ArrayList()
            for (entity in data) {
                if (entity.isP_checke && entity.isFolder) {
                    datas.add(entity)
                }
            }
            val stringBuffer = StringBuffer()
            for (datum in datas) {
                stringBuffer.append(datum.id).append(",")
            }
            return if (stringBuffer.length > 0) stringBuffer.substring(0, stringBuffer.length - 1) else ""
        }

    companion object {
        /**
         * These are the mode values passed to setType and compared against currentType in convert.
         */
        const val TYPE_VIEW = 1
        const val TYPE_SELECT_DELETE = 2
        const val TYPE_SELECT_SHARE = 3
    }
}
