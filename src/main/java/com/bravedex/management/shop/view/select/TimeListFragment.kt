/*
 * Shows a selectable list of address entries that belong to one parent id, as one tier inside a
 * logistics-time selection dialog. newInstance puts the parent id and tier level into the
 * arguments, and onCreate reads them back. onViewCreated attaches the adapter and calls getData.
 * getData requests the entries for the parent and fills the list. A click on a row passes its id
 * and name, together with the level, to the dialog registered through setDialog.
 */
package com.bravedex.management.shop.view.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.AddressEntity
import com.bravedex.management.shop.mvp.model.AddressModel
import com.bravedex.management.shop.view.dialog.DialogSelectLogisticsTime

class TimeListFragment : Fragment() {

    /**
     * Parent id sent to AddressModel.getAddress. It stays 0 when no arguments were supplied.
     */
    private var parent: Int = 0
    /**
     * Tier index that is passed back with every selection so the dialog can tell which level the
     * pick came from. It is read from the "Index" argument key.
     */
    var level: Int = 0


    companion object {
        /**
         * The keys "Parent" and "Index" must match the ones read in onCreate. The level is stored
         * under "Index", not under a key named after the level.
         */
        fun newInstance(parent: Int, level: Int): TimeListFragment {
            val instance = TimeListFragment()
            val bundle = Bundle()
            bundle.putInt("Parent", parent)
            bundle.putInt("Index", level)
            instance.arguments = bundle
            return instance

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so an absent key leaves the default of 0
        // either way.
        if (arguments != null) {
            parent = arguments?.getInt("Parent") ?: 0
            level = arguments?.getInt("Index") ?: 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =

        inflater.inflate(
            R.layout.fragment_time_list,
            null
        )


    /**
     * Stays null until setDialog is called. While it is null, row clicks are silently dropped by
     * the safe call in the click handler.
     */
    private var parentDialog: DialogSelectLogisticsTime? = null

    fun setDialog(dialog: DialogSelectLogisticsTime) {

        parentDialog = dialog

    }

    /**
     * Each row shows only the entry's name. The entry's id is used only when the row is clicked.
     */
    private val addressAdapter = object : BaseQuickAdapter<AddressEntity, BaseViewHolder>(R.layout.item_select_time_layout) {

        override fun convert(helper: BaseViewHolder, item: AddressEntity) {

            helper.setText(R.id.itemName, item.name)

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        this.requireView().findViewById<RecyclerView>(R.id.common_rv).run {

            adapter = addressAdapter

        }

        // The adapter is attached first, so data arriving later fills a list that is already on
        // screen.
        getData()
    }

    fun getData() {

        // Only onSucceed is overridden here. On success, setNewInstance replaces the whole adapter
        // list with result.
        AddressModel().getAddress(parent, 1, object : OnHttpEntitysListener<AddressEntity>() {

            override fun onSucceed(tag: Any?, result: MutableList<AddressEntity>) {

                addressAdapter.setNewInstance(result)

            }

        })
        // The click listener is set on every getData call, and each call replaces the previous
        // listener.
        addressAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // this@run is the clicked AddressEntity. Its id and name become the INameEntity
                // that is handed to selectItem.
                addressAdapter.getItem(position)?.run {
                    parentDialog?.apply {
                        selectItem(
                            INameEntity(
                                this@run.id,
                                this@run.name
                            ),
                            this@TimeListFragment.level
                        )
                    }
                }
            }

        })

    }

}
