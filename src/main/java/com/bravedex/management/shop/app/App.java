/*
 * Sets process-wide setup when the app starts. A static block registers the default refresh header
 * and footer for SmartRefreshLayout. attachBaseContext installs MultiDex. onCreate then stores the
 * singleton and initializes routing, fragments, image loaders, the album picker, crash reporting,
 * lifecycle tracking, QR scanning, HTTP and toast styling, in that order.
 */
package com.bravedex.management.shop.app;

import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.http.CommonParamsIntercepter;
import com.bravedex.management.common.ninegrid.NineGridView;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.imagloader.FileViewImageLoader;
import com.bravedex.management.shop.imagloader.GlideImageLoaderTwo;
import com.bravedex.management.shop.imagloader.MediaLoader;
import com.bravedex.management.shop.lifecycle.MyActivityLifecycleCallbacks;
import com.bravedex.management.shop.widget.FileView;
import com.solsaza.baselib.network.HttpManager;
import com.norbemex.baselibrary.BaseLibUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.Locale;

import management.bravedex.com.xmcamera.FunSupport;

import me.yokeyword.fragmentation.Fragmentation;

public class App extends Application {

    /**
     * Null until onCreate runs, so getInstance and getAppString must not be called earlier.
     */
    static App mApplication;

    static {
        //全局默认的刷新头和加载尾
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((Context context, RefreshLayout layout) -> new ClassicsHeader(context));
        // Every SmartRefreshLayout without its own footer gets a ClassicsFooter with drawable size
        // 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((Context context, RefreshLayout layout) -> (ClassicsFooter) new ClassicsFooter(context)
                .setDrawableSize(20.0F));
    }

    public static App getInstance() {
        return mApplication;
    }

    public static String getAppString(int resouceId){
        return getInstance().getResources().getString(resouceId);
    }

    @Override
    public void onCreate() {
        // Set before any library is initialized, so code they call back into can already use
        // getInstance.
        mApplication = this;
        // These two run before super.onCreate; the other setup steps run after it.
        BaseLibUtils.getInstance().LibInit(this);
        FunSupport.getInstance().init(this);
        super.onCreate();
        initEZOpenSDK();
        initRouter();
        initFragment();
        initNineGridView();
        initAlbum();
        initTencentIm();
        initBugly();
        // Registered once here, so it sees activities created from now on.
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
        ZXingLibrary.initDisplayOpinion(this);
        HttpManager.INSTANCE.init(this);
        // Added after init, so every request made through HttpManager carries the common
        // parameters.
        HttpManager.INSTANCE.addInterceptor(new CommonParamsIntercepter());
        ToastUtils.getDefaultMaker().setBgColor(ContextCompat.getColor(App.this, R.color.color_2a2a2a));
        ToastUtils.getDefaultMaker().setTextColor(ContextCompat.getColor(App.this, R.color.common_white));
    }

    private void initTencentIm(){
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes held in secondary dex files can load once onCreate
        // starts.
        MultiDex.install(this);
    }


    private void initBugly() {
        //自动更新
        Beta.autoCheckUpgrade = false;
        //自动更新资源弹框替换
        Beta.upgradeDialogLayoutId = R.layout.fragment_dialog_check_app_version;
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }

    private void initNineGridView() {
        // Both loaders are set statically, so every NineGridView and FileView in the process
        // shares them.
        NineGridView.setImageLoader(new GlideImageLoaderTwo());
        FileView.setImageLoader(new FileViewImageLoader());
    }

    private void initRouter() {
        //初始化ARouter
        ARouter.init(this);
    }

    private void initFragment() {
        //初始化Fragment框架
        Fragmentation.builder()
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(false)
                .install();
    }

    private void initAlbum() {
        // 初始化Album
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .setLocale(Locale.getDefault())
                .build());
    }

    private void initEZOpenSDK() {
    }
}
