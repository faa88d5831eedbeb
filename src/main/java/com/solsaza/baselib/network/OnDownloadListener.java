package com.solsaza.baselib.network;

import java.io.File;

/**
 * Progress and result of HttpManager.download, called on the download thread.
 */
public interface OnDownloadListener {

    void onDownloadSuccess(File file);

    /**
     * progress is a percentage, 0 to 100.
     */
    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}
