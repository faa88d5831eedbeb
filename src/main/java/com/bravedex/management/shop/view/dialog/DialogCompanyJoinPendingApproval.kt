/*
 * Tells the user that the request to join a company is awaiting approval; its single button,
 * tv_define, only closes the dialog.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravedex.management.shop.R

/**
 * 加入企业审批中: tells the user that the request to join the company waits for approval.
 */
class DialogCompanyJoinPendingApproval : CommonDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_company_join_pending_approval, container, false)
    }

    /**
     * The transparent window from CommonDialog leaves this layout's own background as the dialog's
     * look.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_define).setOnClickListener { dismiss() }
    }
}
