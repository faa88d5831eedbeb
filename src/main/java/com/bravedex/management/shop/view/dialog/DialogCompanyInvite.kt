/*
 * Shows an invitation to join an organisation. The message is the locally stored user's owner name
 * in bold, then the invitation line. Both buttons go through joinOrg: agree sends reject 0 and
 * decline sends 1. On a successful reply, a toast matching the choice is shown, the dialog closes,
 * the main route is opened and every activity is finished. The UModel is made in initView, cleared
 * in onDestroy, and rebuilt on demand if a click arrives while it is null.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.UModel

class DialogCompanyInvite : CommonDialog(),View.OnClickListener {

    private var userBean:UserEntity? = null

    companion object{
        private var ARG_PARAM1 = "param1"

        fun newInstance(param1: UserEntity) =
            DialogCompanyInvite().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM1, param1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The entity passed to newInstance is read back here from the serializable argument.
            userBean = it.getSerializable(ARG_PARAM1) as UserEntity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_company_invite_layout,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView(){
        // If no local user info is found, tv_content keeps whatever text the layout gives it.
        UserUtils.getInstance().getUserInfoFromLocal()?.let {
            // In SpanUtils each style call applies to the segment appended just before it. So bold
            // covers only the owner name, and the colour covers only the invitation string.
            val s = SpanUtils().append(it.ownerName).setBold()
                .append("\n").append(getString(R.string.Invite_you_to_join_us))
                .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_2a2a2a))
                .create()
            requireView().findViewById<TextView>(R.id.tv_content).text = s
        }
        requireView().findViewById<RoundTextView>(R.id.noNeed).setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.tv_agree).setOnClickListener(this)
        // The model is built here, before any click, so joinOrg normally finds it ready.
        initModel()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_agree -> {
                // Accepting sends 0, which joinOrg's success handler also uses to pick the
                // "joined" toast.
                joinOrg(0)
            }
            R.id.noNeed ->{
                // Declining sends 1, which leads to the "declined" toast on success.
                joinOrg(1)
            }
        }
    }


    private var uModel: UModel? = null

    private fun joinOrg(reject: Int){
        // This recreates the model if onDestroy has already set it to null.
        if (uModel == null) initModel()
        uModel?.joinOrg(reject, object : OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, data: String?) {
                if (reject == 0)
                    ToastUtils.showShort(getString(R.string.you_have_successfully_joined_the_company))
                else
                    ToastUtils.showShort(getString(R.string.you_have_declined_the_company_invitation))
                dismiss()
                // Opens the main screen and then finishes every activity that ActivityUtils
                // tracks.
                ARouter.getInstance().build("/App/AppMain").navigation()
                ActivityUtils.finishAllActivities()
            }
        })
    }

    private fun initModel(){
        uModel = UModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        uModel?.let {
            uModel = null
        }
    }
}
