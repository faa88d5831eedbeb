// Stand-in for the XM camera device SDK (native, not served): receives the SDK's replies.
package com.lib;

import android.os.Message;

public interface IFunSDKResult {
    int OnFunSDKResult(Message msg, MsgContent mc);
}
