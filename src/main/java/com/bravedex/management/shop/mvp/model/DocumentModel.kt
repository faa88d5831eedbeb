/*
 * Wraps the document storage requests: listing folder contents, creating, renaming, moving,
 * sharing and deleting files or folders, reading used space, checking folder permission and
 * setting folder tokens. Each method puts its arguments into a map and calls the inherited
 * postBaseParameter with an operation name, a request code and the listener. Results arrive only
 * through that listener. Most methods use request code 1; only the three-argument removeFiles lets
 * the caller choose it.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

class DocumentModel : BaseModel() {

    /**
     * 取得目录文件列表
     */
    fun getFoldersAndFiles(ownership: Int, parent: Int, offset: Int, psize: Int, owner: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["ownership"] = ownership
        map["parent"] = parent
        map["offset"] = offset
        map["psize"] = psize
        // owner is left out of the map when it is 0. For example, owner = 0 sends only ownership,
        // parent, offset and psize, while owner = 5 also adds owner = 5.
        if (owner != 0)
            map["owner"] = owner
        postBaseParameter("FolderContents", map, 1, listener)
    }

    /**
     * 新建文件夹
     */
    fun newFolder(name: String, token: String, ownership: Int, parent: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["name"] = name
        map["parent"] = parent
        map["ownership"] = ownership
        map["token"] = token
        postBaseParameter("NewFolder", map, 1, listener)
    }

    /**
     * 文件（夹）重命名
     */
    fun renameFile(id: Int, name: String, isFolder: Boolean, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["name"] = name
        map["id"] = id
        // One method serves both kinds: isFolder true posts RenameFolder and false posts
        // RenameFile, each with the same name and id keys.
        postBaseParameter(if (isFolder) "RenameFolder" else "RenameFile", map, 1, listener)
    }

    /**
     * 移动文件到指定文件夹
     */
    fun moveFiles(folder: String, files: String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["folder"] = folder
        map["files"] = files
        postBaseParameter("MoveFiles", map, 1, listener)
    }

    /**
     * 分享文档
     */
    fun shareFiles(params:Map<String,Any>,listener: HttpCallBack){
        postBaseParameter("ShareFiles", params, 1, listener)
    }

    /**
     * 取消分享
     */
    fun cancelShareFiles(files:String,listener: HttpCallBack?){
        val map = HashMap<String, Any>()
        map["files"] = files
        // The listener is declared nullable but is forced with !!, so passing null throws
        // NullPointerException before any request is posted.
        postBaseParameter("UnshareFiles", map, 1, listener!!)
    }

    /**
     * 删除文件
     */
    fun removeFiles(files: String, folders: String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["files"] = files
        map["folders"] = folders
        postBaseParameter("RemoveDocs", map, 1, listener)
    }

    /**
     * 删除文件
     */
    fun removeFiles(files: String, what: Int, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["files"] = files
        // Unlike the other overload, this one sends only files, with no folders key, and uses the
        // caller's what instead of 1.
        postBaseParameter("RemoveDocs", map, what, listener)
    }

    /**
     * 删除文件夹
     */
    fun removeFolder(ids: String, listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = ids
        postBaseParameter("RemoveDocs", map, 1, listener)
    }

    /**
     * 个人/企业占用空间
     */
    fun getUsedSpace( listener: HttpCallBack) {
        postBaseParameter("UsedSpace", 1, listener)
    }

    /**
     * 文件夹权限
     */
    fun folderPermission( id: Int,token: String,listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        map["token"] = token
        postBaseParameter("FolderPermission", map, 1, listener)
    }

    /**
     * 设置文件夹token
     */
    fun setFolderToken( id: Int,token: String,listener: HttpCallBack) {
        val map = LinkedHashMap<String, Any>()
        map["id"] = id
        map["token"] = token
        postBaseParameter("SetFolderToken", map, 1, listener)
    }
}
