/*
 * Drives a document browser: it lists folders and files, deletes items, cancels sharing and clears
 * a folder password. getDocuments has two paths. Ownership -200 builds a root list from string
 * resources without any request. Any other ownership fetches one page from DocumentModel and
 * merges folders and files into a single list. Every action reports to the view only from its
 * success callback, and none of the listeners here override failure handling.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.app.App
import com.bravedex.management.shop.entity.DocumentEntity
import com.bravedex.management.shop.mvp.contract.DocumentMainContract
import com.bravedex.management.shop.mvp.model.DocumentModel

class DocumentMainPresenterImpl : BasePresenter<DocumentMainContract.View>(), DocumentMainContract.Presenter {
    private val documentModel = DocumentModel()

    override fun getDocuments(ownership: Int, parent: Int, offset: Int, psize: Int, owner: Int) {
        // For the -200 root, a later page (offset != 0) gets an empty list, so a load-more call
        // adds nothing. Both branches pass the placeholder DocumentEntity("", -1, 0) as the
        // current folder.
        if (ownership == -200) {
            if (offset != 0) {
                mView?.onShowData(mutableListOf(), DocumentEntity("", -1, 0))
            } else {
                // Root level: fixed entries for each document ownership type
                val data = mutableListOf<DocumentEntity>()
                // Each root entry carries one ownership value (4, 2, 1 or 6), is flagged true in
                // the fourth argument, and keeps the caller's owner.
                data.add(DocumentEntity(App.getAppString(R.string.companyDocument), 4, 0, true, owner))

                data.add(DocumentEntity(App.getAppString(R.string.projectDocumentation), 2, 0, true, owner))

                data.add(DocumentEntity(App.getAppString(R.string.personalDocument), 1, 0, true, owner))

                data.add(DocumentEntity(App.getAppString(R.string.sharedDocument), 6, 0, true, owner))

                mView?.onShowData(data, DocumentEntity("", -1, 0))
            }
        } else {
            documentModel.getFoldersAndFiles(ownership, parent, offset, psize, owner, object : OnHttpEntityListener<DocumentEntity>() {
                override fun onSucceed(tag: Any?, bean: DocumentEntity) {
                    val data = mutableListOf<DocumentEntity>()
                    // Folders come first and files after. isFolder is set here because the two
                    // kinds arrive in separate lists on the response. The response bean itself
                    // goes to the view as the current folder.
                    bean.children.forEach { folder ->
                        folder.isFolder = true
                        data.add(folder)
                    }
                    bean.files.forEach { file ->
                        file.isFolder = false
                        data.add(file)
                    }
                    mView?.onShowData(data, bean)
                }
            })
        }
    }

    /**
     * Both arguments are passed through as strings exactly as the caller formats them.
     */
    override fun removeFiles(files: String, folders: String) {
        documentModel.removeFiles(files, folders, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String) {
                mView?.onRemoveSuccess()
            }
        })
    }

    override fun cancelShare(files: String) {
        documentModel.cancelShareFiles(files, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onCancelShareSuccess()
            }
        })
    }

    override fun clearPassword(folderId: Int) {
        // An empty token is what clears the password; there is no separate clear call.
        documentModel.setFolderToken(folderId, "", object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String) {
                mView?.onClearPasswordSuccess()
            }
        })
    }
}
