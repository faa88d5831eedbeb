/*
 * Covers folder passwords and file sharing with two accounts: the signed-in owner and a colleague
 * added by colleague(). Each step opens the documents screen for one account with openDocuments
 * and acts through row menus with operate. It then checks both the visible result and the requests
 * the test server logged. Passing the colleague's mobile to openDocuments opens the screen as that
 * account, so the owner's and the colleague's views are checked in turn against the same server
 * state.
 */
package com.bravedex.management.shop

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.view.dialog.DialogDocumentChangePassword
import com.bravedex.management.shop.view.dialog.DialogDocumentPassWord
import com.bravedex.management.shop.view.document.DocNewFolderActivity
import com.bravedex.management.shop.view.document.DocumentationRootActivity
import com.bravedex.management.shop.view.document.ShareFileActivity
import com.bravedex.management.shop.view.document.ShareSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A folder's password, and sharing files with a person and a department. */
class DocumentSharingTest : AppTestBase() {

    /**
     * Registers a second user and rewrites its record with owner 3, status 1, department 2 and
     * role 3. It returns the id as an Int, going through toString so that any numeric type
     * returned by register converts.
     */
    private fun colleague(): Int {
        val id = register("李四", "13700000000")
        server.put("User", server.records("User").single { it["id"] == id }.apply { putAll(mapOf("owner" to 3, "status" to 1, "department" to 2, "role" to listOf(3), "roles" to "3")) })
        return id.toString().toInt()
    }

    /**
     * Returns the drawable resource id of a row's icon, read through Robolectric's shadow so it
     * can be compared with R.drawable constants. It waits for the row first because the list fills
     * in asynchronously.
     */
    private fun DocumentationRootActivity.icon(name: String): Int {
        waitFor("the row $name") { name in names() }
        return shadowOf(rows().first { texts(it).contains(name) }.findViewById<ImageView>(R.id.iv_icon).drawable).createdFromResId
    }

    /**
     * Types the token into the password dialog and then waits until the server has logged a
     * SetFolderToken carrying that token and the success toast is shown. A later call therefore
     * finds the new password already in place.
     */
    private fun DocumentationRootActivity.setPassword(token: String) {
        val dialog = dialog<DialogDocumentChangePassword>()
        dialog.findViewById<EditText>(R.id.et_psw).setText(token)
        tap(dialog.findViewById(R.id.tv_define))
        waitFor("the password $token") { server.requests("SetFolderToken").lastOrNull()?.get("token") == token && latestToast() == app.getString(R.string.successfully_modified) }
    }

    private fun DocumentationRootActivity.title() = findViewById<TextView>(R.id.toolbar_title).text.toString()

    @Test
    fun aFolderPasswordIsAskedForRefusedWhenWrongChangedAndRemoved() {
        colleague()
        val docs = openDocuments()
        docs.open("公司文档")
        tap(docs.findViewById(R.id.toolbar_right_iv))
        menu("新建文件夹")
        val newFolder = follow() as DocNewFolderActivity
        newFolder.findViewById<ItemViewGroup>(R.id.item_name).setRightText("财务")
        tap(newFolder.findViewById(R.id.btn_submit))
        docs.operate("财务", "加密")
        docs.setPassword("1234")
        // The creator sees the unlock icon although the folder is encrypted.
        waitFor("the folder locked for others, open to its creator") { docs.icon("财务") == R.drawable.icon_doc_folder_unlock }
        docs.operate("财务", "修改密码")
        // Changing the password sends a second token, and after that 1234 no longer opens the
        // folder.
        docs.setPassword("5678")

        val his = openDocuments("13700000000")
        his.open("公司文档")
        assertEquals(R.drawable.icon_doc_folder_encryption, his.icon("财务"))
        his.open("财务")
        val ask = his.dialog<DialogDocumentPassWord>()
        ask.findViewById<EditText>(R.id.et_psw).setText("1234")
        tap(ask.findViewById(R.id.tv_define))
        // The old password is refused, and the title stays on 公司文档, which shows the folder was not
        // entered.
        waitFor("the refusal") { latestToast() == app.getString(R.string.the_password_is_incorrect) }
        assertEquals("公司文档", his.title())
        ask.findViewById<EditText>(R.id.et_psw).setText("5678")
        tap(ask.findViewById(R.id.tv_define))
        waitFor("the folder open") { his.title() == "财务" }

        val mine = openDocuments()
        mine.open("公司文档")
        mine.operate("财务", "取消加密")
        confirm()
        // Removing the password sends an empty token, and the icon goes back to the plain folder
        // drawable.
        waitFor("the password removed") { latestToast() == "密码清除成功" && mine.icon("财务") == R.drawable.fitype_icon_tsbg_folder }
        // All three token changes, in the order they were made.
        assertEquals(listOf("1234", "5678", ""), server.requests("SetFolderToken").map { it["token"] })
    }

    @Test
    fun filesAreSharedWithAPersonAndADepartmentAndAShareIsCancelled() {
        val li = colleague()
        // Files 301 and 302 are seeded directly into the owner's personal space, so no upload is
        // needed.
        listOf(301 to "plan.pdf", 302 to "site.pdf").forEach { (id, name) ->
            server.put("File", mutableMapOf<String, Any>("id" to id, "name" to name, "size" to 1024, "x:ownership" to 1, "x:folder" to 0,
                "x:creator" to 7, "x:owner" to 3, "time" to System.currentTimeMillis()))
        }
        val docs = openDocuments()
        docs.open("个人文档")
        docs.operate("plan.pdf", "共享")
        val share = follow() as ShareFileActivity
        tap(share.findViewById(R.id.item_object))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        tap(share.findViewById(R.id.item_personnel))
        // The people picker is not run; its result is delivered straight to the share screen with
        // request code 1010 and a contacts list that holds the colleague.
        shadowOf(share).receiveResult(started(), 1010, Intent().putExtra("contacts", arrayListOf(UserEntity(li, "李四"))))
        // The summary counts one chosen person.
        assertEquals("李四等1人", share.findViewById<ItemViewGroup>(R.id.item_personnel).rightText)
        tap(share.findViewById(R.id.btn_submit))
        waitFor("the share with 李四") { share.isFinishing && latestToast() == app.getString(R.string.shareSuccess) }

        // Opens the share selection screen by route with type 1 for file 302, skipping the
        // document list.
        ARouter.getInstance().build("/App/ShareSelect").withInt("type", 1).withString("Files", "302").navigation()
        val select = follow() as ShareSelectActivity
        // Picking the department row completes the share at once.
        tapRow({ select.findViewById(R.id.mRv) }, "市场部")
        waitFor("the share with 市场部") { select.isFinishing }
        // Each share request carries one file id, in the order the shares were made.
        assertEquals(listOf("301", "302"), server.requests("ShareFiles").map { it["files"] })

        val his = openDocuments("13700000000")
        his.open("共享文档")
        his.open("共享给我的")
        // The colleague receives both files: one directly and one through department 2, which
        // colleague() assigned.
        waitFor("both files shared with 李四") { his.names().sorted() == listOf("plan.pdf", "site.pdf") }

        val mine = openDocuments()
        mine.open("共享文档")
        mine.open("我共享的")
        mine.operate("plan.pdf", "取消共享")
        confirm()
        // Cancelling removes plan.pdf from the owner's shared list and leaves site.pdf.
        waitFor("the share cancelled") { latestToast() == "操作成功" && mine.names() == listOf("site.pdf") }
        assertEquals("301", server.requests("UnshareFiles").single()["files"])
    }
}
