package management.lxgdgj.com.xmcamera.act

import android.content.Intent
import android.net.Uri
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.glide.GlideApp
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.mvp.BasePresenter

import java.io.File

import kotlinx.android.synthetic.main.activity_local_videos.*

import management.lxgdgj.com.xmcamera.FunPath
import management.lxgdgj.com.xmcamera.R

class LocalVideosActivity : BaseActivity<Any, BasePresenter<Any>>() {
    private val fileAdapter = object :
        BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_file_layout, null) {
        // Names ending in "mp4" get a Glide cover from a file URI, and all others are loaded
        // through ImageloadUtils; both branches format the size the same way.
        override fun convert(helper: BaseViewHolder, item: File) {
            helper.setText(R.id.tv_name,item.name)
            val cover=helper.getView<ImageView>(R.id.iv_cover)
            if (item.name.endsWith("mp4")){
                GlideApp.with(context).load(Uri.fromFile(File(item.absolutePath))).into(cover)
                helper.setText(R.id.tv_size,"文件大小："+showLongFileSzie(item.length()))
            }else{
                ImageloadUtils.load(context,cover,item.absolutePath)
                helper.setText(R.id.tv_size,"文件大小："+showLongFileSzie(item.length()))
            }
        }
    }

    override fun setLayID() = R.layout.activity_local_videos

    override fun initPresenter() = BasePresenter<Any>()

    override fun todo() {
        setToolbarTitle("相册")
        rv_file.adapter=fileAdapter
        loadFiles()
        loadPictures()
    }

    private fun loadPictures() {
        try {
            val root=File(FunPath.PATH_CAPTURE_TEMP)
            val files=root.listFiles()
            val fs=ArrayList<File>().apply {
                // A name only has to contain "jpg" somewhere. A null listing throws here and is
                // caught, so the list then holds only the videos.
                files.toList().forEach{file->
                    if (file.name.contains("jpg")){
                        add(file)
                    }
                }
            }
            fileAdapter.addData(fs)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        // Replaces the listener set in loadFiles with an identical one, so taps on videos and on
        // pictures both pass the file path under "PATH".
        fileAdapter.setOnItemClickListener { _, _, position ->
            fileAdapter.getItem(position)?.run{
                val intent=Intent(this@LocalVideosActivity,PlayVideoActivity::class.java)
                intent.putExtra("PATH",path)
                startActivity(intent)
            }
        }

    }

    private fun loadFiles() {
        val root = File(FunPath.PATH_VIDEO)
        val files = root.listFiles()
        val fs = ArrayList<File>().apply {
            // A null listing, such as a missing directory, adds nothing.
            files?.toList()?.forEach { file ->
                if (file.name.contains("mp4")) {
                    add(file)
                }
            }
        }
        fileAdapter.addData(fs)
        fileAdapter.setOnItemClickListener { _, _, position ->
            fileAdapter.getItem(position)?.run {
                val intent = Intent(this@LocalVideosActivity, PlayVideoActivity::class.java)
                intent.putExtra("PATH", path)
                startActivity(intent)
            }
        }
    }
    //更新文件大小显示
    fun showLongFileSzie(fileSize: Long): String {
        var fileSizeString = ""
        // Integer division rounds the size down: 1,572,864 bytes gives "1MB", 2,047 gives "1KB"
        // and 500 gives "500B".
        if (fileSize >= 1024 * 1024) {
            fileSizeString = (fileSize / (1024 * 1024)).toString() + "MB"
        } else if (fileSize >= 1024) {
            fileSizeString = (fileSize / 1024).toString() + "KB"
        } else if (fileSize < 1024) {
            fileSizeString = fileSize.toString() + "B"
        } else {
            fileSizeString = "0KB"
        }
        return fileSizeString
    }
}
