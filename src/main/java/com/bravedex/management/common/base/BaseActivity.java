package com.bravedex.management.common.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravedex.management.common.R;
import com.bravedex.management.common.mvp.BasePresenter;
import com.solsaza.baselib.eventbus.EventBusUtils;
import com.norbemex.baselibrary.statuasbar.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity<V, T extends BasePresenter<V>> extends SupportActivity {

    /**
     * Defaults to the runtime subclass's simple name, so each screen gets its own tag; setTAG can
     * replace it.
     */
    public String TAG = getClass().getSimpleName();
    public T presenter;

    LinearLayout toolbar, back;
    TextView title;
    private TextView tv_left;
    private TextView tv_right;


    private Bundle savedInstanceState;

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    /**
     * 刷新view
     *
     * @param refreshLayout
     */
    public void hideRefreshView(SmartRefreshLayout refreshLayout) {
        // Finishing both load-more and refresh lets one call end whichever animation is running; a
        // null layout is ignored.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 字符串是否为null 或者无数据
     *
     * @param text 需要判断的字符串
     * @return 是空 true 不是空false
     */
    public boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }


    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setStatusBarColor(int color) {
        StatusBarUtil.setStatusBarColor(this, color);
    }


    /**
     * 顶部状态栏是否占位
     *
     * @param b
     */
    public void setFitsSystemWindows(boolean b) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, b);
    }


    /**
     * 是否默认隐藏软键盘
     *
     * @return
     */
    protected boolean isHideInput() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedInstanceState = savedInstanceState;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // A subclass overrides isHideInput to return false to keep the window's default keyboard
        // behaviour.
        if (isHideInput()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // A zero id skips setContentView; then initToolbar finds no views and every toolbar helper
        // becomes a no-op. setLayID is called twice here, so it must return the same value both
        // times.
        if (setLayID() != 0)
            setContentView(setLayID());

        initStatusBar();
        presenter = initPresenter();
        // Paired with the unregister in onDestroy; isRegisterEventBus must give the same answer
        // both times or the two calls go out of step.
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        ARouter.getInstance().inject(this);
        // Must follow setContentView, since it looks its views up in the inflated layout.
        initToolbar();
        todo();
    }

    private void initStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);//设置根布局参数
        StatusBarUtil.setTranslucentStatus(this);//设置状态栏透明

        // When setStatusBarDarkTheme reports false the dark status bar theme was not applied, and
        // a fixed colour is set instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * Default request parameters: a new empty mutable map on each call, for subclasses to fill or
     * override.
     */
    protected Map<String, Object> initParams() {
        return new HashMap<>();
    }


    /**
     * 设置没有toolbar
     */
    public void setNoTitle() {
        // A window feature request made after content is set throws; the exception is caught and
        // only printed, so the call then has no effect.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否监听Eventbus消息
     *
     * @return 是否监听
     */
    protected boolean isRegisterEventBus() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because initPresenter may return null for screens without a presenter.
        if (presenter != null) {
            presenter.detach();
        }
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Runs on every resume. The cast is unchecked, so a subclass that does not implement V
            // fails only later, when the presenter uses its view.
            presenter.attach((V) this);
        }
    }

    /**
     * 隐藏头部toolbar
     */
    public void isHideToolbar(boolean isHide) {
        // Null until initToolbar finds a toolbar_view in the layout.
        if (toolbar == null) {
            return;
        }
        if (isHide) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏左边上一步
     */
    public void hideLeft() {
        if (this.back != null) {
            this.back.setVisibility(View.GONE);
        }
    }

    /**
     * Each lookup yields null when the layout lacks that id. The default back click finishes the
     * activity, and setBackOnClickListener replaces it.
     */
    public void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar_view);
            back = findViewById(R.id.toolbar_back);
            title = findViewById(R.id.toolbar_title);
            tv_right = findViewById(R.id.toolbar_right_tv);
            tv_left = findViewById(R.id.toolbar_left_tv);
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setToolbarTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    /**
     * 在右边设置文字并显示
     *
     * @param text
     */
    public void setRightText(String text) {
        // Unlike setLeftText, this also makes the view visible, so the right label can start
        // hidden in the layout.
        if (tv_right != null) {
            tv_right.setText(text);
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    public TextView getRightText() {
        return tv_right;
    }

    public void setLeftText(String text) {
        if (tv_left != null) {
            tv_left.setText(text);
        }
    }

    /**
     * 重写右边的点击事件即完成点击事件中
     *
     * @param listener
     */
    public void setRightTextClickListener(View.OnClickListener listener) {
        if (tv_right != null) {
            tv_right.setOnClickListener(listener);
        }
    }

    /**
     * 重写返回按钮的点击事件即完成点击事件中
     *
     * @param listener
     */
    public void setBackOnClickListener(View.OnClickListener listener) {
        if (back != null) {
            back.setOnClickListener(listener);
        }
    }

    public void setToolbarTitle(String title, int sizeSp) {
        // Unlike the one-argument overload, a null or empty title is ignored and the size is left
        // unchanged; ("Orders", 18) sets 18sp and then the text.
        if (this.title != null && !TextUtils.isEmpty(title)) {
            this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            this.title.setText(title);
        }
    }

    /**
     * The default passes every form; subclasses override it to validate their input.
     */
    protected boolean checkForm() {
        return true;
    }

    /**
     * 设置布局文件id
     *
     * @return 布局id
     */
    public abstract int setLayID();

    public abstract T initPresenter();

    /**
     * 业务逻辑处理
     */
    public abstract void todo();

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in this activity's support manager receives the same result whatever its
        // request code, so each fragment must ignore codes it did not start.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }


    }
}
