/*
 * Shows a tips dialog from a fixed layout; it takes no arguments, keeps no state and closes when
 * its dialog_bg container is tapped.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bravedex.management.shop.R

class DialogEquipmentOfferTips : CommonDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means this call does not apply the layout parameters
        // declared on the XML root.
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_equipment_offer_tips_layout, null)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the dialog's only click handler, so tapping the container is the way to close it
        // from inside the layout.
        requireView().findViewById<LinearLayout>(R.id.dialog_bg)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss()
                }
            })
    }
}
