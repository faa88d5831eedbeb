/*
 * The shop list's add menu. Both entries open the form at route "/App/newShop" and pass an int
 * "type": NEW_SHOP for opening a shop, INPUT_SHOP for recording an existing one. Every click,
 * including the backdrop and cancel, closes the menu.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.view.shop.NewShopActivity

/**
 * The shop list's add menu: open a new shop or record an existing one, both on the shop form.
 */
class DialogAddShopMenu : CommonDialog(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UiUtils.inflate(R.layout.dialog_add_shop_menu_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The backdrop and cancel share this listener, match no branch in onClick, and so only
        // dismiss.
        view.findViewById<View>(R.id.bg).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_new_shop).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_input_shop).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_new_shop -> navNewShop(NewShopActivity.NEW_SHOP)
            R.id.tv_input_shop -> navNewShop(NewShopActivity.INPUT_SHOP)
        }
        // Runs after every click, so the menu also closes once navigation has started.
        dismiss()
    }

    private fun navNewShop(type: Int) {
        // The form's mode travels only as the int extra "type".
        ARouter.getInstance().build("/App/newShop").withInt("type", type).navigation()
    }
}
