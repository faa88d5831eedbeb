/*
 * Blocks navigation to routes of modules that are turned off. process looks up the postcard's path
 * in the GroupConstants lists and asks FeaturesUtils.isDisable with that module's number. It then
 * either lets the route through or calls showPoint, which shows a notice and interrupts the
 * callback.
 */
package com.bravedex.management.shop.arouter

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.shop.utils.FeaturesUtils
import com.bravedex.management.shop.view.dialog.DialogNoModulePurchased

/**
 * 模块拦截器
 */
class ModuleInterceptor : IInterceptor {
    /**
     * Cases are tried in order and the first match wins; a null postcard or path matches no list,
     * so it falls to onContinue.
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        LogUtils.d("拦截:${postcard?.path}")
        when {
            // 销售模块未购买
            GroupConstants.SALES.contains(postcard?.path) && FeaturesUtils.isDisable(2) -> {
                showPoint("您尚未购买销售模块！", callback)
            }
            // 装修模块未购买
            GroupConstants.DECORATE.contains(postcard?.path) && FeaturesUtils.isDisable(1) -> {
                showPoint("您尚未购买装修模块！", callback)
            }
            // 物流模块未购买
            GroupConstants.LOGISTICS.contains(postcard?.path) && FeaturesUtils.isDisable(3) -> {
                showPoint("您尚未购买物流模块！", callback)
            }
            // 设备模块未购买
            GroupConstants.DEVICE.contains(postcard?.path) && FeaturesUtils.isDisable(4) -> {
                showPoint("您尚未购买设备模块！", callback)
            }
            // 陈列模块未购买
            GroupConstants.DISPLAY.contains(postcard?.path) && FeaturesUtils.isDisable(5) -> {
                showPoint("您尚未购买陈列模块！", callback)
            }
            else -> {
                // Paths in no list, or in a list whose module is enabled, continue unchanged.
                callback?.onContinue(postcard)
            }
        }
    }

    private fun showPoint(content: String, callback: InterceptorCallback?) {
        // A dialog needs an AppCompatActivity's fragment manager; with no such top activity the
        // message falls back to a short toast.
        if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() is AppCompatActivity) {
            val currentActivity = ActivityUtils.getTopActivity()
            val manager = (currentActivity as AppCompatActivity).supportFragmentManager
            DialogNoModulePurchased.newInstance("您尚未购买该模块！")
                .show(manager, "")
        } else {
            ToastUtils.showShort(content)
        }
        // Runs after either notice, so every blocked route is interrupted.
        callback?.onInterrupt(RuntimeException("模块未启用"))
    }

    override fun init(context: Context?) {

    }

}
