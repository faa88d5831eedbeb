/*
 * Shows a list of URLs read from EnvironmentManage and lets the user pick or add one. Tapping a
 * row passes that row's url to initDefaultUrl and closes the dialog. The "add" button opens an
 * AlertDialog with an EditText, and its text is passed to addUrl. Because callers share one lazily
 * created instance, the adapter field and the listeners set on it live across every show of the
 * dialog.
 */
package com.bravedex.management.shop.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.helper.EnvironmentManage

class DialogAppEnvironment : CommonDialog() {
    companion object {
        /**
         * Created on first access under a lock, so every caller gets the same dialog object and
         * therefore the same adapter.
         */
        val instance: DialogAppEnvironment by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DialogAppEnvironment() }
    }

    /**
     * Binds each UrlEntity's url into the tv TextView of a row. It is owned by the dialog object
     * rather than its view, so it outlives each view.
     */
    private val environmentAdapter = object : BaseQuickAdapter<EnvironmentManage.UrlEntity, BaseViewHolder>(R.layout.textview_common_layout) {
        override fun convert(helper: BaseViewHolder, item: EnvironmentManage.UrlEntity) {
            helper.setText(R.id.tv, item.url)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_app_environment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // Clears the long-lived adapter from the RecyclerView before the view goes, so the adapter
        // keeps no link to a destroyed list.
        view?.findViewById<RecyclerView>(R.id.common_rv)?.adapter = null
        super.onDestroyView()
    }

    private fun initView() {
        // Read once each time the view is built, so entries added afterwards appear only when the
        // dialog is shown again.
        val allUrl = EnvironmentManage.instance.getAllUrl()

        val common_rv = requireView().findViewById(R.id.common_rv) as RecyclerView
        common_rv.layoutManager = LinearLayoutManager(activity)
        common_rv.adapter = environmentAdapter
        environmentAdapter.setNewInstance(allUrl)
        environmentAdapter.setOnItemClickListener { adapter, view, position ->
            val item = environmentAdapter.getItem(position)
            // getItem yields null for a position outside the data. In that case nothing is
            // selected, but the dialog still closes.
            if (item != null) {
                EnvironmentManage.instance.initDefaultUrl(item.url)
            }
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                addEnvironment()
            }
        })
    }

    private fun addEnvironment() {
        val edit = EditText(activity)
        // Throws if the fragment is not attached, because the builder needs a non-null context.
        val activity = activity ?: throw NullPointerException()
        AlertDialog.Builder(activity)
                .setTitle("请输入消息")
                .setIcon(android.R.drawable.sym_def_app_icon)
                .setView(edit)
                .setPositiveButton(getString(R.string.define), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        // Any text is passed as-is, even empty text, with an empty second
                        // argument. This dialog then closes as well, so the new entry shows up
                        // only on the next reload.
                        val trim = edit.text.toString()
                        EnvironmentManage.instance.addUrl(trim, "")
                        dismiss()
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null).show()
    }
}
