/*
 * Downloads a file from the given path into the app's cache directory as soon as its view is
 * created. It then hands the saved file to a viewer and closes. Before each download, the direct
 * entries of the cache directory are deleted. A trailing "-1" on the name is dropped before
 * saving. A failed download shows a toast and closes the dialog, and destroying the dialog calls
 * cancelAll on the shared HttpManager.
 */
package com.bravedex.management.shop.view.dialog;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.constant.AppConfig;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.utils.OpenFileUtil;
import com.solsaza.baselib.network.HttpManager;
import com.solsaza.baselib.network.OnDownloadListener;
import com.norbemex.baselibrary.utils.aop.Permission;

import java.io.File;

public class DialogDownloadMessage extends CommonDialog {

    private static final String PATH = "path";
    private static final String NAME = "name";

    private View view;
    private String path;
    private String name;
    private ProgressBar mProgressBar;
    private TextView mProgress;


    public static DialogDownloadMessage newInstance(String path, String Name) {
        DialogDownloadMessage fragment = new DialogDownloadMessage();
        Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putString(NAME, Name);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString(PATH);
            name = getArguments().getString(NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initStatusBar();
        // The download starts only when both path and name are non-empty; otherwise the dialog
        // shows its layout and starts nothing.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name)) {
            dwonLoad(path, name);
        }
        View view = inflater.inflate(R.layout.dialog_download_msg_layout, null);
        initView(view);
        return view;
    }

    /**
     * The annotation declares that the download needs external storage read and write permissions.
     */
    @Permission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void dwonLoad(String path, String name) {
        String _path = AppConfig.Cache;
        // Strips a "-1" suffix only when the name is longer than two characters; for example,
        // "report.pdf-1" becomes "report.pdf", while "-1" on its own is kept.
        if (name.length() > 2) {
            if ("-1".equals(name.substring(name.length() - 2))) {
                name = name.substring(0, name.length() - 2);
            }
        }

        //        清除缓存的文件
        File Cache = new File(_path);
        // Deletes each direct entry of the cache directory; File.delete does not remove a
        // subdirectory that still holds files.
        if (Cache.exists() && Cache.isDirectory()) {
            for (File file : Cache.listFiles()) {
                if (file != null) file.delete();
            }
        }

        // The path argument is the download source, and the file is written into the cache
        // directory under the adjusted name.
        HttpManager.INSTANCE.download(path, _path, name, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // If no viewer can be launched, the exception is printed and ignored. The file is
                // opened before the dialog closes, while the dialog still has its activity.
                try {
                    startActivity(OpenFileUtil.openFile(file.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }

            @Override
            public void onDownloading(int progress) {
            }


            @Override
            public void onDownloadFailed(Exception e) {
                // A failure shows the open-failed toast and closes the dialog without retrying.
                ToastUtils.showShort(R.string.open_failed);
                dismiss();
            }
        });
    }

    private void initView(View view) {
        mProgressBar = view.findViewById(com.norbemex.baselibrary.R.id.progress_bar);
        mProgress = view.findViewById(R.id.progress);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls cancelAll on the shared HttpManager instance when the dialog is destroyed, so a
        // download still in progress is not left tied to a dialog that is gone.
        HttpManager.INSTANCE.cancelAll();
    }
}
