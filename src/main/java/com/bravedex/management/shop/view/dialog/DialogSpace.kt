/*
 * Shows the user's document storage quota in a dialog: once the view exists, it requests used
 * space from DocumentModel and fills the total, remaining and percentage fields from the response.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DocumentSpaceEntity
import com.bravedex.management.shop.mvp.model.DocumentModel
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.widget.HorizontalProgress

class DialogSpace : CommonDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initStatusBar runs each time the view is made, before the layout is inflated without a
        // parent.
        initStatusBar()
        return inflater.inflate(R.layout.dialog_space_layout, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Base)
    }

    private fun getUsedSpace() {
        DocumentModel().getUsedSpace(object : OnHttpEntityListener<DocumentSpaceEntity>() {
            override fun onSucceed(tag: Any?, bean: DocumentSpaceEntity) {
                // The request can finish after the dialog is gone, so a missing view skips drawing
                // rather than letting requireView throw.
                if (this@DialogSpace.view == null) return
                showData(bean)
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getUsedSpace()
        requireView().findViewById<ImageView>(R.id.v_close).setOnClickListener { dismiss() }
    }

    /**
     * Worked case: allquota 100 and myquota 25 give total "共100M" and remaining "可用75M". Progress
     * is 25.0, shown as bar value 25 and as text formatted by getNotScience. Converting to Double
     * before dividing keeps fractions such as 12.5 in the text, while the bar truncates them.
     */
    private fun showData(bean: DocumentSpaceEntity) {
        requireView().findViewById<TextView>(R.id.tv_total).text = "共" + bean.allquota + "M"
        requireView().findViewById<TextView>(R.id.tv_used).text = "可用" + (bean.allquota - bean.myquota) + "M"
        val progress = bean.myquota.toDouble() / bean.allquota * 100
        requireView().findViewById<HorizontalProgress>(R.id.progress_bar).progress = progress.toInt()
        requireView().findViewById<TextView>(R.id.tv_progress).text = StringConvert.getNotScience(progress) + "%"
    }
}
