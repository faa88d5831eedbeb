/*
 * Shows a company's name, contact and telephone, taken from a serialized CompanEntity in the
 * arguments, and lets the user apply to join that company. The apply button sends the company id
 * through UModel. On success, a toast asks the user to wait for approval, the dialog closes, the
 * main screen is requested and all open activities are finished. Without a company, the fields
 * stay as the layout defines them and the button sends nothing.
 */
package com.bravedex.management.shop.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.http.OnHttpSuccessListener;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.entity.CompanEntity;
import com.bravedex.management.shop.mvp.model.UModel;

public class DialogJoinEnterprise extends CommonDialog implements View.OnClickListener {

    /**
     * Bundle key for the CompanEntity; putSerializable requires the entity to be Serializable.
     */
    private static final String ARG_PARAM1 = "param1";
    private View view;
    private CompanEntity companBean;
    private TextView mCompany;
    private TextView mName;
    private TextView mTelephone;
    private TextView mBtnApply;

    public static DialogJoinEnterprise newInstance(CompanEntity Entity) {
        DialogJoinEnterprise fragment = new DialogJoinEnterprise();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, Entity);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companBean = (CompanEntity) getArguments().getSerializable(ARG_PARAM1);
        }
        // Applies a titleless style with the Dialog_Base theme; DialogFragment reads this style
        // when it builds the dialog, so the call belongs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Base);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_join_enterprise_layout, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mCompany = view.findViewById(R.id.company);
        mName = view.findViewById(R.id.name);
        mTelephone = view.findViewById(R.id.telephone);
        mBtnApply = view.findViewById(R.id.btn_apply);
        mBtnApply.setOnClickListener(this);
        // setData runs only after all three text views are looked up, because it writes into them.
        setData();
    }

    private void setData() {
        if (companBean == null) return;
        mCompany.setText(companBean.getName());
        mTelephone.setText(companBean.getTelephone());
        mName.setText(companBean.getContactor());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                UModel model = new UModel();
                if (companBean != null) {
                    // The numeric id is sent as a string by concatenation, so an id of 42 becomes
                    // "42".
                    model.applyToJoinTheCompany(companBean.getId() + "", new OnHttpSuccessListener(true) {
                        @Override
                        public void onSuccess(Object object, String msg) {
                            ToastUtils.showShort(R.string.Application_as_been_issued_Please_wait_for_company_approval);
                            DialogJoinEnterprise.this.dismiss();
                            ARouter.getInstance().build("/App/AppMain").navigation();
                            // The main screen is requested before the open activities are
                            // finished, the same order DialogCreateOrJoin uses for sign-out.
                            ActivityUtils.finishAllActivities();
                        }
                    });
                }
                break;

        }
    }

}
