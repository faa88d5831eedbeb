/*
 * Shows a list of items in an AlertDialog, either as a single choice that closes on tap or as a
 * multiple choice confirmed with a button. Selection state lives on the items themselves through
 * INBaseEntity's sigCheck flag. The show methods seed that flag, the row binder draws it, the
 * click handler changes it, and onCall reads it back when the button is pressed. Items that are
 * not INBaseEntity get no text or check from the adapter and cannot be selected.
 */
package com.bravedex.management.shop.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravedex.management.common.bean.INBaseEntity;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表dialog
 */
public class ListDialog<T> {
    private static final int TYPE_SINGLE = 1;//单选
    private static final int TYPE_MULTIPLE = 2;//多选

    private AlertDialog alertDialog;

    private RecyclerView mReView;

    private OnItemClickListener<T> mListener;

    /**
     * Stays 0 until a show method sets TYPE_SINGLE or TYPE_MULTIPLE; the click handler and the
     * confirm button read it to choose their behaviour.
     */
    private int currentType = 0;

    private View mContentView;

    /**
     * This is the caller's array when one is given, and onCall overwrites it in place with the
     * final flags before handing it back.
     */
    private boolean[] mChecks;
    private OnMultipleSelectListener<T> mMultipleSelectList;
    private final Context mContext;
    private final String mTitle;
    private final List<T> mData;

    /**
     * The list is stored as given, so check flags changed by the dialog stay on the caller's items
     * after it closes.
     */
    public ListDialog(Context context, String title, List<T> list) {
        this.mContext = context;
        this.mTitle = title;
        this.mData = list;
    }

    /**
     * 单选Dialog
     */
    public void showSingleChoiceDialog(int checked, ListDialog.OnItemClickListener<T> singleSelectListener) {
        // A null list shows nothing. Otherwise the item whose id equals checked is pre-checked,
        // e.g. checked 7 marks the entity whose getINId() is 7.
        if (mData == null) return;

        mListener = singleSelectListener;
        for (int i = 0; i < mData.size(); i++) {
            T t = mData.get(i);
            if (t instanceof INBaseEntity) {
                INBaseEntity intP = ((INBaseEntity) t);
                if (checked == intP.getINId()) {
                    intP.setSigCheck(true);
                }
            }
        }
        currentType = TYPE_SINGLE;
        initDialog();
    }

    /**
     * 多选
     */
    public void showMultipleAlertDialog(boolean[] mSelected, OnMultipleSelectListener<T> multipleSelectList) {
        // A null array becomes an all-false one sized to the data. Flags are seeded only when the
        // array length matches the item count; otherwise items keep their current flags.
        mChecks = mSelected == null ? new boolean[mData.size()] : mSelected;
        mMultipleSelectList = multipleSelectList;
        if (mData.size() == mChecks.length) {
            for (int i = 0; i < mData.size(); i++) {
                T t = mData.get(i);
                if (t instanceof INBaseEntity) {
                    INBaseEntity intP = ((INBaseEntity) t);
                    intP.setSigCheck(mChecks[i]);
                }
            }
        }
        currentType = TYPE_MULTIPLE;
        initDialog();
    }

    //多选处理回调
    private void onCall() {
        // With no listener, pressing the confirm button has no effect.
        if (mMultipleSelectList == null) return;

        List<T> selectList = new ArrayList<>();
        T p;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mData.size(); i++) {
            p = mData.get(i);
            if (p instanceof INBaseEntity) {
                INBaseEntity intP = ((INBaseEntity) p);
                // The bound check keeps a shorter caller array from overflowing; each flag is
                // copied back by index.
                if (i < mChecks.length) mChecks[i] = intP.getSigCheck();
                if (intP.getSigCheck()) {
                    sb.append(((INBaseEntity) p).getINId()).append(",");
                    selectList.add(p);
                }
            }
        }
        // Drops the trailing comma, e.g. checked ids 3 and 8 give "3,8," and then "3,8"; no
        // checked items give "".
        String ids = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        mMultipleSelectList.onSelect(selectList, mChecks, ids);
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        // The content view and click listener are rebuilt on each show, so the dialog always
        // reflects the current mode.
        initRecycleView();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(mTitle).setView(mContentView);

        // Only multiple mode gets a confirm button, because single mode reports and closes on the
        // tap itself.
        if (currentType == TYPE_MULTIPLE) {
            builder.setPositiveButton("确定", (dialog, which) -> {
                if (currentType == TYPE_MULTIPLE) {
                    onCall();
                }
            });
        }
        alertDialog = builder.create();

        alertDialog.show();
    }

    /**
     * Binds each INBaseEntity to the text1 CheckedTextView with its name and check flag. The first
     * row gets 16dp of top padding and every other row gets none; all rows get 12dp sides and 16dp
     * bottom.
     */
    private BaseQuickAdapter<T, BaseViewHolder> rvAdapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.dialog_singlechoice_item_layout) {
        @Override
        protected void convert(BaseViewHolder helper, T item) {
            if (item instanceof INBaseEntity) {
                INBaseEntity originCartGoodsN = (INBaseEntity) item;
                CheckedTextView checkedTextView = helper.getView(android.R.id.text1);
                checkedTextView.setText(originCartGoodsN.getINName());
                checkedTextView.setChecked(originCartGoodsN.getSigCheck());
                if (helper.getLayoutPosition() == 0) {
                    checkedTextView.setPadding(UiUtils.Companion.dip2px(mContext, 12), UiUtils.Companion.dip2px(mContext, 16), UiUtils.Companion.dip2px(mContext, 12), UiUtils.Companion.dip2px(mContext, 16));
                } else {
                    checkedTextView.setPadding(UiUtils.Companion.dip2px(mContext, 12), 0, UiUtils.Companion.dip2px(mContext, 12), UiUtils.Companion.dip2px(mContext, 16));
                }
            }
        }
    };

    private void initRecycleView() {
        // Inflated with no parent because AlertDialog.setView attaches it later.
        mContentView = LayoutInflater.from(this.mContext).inflate(R.layout.common_rv1, null);
        mContentView.findViewById(R.id.dividingLine).setVisibility(View.GONE);
        mReView = mContentView.findViewById(R.id.rv);
        mReView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mReView.setAdapter(rvAdapter);
        // The adapter shares mData itself, so flag changes made elsewhere show up whenever rows
        // are rebound.
        rvAdapter.setNewInstance(mData);

        rvAdapter.setOnItemClickListener((adapter, view, position) -> {
            CheckedTextView checkedTextView = view.findViewById(android.R.id.text1);
            if (currentType == TYPE_SINGLE) {
                // Clears every flag before setting the tapped one, so at most one item stays
                // checked. The listener then gets the item and the dialog closes.
                removeChecks();
                T tapped = mData.get(position);
                if (tapped instanceof INBaseEntity) ((INBaseEntity) tapped).setSigCheck(true);
                checkedTextView.setChecked(true);
                if (mListener != null) mListener.onSelect(mData.get(position));
                alertDialog.dismiss();
            } else {
                // Toggles the visible check and the entity's flag together; nothing is reported
                // until onCall runs from the confirm button.
                T originCartsN = mData.get(position);
                if (originCartsN instanceof INBaseEntity) {
                    INBaseEntity intP = ((INBaseEntity) originCartsN);
                    checkedTextView.setChecked(!intP.getSigCheck());
                    intP.setSigCheck(!intP.getSigCheck());
                }
            }
        });
    }

    /**
     * Resets sigCheck on every INBaseEntity in the list; a null list is ignored.
     */
    private void removeChecks() {
        if (mData == null) return;
        T p;
        for (int i = 0; i < mData.size(); i++) {
            p = mData.get(i);
            if (p instanceof INBaseEntity) {
                INBaseEntity intP = ((INBaseEntity) p);
                intP.setSigCheck(false);
            }
        }
    }

    /**
     * Single-choice callback that receives the tapped item.
     */
    public interface OnItemClickListener<T> {
        void onSelect(T item);
    }

    /**
     * Multiple-choice callback: the checked items in list order, the updated flag array, and their
     * ids joined by commas.
     */
    public interface OnMultipleSelectListener<T> {
        void onSelect(List<T> selectList, boolean[] mSelected, String Ids);
    }
}
