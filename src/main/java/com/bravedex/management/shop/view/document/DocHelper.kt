/*
 * Decides which popup actions a user may take on cloud-disk documents, and keeps a local store of
 * folder passwords. The three menu builders read a DocumentEntity's ownership code, level and
 * attr, together with the current user's rights from UserUtils. competence gates the file and
 * folder menus and requires either the boss role on the same owner or being the creator; the
 * parent-folder menu checks only the owner. Folder passwords live in SharedPreferences as one JSON
 * list: saveLocalPassword stamps each entry, and isUnlock treats it as valid for ten minutes.
 * uploadFile connects the image picker to FileUploadHelper.
 */
package com.bravedex.management.shop.view.document

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DocPassWordEntity
import com.bravedex.management.shop.entity.DocumentEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.norbemex.baselibrary.constants.MenuConstants
import com.solsaza.baselib.gson.GsonUtils
import com.yanzhenjie.album.Album
import java.util.ArrayList

object DocHelper {
    /**
     * SharedPreferences key under which all saved folder passwords are kept as a single JSON
     * array.
     */
    private var DOC_PSW_INFO = "DocPswInfo"
    /**
     * Role ids passed to isComparisonRole. A user holding either role counts as boss only when the
     * owner also matches.
     */
    private val bossRoles = intArrayOf(1, 2)

    /**
     * 获取文件操作菜单
     */
    fun getFileOperations(document: DocumentEntity): MutableList<FunctionItem> {
        // Download is added first and unconditionally, so every file menu has at least this entry,
        // even for users without competence and for level 0.
        val list: MutableList<FunctionItem> = mutableListOf()
        list.add(FunctionItem(R.drawable.icon_pop_doc_download, "下载", MenuConstants.FUNCTION_DOC_DOWNLOAD))
        if (!competence(document)) {
            return list
        }
        // Level 0 files get only download. Ownership 0, 1, 2 and 5 give download, share, rename
        // and delete. Ownership 7 swaps share for cancel share, and 4 never offers sharing. Any
        // other ownership code leaves download alone.
        if (document.level != 0) {
            when (document.ownership) {
                0 -> {
                    list.add(FunctionItem(R.drawable.icon_pop_doc_share, "共享", MenuConstants.FUNCTION_DOC_SHARE))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_edit, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                }
                1 -> {
                    list.add(FunctionItem(R.drawable.icon_pop_doc_share, "共享", MenuConstants.FUNCTION_DOC_SHARE))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_edit, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                }
                2 -> {
                    list.add(FunctionItem(R.drawable.icon_pop_doc_share, "共享", MenuConstants.FUNCTION_DOC_SHARE))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_edit, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                }
                5 -> {
                    list.add(FunctionItem(R.drawable.icon_pop_doc_share, "共享", MenuConstants.FUNCTION_DOC_SHARE))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_edit, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                }
                // Level is already non-zero here, so this check only leaves out negative levels.
                4 -> {
                    if (document.level > 0) {
                        list.add(FunctionItem(R.drawable.icon_pop_doc_edit, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
                        list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                    }
                }
                7 -> {
                    list.add(FunctionItem(R.drawable.icon_pop_doc_cancel_share, "取消共享", MenuConstants.FUNCTION_DOC_CANCEL_SHARE))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_edit, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))

                }
            }
        }
        return list
    }

    /**
     * 获取文件夹操作菜单
     */
    fun getFolderOperations(document: DocumentEntity): MutableList<FunctionItem> {
        // Unlike files, folders get no default entry, so a user without competence sees an empty
        // list.
        val list: MutableList<FunctionItem> = mutableListOf()
        if (!competence(document)) {
            return list
        }
        // Level 0 folders and system folders (attr 2, see isSystemFolder) get no actions at all.
        if (document.level != 0 && document.attr != 2) {
            // Encrypted folders (attr 3) offer change password and cancel encryption instead of
            // encrypt. In both branches, ownership 0, 1, 4 and 5 get the full set. Ownership 2
            // gets it only when level is above 1, and other codes, such as 7, get nothing.
            if (document.attr == 3) {
                //加密文件夹操作菜单
                when (document.ownership) {
                    0, 1, 4, 5 -> {
                        list.add(FunctionItem(R.drawable.icon_pop_doc_edit, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
                        list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                        list.add(FunctionItem(R.drawable.icon_pop_doc_changepsw, "修改密码", MenuConstants.FUNCTION_DOC_CHANGE_PSW))
                        list.add(FunctionItem(R.drawable.icon_pop_doc_cancelpsw, "取消加密", MenuConstants.FUNCTION_DOC_CANCEL_PSW))
                    }
                    2 -> {
                        if (document.level > 1) {
                            list.add(FunctionItem(R.drawable.icon_pop_doc_edit, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
                            list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                            list.add(FunctionItem(R.drawable.icon_pop_doc_changepsw, "修改密码", MenuConstants.FUNCTION_DOC_CHANGE_PSW))
                            list.add(FunctionItem(R.drawable.icon_pop_doc_cancelpsw, "取消加密", MenuConstants.FUNCTION_DOC_CANCEL_PSW))
                        }
                    }
                }
            } else {
                //非加密文件夹操作菜单
                when (document.ownership) {
                    0, 1, 4, 5 -> {
                        list.add(FunctionItem(R.drawable.icon_pop_doc_edit, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
                        list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                        list.add(FunctionItem(R.drawable.icon_pop_doc_encrypt, "加密", MenuConstants.FUNCTION_DOC_ENCRYPT))
                    }
                    2 -> {
                        if (document.level > 1) {
                            list.add(FunctionItem(R.drawable.icon_pop_doc_edit, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
                            list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                            list.add(FunctionItem(R.drawable.icon_pop_doc_encrypt, "加密", MenuConstants.FUNCTION_DOC_ENCRYPT))
                        }
                    }

                }
            }

        }
        return list
    }

    /**
     * 获取公共操作菜单
     */
    fun getCommonOperations(parentDocument: DocumentEntity): MutableList<FunctionItem> {
        val list: MutableList<FunctionItem> = mutableListOf()
        // Only the owner comparison gates this menu, not competence, so a matching owner gets
        // entries without needing the boss role or the creator id.
        if (!UserUtils.getInstance().compareOwner(parentDocument.owner)) {
            return list
        }
        when (parentDocument.ownership) {
            0 -> {
                list.add(FunctionItem(R.drawable.icon_pop_doc_add, "新建文件夹", MenuConstants.FUNCTION_DOC_NEW))
                list.add(FunctionItem(R.drawable.icon_pop_doc_upload, "上传", MenuConstants.FUNCTION_DOC_UPLOAD))
                list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                list.add(FunctionItem(R.drawable.icon_pop_doc_share, "共享", MenuConstants.FUNCTION_DOC_SHARE))
            }
            1 -> {
                list.add(FunctionItem(R.drawable.icon_pop_doc_add, "新建文件夹", MenuConstants.FUNCTION_DOC_NEW))
                list.add(FunctionItem(R.drawable.icon_pop_doc_upload, "上传", MenuConstants.FUNCTION_DOC_UPLOAD))
                list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                list.add(FunctionItem(R.drawable.icon_pop_doc_share, "共享", MenuConstants.FUNCTION_DOC_SHARE))
            }
            5 -> {
                list.add(FunctionItem(R.drawable.icon_pop_doc_add, "新建文件夹", MenuConstants.FUNCTION_DOC_NEW))
                list.add(FunctionItem(R.drawable.icon_pop_doc_upload, "上传", MenuConstants.FUNCTION_DOC_UPLOAD))
                list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                list.add(FunctionItem(R.drawable.icon_pop_doc_share, "共享", MenuConstants.FUNCTION_DOC_SHARE))
            }
            // Ownership 4 never offers share, and offers upload only when the parent level is
            // positive. For example, level 0 gives just new folder and delete.
            4 -> {
                    list.add(FunctionItem(R.drawable.icon_pop_doc_add, "新建文件夹", MenuConstants.FUNCTION_DOC_NEW))
                    if (parentDocument.level>0){
                        list.add(FunctionItem(R.drawable.icon_pop_doc_upload, "上传", MenuConstants.FUNCTION_DOC_UPLOAD))
                    }
                    list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
            }
            2 -> {
                // Ownership 2 gets the full set only from level 1 upward; at level 0 the list
                // stays empty. Ownership codes not listed here, such as 7, also give an empty
                // list.
                if (parentDocument.level >= 1) {
                    list.add(FunctionItem(R.drawable.icon_pop_doc_add, "新建文件夹", MenuConstants.FUNCTION_DOC_NEW))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_upload, "上传", MenuConstants.FUNCTION_DOC_UPLOAD))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_delete, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
                    list.add(FunctionItem(R.drawable.icon_pop_doc_share, "共享", MenuConstants.FUNCTION_DOC_SHARE))
                }
            }
        }
        return list
    }

    /**
     * 获取是否有文件操作菜单
     */
    fun isCanOperate(document: DocumentEntity): Boolean {

        // Builds the full menu only to test that it is non-empty. Because getFileOperations always
        // adds download, a non-folder always returns true, so the answer varies only for folders.
        return if (document.isFolder) {
            getFolderOperations(document).size > 0
        } else {
            getFileOperations(document).size > 0
        }
    }

    /**
     * 云盘上传文件
     */
    fun uploadFile(parentDocument: DocumentEntity, mContext: Context, listener: UploadSuccessListener) {
        // Opens a multi-select image picker with a camera entry in a three-column grid. Nothing is
        // uploaded until the picker returns a result.
        Album.image(mContext).multipleChoice()
            .camera(true)
            .columnCount(3)
            .onResult { result ->
                val pathList = ArrayList<String>()
                for (file in result) {
                    val path: String = file.getPath()
                    pathList.add(path)
                }
                // All picked paths go in one call, targeting the parent's ownership and id. The
                // listener fires from the upload helper's callback, not when picking ends.
                FileUploadHelper.getInstance().postDocFile(
                    pathList,
                    parentDocument.ownership,
                    parentDocument.id,
                    false
                ) { listener.onSuccess() }
            }
            .start()
    }


    /**
     * 是否是系统文件夹
     */
    fun isSystemFolder(document: DocumentEntity): Boolean {
        return document.attr == 2
    }

    fun isEncrypt(document: DocumentEntity): Boolean {
        return document.attr == 3

    }

    /**
     * 是否是老板权限
     * 只适用于相同组织的判断
     */

    fun isBoss(owner: Int): Boolean {
        return UserUtils.getInstance().isComparisonRole(*bossRoles) &&
            UserUtils.getInstance().compareOwner(owner)
    }

    /**
     * 判断是否够权限
     * eg:比对创建者、老板
     *
     */
    fun competence(document: DocumentEntity): Boolean {
        // Either rule is enough: the boss role on the document's owner, or the current user's id
        // matching the creator.
        return isBoss(document.owner) || UserUtils.getInstance().compareId(document.creator)
    }


    /**
     * 保存本地文件夹密码
     */
    fun saveLocalPassword(docPsw: DocPassWordEntity) {
        // Rebuilds the stored list without any entry that has the same docId, then appends the new
        // one, so repeated saves keep one entry per folder. A missing or empty preference starts a
        // fresh list.
        val localList: MutableList<DocPassWordEntity> = mutableListOf()
        val docPswInfo = SPUtils.getInstance().getString(DOC_PSW_INFO, "")
        if (!TextUtils.isEmpty(docPswInfo)) {
            val docPswList: MutableList<DocPassWordEntity> = GsonUtils.GsonToList<DocPassWordEntity>(docPswInfo, DocPassWordEntity::class.java)
            docPswList.forEach {
                if (it.docId != docPsw.docId) {
                    localList.add(it)
                }
            }
        }
        // This timestamp starts the ten-minute window that isUnlock checks.
        docPsw.updateTime = System.currentTimeMillis()
        localList.add(docPsw)
        SPUtils.getInstance().put(DOC_PSW_INFO, GsonUtils.toJson(localList))
    }

    /**
     * 是否解锁密码
     */
    fun isUnlock(document: DocumentEntity): Boolean {
        val localList: MutableList<DocPassWordEntity> = mutableListOf()
        val docPswInfo = SPUtils.getInstance().getString(DOC_PSW_INFO, "")
        val curTime = System.currentTimeMillis()
        if (!TextUtils.isEmpty(docPswInfo)) {
            val docPswList: MutableList<DocPassWordEntity> = GsonUtils.GsonToList<DocPassWordEntity>(docPswInfo, DocPassWordEntity::class.java)
            docPswList.forEach {
                // 600 * 1000 ms is ten minutes. An entry saved 540,000 ms ago passes (540,000 <=
                // 600,000), while one saved 660,000 ms ago does not.
                val isAvailable = curTime - it.updateTime <= 600 * 1000
                // Returns at the first entry whose docId matches, whether fresh or expired.
                // Expired entries stay stored until saveLocalPassword replaces them.
                if (it.docId == document.id) {
                    if (isAvailable) {
                        localList.add(it)
                        return true
                    } else {
                        localList.add(it)
                        return false
                    }
                } else {
                    localList.add(it)
                }

            }
            // Reached only when no entry matched, and it writes back the same entries that were
            // read.
            SPUtils.getInstance().put(DOC_PSW_INFO, GsonUtils.toJson(localList))
        }
        // No stored list, or no matching entry, counts as locked.
        return false
    }

    /**
     * Callback for uploadFile, invoked from the lambda passed to postDocFile.
     */
    interface UploadSuccessListener {
        fun onSuccess()

    }
}
