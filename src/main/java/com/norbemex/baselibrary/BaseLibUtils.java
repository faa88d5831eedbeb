package com.norbemex.baselibrary;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.bravedex.management.common.utils.CommonUtils;
import com.norbemex.baselibrary.utils.Preferences;

/**
 * Start-up of the base library, called by the Application before anything else: utilcode's
 * Utils (ToastUtils, SPUtils, ActivityUtils need it), the Preferences context and the app's
 * string helper CommonUtils.
 */
public class BaseLibUtils {

    private static volatile BaseLibUtils instance;

    private BaseLibUtils() {
    }

    public static BaseLibUtils getInstance() {
        if (instance == null) {
            synchronized (BaseLibUtils.class) {
                if (instance == null) {
                    instance = new BaseLibUtils();
                }
            }
        }
        return instance;
    }

    public void LibInit(Application application) {
        Utils.init(application);
        Preferences.init(application);
        CommonUtils.INSTANCE.init(application);
    }
}
