/*
 * Abstract fragment base that creates and attaches its presenter in onCreate, inflates setLayID in
 * onCreateView and detaches the presenter in onDetach. It calls onRefresh when the fragment
 * resumes or is shown again, throttled so that calls less than 300 ms apart trigger only one
 * refresh. Activity results are passed on to child fragments.
 */
package com.bravedex.management.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravedex.management.common.mvp.BasePresenter;
import com.solsaza.baselib.eventbus.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends SupportFragment {

    public T presenter;
    private View mContentView;


    /**
     * Minimum gap in milliseconds between two onRefresh calls.
     */
    private float timeInterval = 300;
    /**
     * Starts at 300 rather than 0 so the non-zero check passes and the first resume refreshes: any
     * real clock reading minus 300 is above 300.
     */
    private long lastRefreshTime = (long) timeInterval;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 是否注册EventBus，需要时由子类重写
     *
     * @return
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 获取网络数据接口
     */
    public void onRefresh() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must not return null here, because attach is called without a check;
        // onDetach ends the pairing.
        presenter = initPresenter();
        presenter.attach((V) this);
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        ARouter.getInstance().inject(this);
    }

    public abstract T initPresenter();

    // 设置布局ID
    public abstract int setLayID();

    /**
     * Example: a refresh at t=10000 stores 10000; the fragment shown again at t=10200 is 200 ms
     * later, under 300, so onRefresh is skipped, while at t=10300 it runs.
     */
    private void getNetworkData() {
        long currentTime = System.currentTimeMillis();
        if (lastRefreshTime != 0 && currentTime - lastRefreshTime >= timeInterval) {
            lastRefreshTime = currentTime;
            onRefresh();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout's root takes no layout params from the container and the
        // view is not attached here; the fragment manager adds it.
        View view = inflater.inflate(setLayID(), null);
        return view;
    }

    // 在onCreate'与'onCreateView'方法执行之后对view进行初始化。
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentView = view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mContentView is set only in onViewCreated, so a hide change before the view exists
        // triggers no refresh.
        if (mContentView != null && !hidden) {
            getNetworkData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 第一次可以见 或进行回退栈 点击回退按钮
        getNetworkData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    public final FragmentActivity getHostAct() {
        return _mActivity;
    }



    /**
     * 刷新view
     *
     * @param refreshLayout
     */
    public void hideRefreshView(SmartRefreshLayout refreshLayout) {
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


    public void showToast(String result) {
        // The concatenation turns a null result into the text "null" instead of failing.
        Toast.makeText(getActivity(), "" + result + "", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only this fragment's child fragments receive the result, each with the same codes.
        List<Fragment> fragments = getChildFragmentManager().getFragments();

        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
