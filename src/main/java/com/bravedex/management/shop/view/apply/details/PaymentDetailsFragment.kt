/*
 * Fills the payment-application detail layout. showPaymentApplyDetails writes the payee, bank and
 * contact fields of a PaymentEntity into their TextViews. It then passes the same entity to
 * setAppCommonInfo for the fields shared with other detail pages.
 */
package com.bravedex.management.shop.view.apply.details

import android.widget.TextView

import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.PaymentEntity

class PaymentDetailsFragment : BaseApplyDetailsFragment() {

    override fun initContentLayout() = R.layout.fragment_payment_details

    override fun showPaymentApplyDetails(details: PaymentEntity) {
        // view!! requires the fragment's view to exist when this is called; if the view is
        // missing, it throws.
        view!!.findViewById<TextView>(R.id.payee).text = details.payee
        view!!.findViewById<TextView>(R.id.bank).text = details.bank
        view!!.findViewById<TextView>(R.id.bankName).text = details.bankName
        view!!.findViewById<TextView>(R.id.bankNum).text = details.bankNum
        view!!.findViewById<TextView>(R.id.contactor).text = details.contactor
        view!!.findViewById<TextView>(R.id.telephone).text = details.telephone
        setAppCommonInfo(details)
    }
}
