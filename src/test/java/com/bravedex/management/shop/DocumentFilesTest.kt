/*
 * Walks a personal folder through the ways files open. A picture opens in the full-size viewer
 * with its server URL. A PDF is fetched into the app's cache and handed to an external viewer. An
 * explicit download goes through the system DownloadManager and then shows in the local files
 * list. Last, the image grid screen is given a JSON list, and tapping its tile opens the image
 * preview.
 */
package com.bravedex.management.shop

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.constant.AppConfig
import com.bravedex.management.common.ninegrid.preview.ImagePreviewActivity
import com.bravedex.management.shop.view.document.BigPictureActivity
import com.bravedex.management.shop.view.document.DocumentationFragment
import com.bravedex.management.shop.view.document.ImagesActivity
import com.bravedex.management.shop.view.document.LocalFileSortActivity
import com.bravedex.management.shop.view.document.LocalFilesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** A picture opened, another file downloaded and opened, the local files and the image grid. */
class DocumentFilesTest : AppTestBase() {

    @Test
    fun openPictureDownloadFileAndLocalFiles() {
        val docs = openDocuments()
        // Takes the last DocumentationFragment on every call, so the list follows whichever folder
        // fragment was added most recently.
        val list = { docs.supportFragmentManager.fragments.filterIsInstance<DocumentationFragment>().last().requireView().findViewById<RecyclerView>(R.id.comment_rv) }
        tapRow(list, "个人文档")
        waitFor("the personal folder") { docs.findViewById<TextView>(R.id.toolbar_title).text == "个人文档" }
        tap(docs.findViewById(R.id.toolbar_right_iv))
        menu("上传")
        upload(docs, "site.jpg" to 2048, "report.pdf" to 3000)
        // Builds a file's URL from the server base and the id the server gave the uploaded record.
        val url = { name: String -> server.baseUrl() + "/files/" + server.records("File").first { it["name"] == name }["id"] }

        tapRow(list, "site.jpg")
        val picture = follow() as BigPictureActivity
        assertEquals("site.jpg", picture.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(url("site.jpg"), picture.intent.getStringExtra("imgurl"))

        tapRow(list, "report.pdf")
        var view: Intent? = null
        // Started activities are scanned until one with ACTION_VIEW appears, since other intents
        // may come first; the match is kept in view for the checks below.
        waitFor("the downloaded file opened") { view = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }; view != null }
        assertTrue(view!!.data.toString().endsWith("/report.pdf"))
        // The PDF is saved in AppConfig.Cache under its own name with the 3000 uploaded bytes.
        assertEquals(3000, File(AppConfig.Cache, "report.pdf").length())

        tapRow(list, "report.pdf", R.id.iv_operate)
        menu("下载")
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        waitFor("the download queued") { downloads.requestCount == 1 }
        val download = shadowOf(downloads.getRequest(0))
        // Robolectric's DownloadManager only records the request. The test therefore fetches the
        // URL itself and writes the bytes to the requested destination so that the local files
        // screen can list the file.
        File(download.destination.path!!).writeBytes(URL(download.uri.toString()).readBytes())
        val local = launch(LocalFileSortActivity::class.java)
        tap(local.findViewById(R.id.download))
        val files = follow() as LocalFilesActivity
        waitFor("the downloaded file listed") { shown(files).containsAll(listOf("下载文件", "report.pdf")) }

        val images = launch(ImagesActivity::class.java, Intent(app, ImagesActivity::class.java)
            .putExtra("list", """[{"name":"site.jpg","url":"${url("site.jpg")}"}]"""))
        val grid = images.findViewById<RecyclerView>(R.id.rv_image)
        // The root is rendered on every check so the RecyclerView lays out its single child.
        waitFor("the picture in the grid") { render(grid.rootView); grid.childCount == 1 }
        tap(grid.getChildAt(0).findViewById<View>(R.id.img))
        assertEquals(ImagePreviewActivity::class.java.name, started().component!!.className)
    }
}
