/*
 * Computes quote sums. Each quotation's amount is the sum of cprice × quantity over its non-null
 * quotas, and its tax is that amount × ratio. The list totals add these values up, treating a null
 * list or null quotas as zero.
 */
package com.bravedex.management.shop.view.quote

import com.bravedex.management.shop.entity.QuotationsEntity
import com.bravedex.management.shop.entity.QuoteEntity

object QuoteUtils {
    fun getTaxIncluded(item: QuotationsEntity): Double {
        if (item.quotas == null) return 0.0
        var total = 0.0
        item.quotas?.forEach { quotas ->
            if (quotas != null) {
                total += (quotas.cprice * (quotas.quantity))
            }
        }
        return total
    }

    fun getTax(item: QuotationsEntity): Double {
        // Example: quotas of 10 × 3 and 5 × 2 give 40; with ratio 0.06 the tax is 2.4, and
        // getTotalAmount for that single quotation is 42.4.
        return getTaxIncluded(item) * item.ratio
    }

    fun getTotalAmount(quoteEntity: QuoteEntity?): Double {
        return getQuoteAmount(quoteEntity?.quotations) + getQuoteTaxes(quoteEntity?.quotations)
    }

    fun getQuoteAmount(quotations: List<QuotationsEntity>?): Double {
        var total = 0.0
        quotations?.forEach {
            total += getTaxIncluded(it)
        }
        return total
    }

    fun getQuoteTaxes(quotations: List<QuotationsEntity>?): Double {
        var total = 0.0
        quotations?.forEach {
            total += getTax(it)
        }
        return total
    }
}
