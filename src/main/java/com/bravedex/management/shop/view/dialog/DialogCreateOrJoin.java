/*
 * Shows a dialog with three choices: create a company, join one, or sign out. All three options
 * feed one onClick, which navigates by ARouter path and dismisses the dialog. Signing out also
 * clears the user session and finishes every open activity.
 */
package com.bravedex.management.shop.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.bravedex.management.common.utils.UserUtils;
import com.bravedex.management.shop.R;

public class DialogCreateOrJoin extends CommonDialog implements View.OnClickListener {

    private View view;
    private TextView mCreate;
    private TextView mJoin;
    private TextView mSignOut;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not taken from the
        // container.
        View view = inflater.inflate(R.layout.dialog_create_or_join_layout, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mCreate = (TextView) view.findViewById(R.id.create);
        mCreate.setOnClickListener(this);
        mJoin = (TextView) view.findViewById(R.id.join);
        mJoin.setOnClickListener(this);
        mSignOut = view.findViewById(R.id.sign_out);
        mSignOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create:
                ARouter.getInstance().build("/App/CreateCompany").navigation();
                dismiss();
                break;
            case R.id.join:
                ARouter.getInstance().build("/App/JoinTheCompany").navigation();
                dismiss();
                break;
            // The login route is requested first, and only then is the stored user signed out and
            // every open activity finished.
            case R.id.sign_out:
                ARouter.getInstance().build("/App/LoginAct").navigation();
                dismiss();
                UserUtils.getInstance().signOut();
                ActivityUtils.finishAllActivities();
                break;
        }
    }
}
