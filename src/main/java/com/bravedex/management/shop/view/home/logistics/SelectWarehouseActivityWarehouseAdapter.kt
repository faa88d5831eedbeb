/*
 * Binds one WarehouseEntity to a row. The row shows the name and an address joined from province,
 * city, district and street with no separator. It shows the contact as contactor and telephone
 * with a slash between, so "A" and "555" become "A/555". The checkbox mirrors isCheck, which
 * SelectWarehouseActivity sets on tap.
 */
package com.bravedex.management.shop.view.home.logistics

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WarehouseEntity

class SelectWarehouseActivityWarehouseAdapter(layoutResId: Int) :
    BaseQuickAdapter<WarehouseEntity, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: WarehouseEntity) {
        helper.setText(2131298062,item.name)
            .setText(2131297898,item.provinceName+item.cityName+item.districtName+item.address)
            .setText(2131297972,item.contactor+"/"+item.telephone)
        helper.getView<CheckBox>(R.id.cb_check).isChecked = item.isCheck
    }
}
