/*
 * Asks for a date to finish or to restart a project, as chosen by the type argument, and passes
 * the picked date to a listener. Tapping the date field opens a year-month-day picker from
 * TimeSelectUtils, which is handed that field. Confirm reads the field's text, rejects an empty
 * value with a toast, reports the value through the listener and closes. Only RESTART changes the
 * two titles; any other type, FINISH included, keeps the layout's own text.
 */
package com.bravedex.management.shop.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.utils.TimeSelectUtils;

public class DialogProjectFinish extends CommonDialog {

    /**
     * Type codes for newInstance; only RESTART swaps in the reassessment titles.
     */
    public static final int FINISH = 1;
    public static final int RESTART = 2;
    private static final String TYPE = "type";
    private int type;
    private ProjectFinishDateListener listener;


    public static DialogProjectFinish newInstance(int type) {
        DialogProjectFinish fragment = new DialogProjectFinish();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_project_finish_layout, null);
    }

    /**
     * Views are wired here, after onCreateView has returned the inflated layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        if (view == null) return;
        // The title lookup uses an id from the androidx.media R class and finds a view only if the
        // layout uses that same id.
        TextView title = view.findViewById(androidx.media.R.id.title);
        TextView dateTitle = view.findViewById(R.id.dateTitle);
        TextView mExtDate = view.findViewById(R.id.extdate);
        if (type == RESTART) {
            dateTitle.setText(R.string.evaluationOfCompletionTime);
            title.setText(R.string.projectReassessment);
        }

        mExtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker needs an AppCompatActivity and this dialog's window; when the host
                // activity is not an AppCompatActivity, the tap does nothing.
                if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
                    TimeSelectUtils.getInstance().showYMDDialogTop((AppCompatActivity) getActivity(), getDialog().getWindow(), mExtDate);
                }
            }
        });

        view.findViewById(R.id.btn_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is read back from the field's text, so the listener gets whatever
                // string the field holds.
                String s = mExtDate.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort("请选择时间");
                    return;
                }
                // With no listener set, the date is dropped, but the dialog still closes.
                if (listener != null) listener.onCall(s);
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnProjectFinishDateListener(ProjectFinishDateListener listener) {
        this.listener = listener;
    }

    public interface ProjectFinishDateListener {
        void onCall(String date);
    }
}
