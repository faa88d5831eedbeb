// Stand-in for Album 2.x (not served): the result callback of a pick.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
