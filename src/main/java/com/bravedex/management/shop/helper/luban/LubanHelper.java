/*
 * Wraps a compression builder behind a lazily created singleton, so callers can compress one image
 * path with a single call. compressImage writes its output under the app's external DCIM files
 * directory. Its filter rejects empty paths and paths ending in .gif. Success and error results
 * are passed on to the caller's CompressCall.
 */
package com.bravedex.management.shop.helper.luban;

import android.os.Environment;
import android.text.TextUtils;

import com.bravedex.management.shop.app.App;

import java.io.File;

public class LubanHelper {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static LubanHelper singleton = null;

    private LubanHelper() {
    }

    public static LubanHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (singleton == null) {
            synchronized (LubanHelper.class) {
                if (singleton == null) {
                    singleton = new LubanHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * 自动压缩文件
     *
     * @param path 文件路径
     * @param call 回调函数
     */
    public void compressImage(String path, CompressCall call) {
        Luban.with(App.getInstance().getApplicationContext())
                .load(path)
                .ignoreBy(100)
                .setTargetDir(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // The path is lowercased before the check, so both .gif and .GIF are
                        // rejected.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        call.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        call.onError(e);
                    }
                }).launch();    //启动压缩
    }

    /**
     * Caller-side callback that receives only the result; onStart is not forwarded.
     */
    public interface CompressCall {

        void onSuccess(File file);

        void onError(Throwable e);
    }
}
