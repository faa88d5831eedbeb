/*
 * Declares the document screen: paging documents by ownership, parent, offset, page size and
 * owner, with onShowData taking a list plus a separate group entity. The presenter also cancels
 * shares, removes files and folders, or clears a folder password, and each has its own success
 * callback.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.DocumentEntity

interface DocumentMainContract {

    interface View {
        fun onShowData(documentBeans: MutableList<DocumentEntity>, gourpMsg: DocumentEntity)
        fun onCancelShareSuccess()
        fun onClearPasswordSuccess()
        fun onRemoveSuccess()
    }

    interface Presenter {
        fun getDocuments(ownership: Int, parent: Int, offset: Int, psize: Int, owner: Int)
        fun cancelShare(files: String)
        fun removeFiles(files: String, folders: String)
        fun clearPassword(folderId: Int)
    }

}
