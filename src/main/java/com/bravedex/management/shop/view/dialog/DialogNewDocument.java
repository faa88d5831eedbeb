/*
 * Asks for a folder name and creates the folder through DocumentModel, under the ownership and
 * parent ids passed in the arguments. Save trims the entered name and rejects an empty one with a
 * toast. Otherwise it calls newFolder, and on success it shows a toast, notifies the optional
 * completion listener and closes. On failure, a toast is shown and the dialog stays open. The
 * model is created in initView and set to null in onDestroy.
 */
package com.bravedex.management.shop.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.http.OnHttpSuccessListener;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.mvp.model.DocumentModel;
import com.solsaza.baselib.base.BaseFullScreenDialog;

public class DialogNewDocument extends BaseFullScreenDialog implements View.OnClickListener {

    private static final String OWNERSHIP = "ownership";
    private static final String PARENT = "parent";
    private View view;
    private int ownership;
    private int parent;
    private ImageView mClose;
    /**
     * 文件名称
     */
    private EditText mName;
    /**
     * 保存
     */
    private Button mSave;
    private DocumentModel modle;
    private OnOperationCompletedListener listener;

    /**
     * Both ids travel in the arguments; when none are supplied, ownership and parent keep the int
     * default of 0.
     */
    public static DialogNewDocument newInstance(int ownership, int parent) {
        DialogNewDocument fragment = new DialogNewDocument();
        Bundle args = new Bundle();
        args.putInt(OWNERSHIP, ownership);
        args.putInt(PARENT, parent);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ownership = getArguments().getInt(OWNERSHIP);
            parent = getArguments().getInt(PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_directory_layout, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mName = view.findViewById(R.id.name);
        // The save button's id comes from another module's R class, and onClick compares against
        // that same id, so the two must stay in step.
        mSave = view.findViewById(management.bravedex.com.xmcamera.R.id.save);
        mSave.setOnClickListener(this);

        modle = new DocumentModel();
        mClose = (ImageView) view.findViewById(R.id.close);
        mClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == management.bravedex.com.xmcamera.R.id.save) {
            // Because of the trim, a name made only of spaces, such as "   ", counts as empty and
            // is rejected.
            String name = mName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(R.string.The_name_cannot_be_empty);
                return;
            }
            createDirectory(name);
        } else if (id == R.id.close) {
            dismiss();
        }
    }

    /**
     * 创建文件夹
     */
    private void createDirectory(String name) {
        // Returns without a request once onDestroy has cleared the model.
        if (modle == null) return;
        modle.newFolder(name, "", ownership, parent, new OnHttpSuccessListener() {
            @Override
            public void onSuccess(Object object, String msg) {
                ToastUtils.showShort(R.string.newly_created_successfully);
                if (listener != null) listener.onCompleted();
                DialogNewDocument.this.dismiss();
            }

            @Override
            public void onError(Object object, int errorCode, String msg) {
                // Runs the base error handling first, then adds the failure toast, and leaves the
                // dialog open.
                super.onError(object, errorCode, msg);
                ToastUtils.showShort(R.string.new_failed);
            }
        });
    }

    /**
     * The listener is optional; without it, the folder is still created and the dialog still
     * closes on success.
     */
    public void setOnOperationCompletedListener(OnOperationCompletedListener listener) {
        this.listener = listener;
    }


    public interface OnOperationCompletedListener {
        void onCompleted();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, a late createDirectory call returns early instead of using the model.
        if (modle != null) modle = null;
    }
}
