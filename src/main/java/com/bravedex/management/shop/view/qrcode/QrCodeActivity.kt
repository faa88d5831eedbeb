package com.bravedex.management.shop.view.qrcode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils

class QrCodeActivity : BaseActivity<Any, BasePresenter<Any>>() {

  @JvmField
  var pageType = 1

  val permission = arrayOf<String>(Manifest.permission.CAMERA)

  override fun initPresenter(): BasePresenter<Any> {
    return BasePresenter()
  }

  override fun todo() {
    setToolbarTitle("扫一扫")

    val permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
    if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
      initQrCode()
    } else {
      val rxPermission = RxPermissions(this)
      // The subscriber receives a single granted flag. On denial only a toast is shown, and the
      // screen stays open with no scanner in the container.
      rxPermission.request(*permission)
          .subscribe { granted ->
            if (granted) {
              initQrCode()
            } else {
              ToastUtils.showShort("您已拒绝访问摄像头,无法使用扫一扫")
            }
          }
    }
  }

  private fun initQrCode() {
    val captureFragment = CaptureFragment()
    // Gives the fragment my_camera as its camera layout in place of the library's default.
    CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)
    // analyzeCallback is a property set during construction, so it already exists here even though
    // it is declared further down.
    captureFragment.setAnalyzeCallback(analyzeCallback)
    supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit()
  }

  override fun setLayID(): Int {
    return R.layout.activity_qr_code
  }

  //二维码解析回调函数
  private val analyzeCallback = object : CodeUtils.AnalyzeCallback {
    override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {
      val resultIntent = Intent()
      val bundle = Bundle()
      bundle.putInt("result_type", 1)
      bundle.putString("result_string", result)
      resultIntent.putExtras(bundle)
      // Success also reports RESULT_OK, so the caller must read result_type (1 for a decode, 2 for
      // a failure) to tell the cases apart.
      this@QrCodeActivity.setResult(RESULT_OK, resultIntent)
      this@QrCodeActivity.finish()
    }

    override fun onAnalyzeFailed() {
      val resultIntent = Intent()
      val bundle = Bundle()
      bundle.putInt("result_type", 2)
      bundle.putString("result_string", "")
      resultIntent.putExtras(bundle)
      this@QrCodeActivity.setResult(RESULT_OK, resultIntent)
      this@QrCodeActivity.finish()
      // The toast is shown after finish() has been called.
      showToast("无法识别")
    }
  }
}
