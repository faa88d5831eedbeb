package management.lxgdgj.com.xmcamera.act

import androidx.recyclerview.widget.RecyclerView

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import management.lxgdgj.com.xmcamera.FunSupport
import management.lxgdgj.com.xmcamera.R
import management.lxgdgj.com.xmcamera.listener.OnFunDeviceOptListener
import management.lxgdgj.com.xmcamera.models.FunDevice
import management.lxgdgj.com.xmcamera.sdk.struct.H264_DVR_FILE_DATA

/**
 * The recordings on the card of the camera in the extra "device" (its serial).
 */
class RemoteVideosActivity : BaseActivity<Any, BasePresenter<Any>>(), OnFunDeviceOptListener {

    /**
     * Uses the device's default time zone; Locale.CHINA only picks the formatting symbols.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val fileAdapter = object :
        BaseQuickAdapter<H264_DVR_FILE_DATA, BaseViewHolder>(R.layout.item_file_layout, null) {
        override fun convert(holder: BaseViewHolder, item: H264_DVR_FILE_DATA) {
            holder.setText(R.id.tv_name, item.FileName)
            // Begin and end times are read as seconds and multiplied by 1000 for Date's
            // milliseconds, then shown as a start - end range in the size view.
            holder.setText(R.id.tv_size, format.format(Date(item.BeginTime * 1000)) + " - " + format.format(Date(item.EndTime * 1000)))
        }
    }

    override fun setLayID() = R.layout.activity_remote_videos

    override fun initPresenter() = BasePresenter<Any>()

    override fun todo() {
        setToolbarTitle("设备录像")
        findViewById<RecyclerView>(R.id.rv_file).adapter = fileAdapter
        // Registering before the request means the reply cannot arrive before this screen is
        // listening.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this)
        // The device carries only the serial; requestDeviceFileList also reads its CurrChannel,
        // which is left unset here.
        FunSupport.getInstance().requestDeviceFileList(FunDevice().also { it.devSn = intent.getStringExtra("device") })
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, FunSupport no longer calls a destroyed screen.
        FunSupport.getInstance().removeOnFunDeviceOptListener(this)
    }

    override fun onDeviceFileListChanged(funDevice: FunDevice?, datas: Array<H264_DVR_FILE_DATA>?) {
        // Replaces the whole list with the new reply.
        fileAdapter.setList(datas?.toList())
    }

    override fun onDeviceFileListGetFailed(funDevice: FunDevice?) {
        showToast("获取录像失败")
    }

    private fun showToast(msg: String) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show()
    }

    /**
     * While registered, this screen hears every reply FunSupport sends out; all except the
     * file-list ones are ignored here.
     */
    override fun onDeviceLoginSuccess(funDevice: FunDevice?) {}
    override fun onDeviceLoginFailed(funDevice: FunDevice?, errCode: Int?) {}
    override fun onDeviceGetConfigSuccess(funDevice: FunDevice?, configName: String?, nSeq: Int) {}
    override fun onDeviceGetConfigFailed(funDevice: FunDevice?, errCode: Int?) {}
    override fun onDeviceSetConfigSuccess(funDevice: FunDevice?, configName: String?) {}
    override fun onDeviceSetConfigFailed(funDevice: FunDevice?, configName: String?, errCode: Int?) {}
    override fun onDeviceChangeInfoSuccess(funDevice: FunDevice?) {}
    override fun onDeviceChangeInfoFailed(funDevice: FunDevice?, errCode: Int?) {}
    override fun onDeviceOptionSuccess(funDevice: FunDevice?, option: String?) {}
    override fun onDeviceOptionFailed(funDevice: FunDevice?, option: String?, errCode: Int?) {}
    /**
     * FunSupport sends its file-list reply to the two-argument overload above.
     */
    override fun onDeviceFileListChanged(funDevice: FunDevice?) {}
}
