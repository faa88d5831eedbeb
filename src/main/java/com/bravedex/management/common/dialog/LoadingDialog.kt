/*
 * Shows a full-screen loading overlay with a spinning image and a message line, attached to
 * whichever AppCompatActivity is on top; callers pair show() with hide(), and setLoadingText only
 * has an effect once the view exists.
 */
package com.bravedex.management.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ActivityUtils
import com.solsaza.baselib.base.BaseFullScreenDialog
import com.norbemex.baselibrary.R

class LoadingDialog : BaseFullScreenDialog() {
    private var mView: View? = null
    /**
     * Stays null until onViewCreated runs, so text set before the dialog's view is created is
     * dropped.
     */
    private var mLoadingTextView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_loading_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)


        val animation = AnimationUtils.loadAnimation(activity, R.anim.rotaterepeat)
        // A linear interpolator keeps the rotation at a constant speed instead of easing at each
        // repeat.
        animation.interpolator = LinearInterpolator()
        ivLoading.startAnimation(animation)

        mLoadingTextView=view.findViewById(R.id.loading_text)
    }

     fun setLoadingText(text:String="请稍后"){
        mLoadingTextView?.text=text
    }

    /**
     * Does nothing when the top activity is not an AppCompatActivity, and any exception thrown
     * while showing is swallowed.
     */
    fun show() {
        try {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is AppCompatActivity) {

                show(topActivity.supportFragmentManager, "loading")
            }
        } catch (e: Exception) {
        }
    }

    fun hide() {
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }
}
