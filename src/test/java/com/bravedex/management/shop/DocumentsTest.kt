/*
 * Runs one pass through the document tree as the signed-in user. It covers the four fixed root
 * folders, a new subfolder under the personal folder, two 1 MB uploads into it, a rename and a
 * delete. Back at the root, the free space drops from 1024M to 1023M because one 1 MB file is
 * left.
 */
package com.bravedex.management.shop

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.view.dialog.DialogSpace
import com.bravedex.management.shop.view.document.DocNewFolderActivity
import com.bravedex.management.shop.view.document.DocumentationRootActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** The document tree, a new folder, uploads, rename, delete and the space used. */
class DocumentsTest : AppTestBase() {

    /**
     * Opens the storage dialog from the root and waits for its used-space text to fill in. It
     * reads the text and closes the dialog before returning, so later taps reach the documents
     * screen.
     */
    private fun DocumentationRootActivity.space(): String {
        tap(findViewById(R.id.iv_storage))
        val space = dialog<DialogSpace>()
        waitFor("the space used") { space.findViewById<TextView>(R.id.tv_used).text.isNotEmpty() }
        return space.findViewById<TextView>(R.id.tv_used).text.toString().also { tap(space.findViewById(R.id.v_close)) }
    }

    @Test
    fun foldersNewFolderUploadRenameDeleteAndSpace() {
        val docs = openDocuments()
        waitFor("the four root folders") { docs.names() == listOf("公司文档", "项目文档", "个人文档", "共享文档") }
        assertEquals("可用1024M", docs.space())

        docs.open("个人文档")
        waitFor("the personal folder") { docs.findViewById<TextView>(R.id.toolbar_title).text == "个人文档" }
        tap(docs.findViewById(R.id.toolbar_right_iv))
        menu("新建文件夹")
        val newFolder = follow() as DocNewFolderActivity
        newFolder.findViewById<ItemViewGroup>(R.id.item_name).setRightText("合同")
        tap(newFolder.findViewById(R.id.btn_submit))
        waitFor("the new folder") { newFolder.isFinishing && "合同" in docs.names() }
        // The new folder is posted with ownership "1" and parent "0", the personal root.
        assertEquals(listOf("合同", "1", "0"), server.requests("NewFolder").single().let { listOf(it["name"], it["ownership"], it["parent"]) })

        docs.open("合同")
        tap(docs.findViewById(R.id.toolbar_right_iv))
        menu("上传")
        upload(docs, "plan.jpg" to 1024 * 1024, "site.jpg" to 1024 * 1024)
        waitFor("the two pictures") { docs.names().sorted() == listOf("plan.jpg", "site.jpg") }
        val folderId = server.records("Folder").single()["id"].toString()
        // Both uploads name the new folder's id, which shows that the files went into it.
        assertEquals(listOf(folderId, folderId), server.requests("Upload").map { it["x:folder"] })

        docs.operate("plan.jpg", "重命名")
        val rename = docs.dialog<com.bravedex.management.shop.view.dialog.DialogFileRename>()
        rename.findViewById<EditText>(R.id.name).setText("平面图.jpg")
        tap(rename.findViewById(R.id.save))
        waitFor("the new name") { docs.names().sorted() == listOf("site.jpg", "平面图.jpg") }
        docs.operate("site.jpg", "删除")
        confirm()
        waitFor("the file gone") { docs.names() == listOf("平面图.jpg") && latestToast() == "删除成功" }

        // Two backs climb from the new folder to the personal folder and then to the root, where
        // the storage icon is visible again.
        tap(docs.findViewById(R.id.toolbar_back))
        tap(docs.findViewById(R.id.toolbar_back))
        waitFor("the root") { docs.findViewById<View>(R.id.iv_storage).visibility == View.VISIBLE }
        assertEquals("可用1023M", docs.space())
    }
}
