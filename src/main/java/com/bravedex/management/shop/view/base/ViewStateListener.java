/*
 * Declares callbacks that switch a view among empty, error, loading and content states.
 */
package com.bravedex.management.shop.view.base;

public interface ViewStateListener {
    void showEmpty();

    void showError();

    void showLoad();

    void showContent();
}
