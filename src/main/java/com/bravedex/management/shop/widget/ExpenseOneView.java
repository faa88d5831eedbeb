/*
 * One editable reimbursement line with a subject picker, an occurrence time, an amount and a
 * free-text detail, plus a delete button and a position label. initView inflates the row and wires
 * the clicks: time opens a year-month-day picker, while delete and subject are forwarded to
 * listeners set by the host. The row's 1-based position among its parent's children is written
 * into the serial label on attach and after layout changes, so the numbering follows the rows'
 * order. The host fills a row with setData or setSubject, checks it with isComplete and reads it
 * back as one comma-joined string from getData.
 */
package com.bravedex.management.shop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.bean.CheckKvBean;
import com.bravedex.management.common.widget.ItemViewGroup;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.app.App;
import com.bravedex.management.shop.entity.ExpenseApplyEntity;
import com.bravedex.management.shop.utils.DBCUtils;
import com.bravedex.management.shop.utils.TimeSelectUtils;
import com.norbemex.baselibrary.utils.DateUtil;

import java.util.List;

public class ExpenseOneView extends LinearLayout {
    private View mDeleteLayout, mDelete;
    private TextView mSerialNumber;
    private ItemViewGroup mSubject, mTime, mMoney;
    private View mDividingLine;
    private EditText mDetail;
    private DeleteClickListener listener;
    private String code;
    /**
     * Cached values for getData; subject is only set through setSubject or setData and is never
     * read back from mSubject.
     */
    private String money, occdate, subject, detail;
    private SubjectClickListener onSubjectListener;
    private List<CheckKvBean> list;

    public ExpenseOneView(Context context) {
        super(context, null);
        initView();
    }

    public ExpenseOneView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    public ExpenseOneView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView();

    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.baoxiao_item, this);
        mSubject = findViewById(R.id.subject);
        mDetail = findViewById(R.id.detail);
        mMoney = findViewById(R.id.money);
        mTime = findViewById(R.id.time);
        mSerialNumber = findViewById(R.id.serialNumber);
        mDelete = findViewById(R.id.delete);
        mDeleteLayout = findViewById(R.id.delete_layuout);
        mDividingLine = findViewById(R.id.dividingLine);
        mTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is shown on the topmost activity, which must be an AppCompatActivity
                // for this cast to succeed, and it is given mTime to fill.
                TimeSelectUtils.getInstance().showYMD((AppCompatActivity) ActivityUtils.getTopActivity(), mTime);

            }
        });
        mDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
        // Numbering is set on attach because getIndex returns -1 until the row has a parent.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mSerialNumber != null) {
                    mSerialNumber.setText(String.format(App.getAppString(R.string.reimbursementDetailsitem), getIndex()));
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // Fires when this row's bounds change, for example when a row above it is removed and this
        // one moves up, so the label shows the new position.
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (mSerialNumber != null) {
                mSerialNumber.setText(String.format(App.getAppString(R.string.reimbursementDetailsitem), getIndex()));
            }
        });

        mSubject.setOnClickListener(v -> {
            if (onSubjectListener != null) {
                onSubjectListener.onSubjectClick(mSubject);
            }
        });
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 返回当前View在父容器中的位置
     *
     * @return
     */
    public int getIndex() {
        if (getParent() == null) {
            return -1;
        }
        return ((ViewGroup) getParent()).indexOfChild(this) + 1;

    }

    public void setDeleteIsShow(boolean isShow) {
        if (mDelete == null) {
            return;
        }
        // 0 is View.VISIBLE; GONE also removes the button's space from the layout.
        int visibility = isShow ? 0 : View.GONE;
        mDelete.setVisibility(visibility);
    }

    /**
     * 获取数据
     *
     * @return
     */
    public String getData() {
        // Reloads the cached fields from the widgets before building the string, so edits made
        // after setData are picked up.
        occdate = mTime.getText();
        money = mMoney.getText();
        detail = mDetail.getText().toString().trim();
        // Joined as subject,detail,money,occdate; a subject that was never set is written as the
        // text null.
        return subject + "," +
                DBCUtils.ToDBC(detail) + "," +
                money + "," +
                occdate;
    }

    /**
     * 重设经费报销数据
     *
     * @param entity
     */
    public void setData(ExpenseApplyEntity entity) {
        if (entity == null) {
            return;
        }
        mSubject.setRightText(entity.subjectName);
        // The time field shows a formatted value while occdate keeps the raw entity value, but the
        // next getData replaces occdate with the displayed text.
        mTime.setRightText(DateUtil.formatToYMD_HM(entity.occdate));
        mDetail.setText(entity.detail);
        mMoney.setRightText(entity.amount + "");
        subject = "" + entity.subject;
        occdate = "" + entity.occdate;
        money = "" + entity.amount;
        detail = entity.detail;
    }

    /**
     * 判断是否已填写完整
     */
    public boolean isComplete() {
        // Called only to reload the fields; the returned string is discarded.
        getData();
        // Any empty field fails the check, and a toast asks the user to complete the line. A null
        // subject also counts as empty.
        if (
                TextUtils.isEmpty(occdate) ||
                TextUtils.isEmpty(money) ||
                        TextUtils.isEmpty(detail) || TextUtils.isEmpty(subject)
        ) {
            ToastUtils.showShort("请将报销明细填写完整");
            return false;
        } else {
            return true;
        }
    }

    private boolean isEmpty() {
        return list == null || list.isEmpty();
    }

    //处理删除事件
    public void setDeleteClickListener(DeleteClickListener l) {
        this.listener = l;
    }

    public void setOnSubjectClickListener(SubjectClickListener l) {
        onSubjectListener = l;
    }

    public interface DeleteClickListener {
        public void onDelete();
    }

    public interface SubjectClickListener {
        public void onSubjectClick(ItemViewGroup itemView);
    }
}
