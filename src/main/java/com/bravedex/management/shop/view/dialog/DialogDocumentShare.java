/*
 * Offers a place to share a files string that arrives through the fragment arguments. The company
 * option posts the files straight to the document model and closes only on a successful reply. The
 * department, project and personal options instead pass the files and a type code of 1, 2 or 3 to
 * the share-select screen, then close. Each of these four targets does nothing when the files
 * string is empty. Tapping the outer layout just closes the dialog.
 */
package com.bravedex.management.shop.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.http.OnHttpSuccessListener;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.mvp.model.DocumentModel;

import java.util.HashMap;
import java.util.Map;

public class DialogDocumentShare extends CommonDialog implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the files string and onCreate reads it back.
     */
    private static final String Files = "files";
    private View view;
    private TextView mCompany;
    private TextView mDepartment;
    private TextView mProject;
    private RelativeLayout mDialogLayout;
    private TextView mPersonal;
    private String files;
    private DocumentModel model;

    /**
     * Putting files in the arguments, not only in a field, lets the value survive the system
     * recreating the fragment.
     */
    public static DialogDocumentShare newInstance(String files) {
        DialogDocumentShare fragment = new DialogDocumentShare();
        Bundle args = new Bundle();
        args.putString(Files, files);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, files stays null and every share option returns early.
        if (getArguments() != null) {
            files = getArguments().getString(Files);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initStatusBar();
        View view = inflater.inflate(R.layout.dialog_document_share_layout, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mCompany = view.findViewById(R.id.company);
        mCompany.setOnClickListener(this);
        mDepartment = view.findViewById(R.id.department);
        mDepartment.setOnClickListener(this);
        mProject = view.findViewById(R.id.project);
        mProject.setOnClickListener(this);
        mPersonal = view.findViewById(R.id.personal);
        mPersonal.setOnClickListener(this);
        mDialogLayout = view.findViewById(R.id.dialog_layout);
        mDialogLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company:
                ShareFiles();
                break;
            case R.id.department:
                // Returns before dismissing, so an empty files value leaves the dialog open.
                if (TextUtils.isEmpty(files)) return;
                navTo(1);
                dismiss();
                break;
            case R.id.project:
                if (TextUtils.isEmpty(files)) return;
                navTo(2);
                dismiss();
                break;
            case R.id.personal:
                if (TextUtils.isEmpty(files)) return;
                navTo(3);
                dismiss();
                break;
            case R.id.dialog_layout:
                dismiss();
                break;
        }
    }

    private void navTo(int type) {
        // The extra key here is "Files" with a capital F, unlike the lowercase "files" HTTP
        // parameter in ShareFiles, and the receiving screen reads it by this exact key.
        ARouter.getInstance().build("/App/ShareSelect")
                .withString("Files", files)
                .withInt("type", type)
                .navigation();
    }


    /**
     * Creates the model on first use, then sends the files under the key "files". This method adds
     * no failure handling, so the dialog stays open unless the request succeeds.
     */
    public void ShareFiles() {
        if (TextUtils.isEmpty(files)) return;
        if (model == null) initModel();
        Map<String, Object> paramap = new HashMap<>();
        paramap.put("files", files);
        model.shareFiles(paramap, new OnHttpSuccessListener() {
            @Override
            public void onSuccess(Object object, String msg) {
                ToastUtils.showShort(R.string.shareSuccess);
                DialogDocumentShare.this.dismiss();
            }
        });
    }

    public void initModel() {
        model = new DocumentModel();
    }
}
