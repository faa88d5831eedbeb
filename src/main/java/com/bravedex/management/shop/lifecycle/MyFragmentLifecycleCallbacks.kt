/*
 * Logs fragment lifecycle events, tagging each entry with the fragment's simple class name. It
 * does nothing until it is registered on a FragmentManager, which MyActivityLifecycleCallbacks
 * does when an AppCompatActivity starts. The base class methods are empty, so the super calls in
 * some overrides add no behaviour, and logging is the only effect.
 */
package com.bravedex.management.shop.lifecycle

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * fragment的生命周期
 */
class MyFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        Log.d(
            f.javaClass.simpleName,
            "Lifecycle===============================onFragmentResumed=============================="
        )
    }

    override fun onFragmentActivityCreated(
        fm: FragmentManager,
        f: Fragment,
        savedInstanceState: Bundle?
    ) {
        Log.d(
            f.javaClass.simpleName,
            "Lifecycle===============================onFragmentActivityCreated==============================="
        )
    }

    /**
     * Fires after the fragment's own onCreate, once for each fragment instance.
     */
    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        Log.d(
            f.javaClass.simpleName,
            "Lifecycle===============================onFragmentCreated==============================="
        )
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        Log.d(
            f.javaClass.simpleName,
            "Lifecycle===============================onFragmentDestroyed==============================="
        )
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        Log.d(
            f.javaClass.simpleName,
            "Lifecycle===============================onFragmentPaused==============================="
        )
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        super.onFragmentStopped(fm, f)
        Log.d(
            f.javaClass.simpleName,
            "Lifecycle===============================onFragmentStopped==============================="
        )
    }

    /**
     * Pairs with onFragmentViewCreated; a fragment kept on the back stack can log several view
     * create and destroy pairs while it stays created.
     */
    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        Log.d(
            f.javaClass.simpleName,
            "Lifecycle===============================onFragmentViewDestroyed==============================="
        )
    }

    /**
     * Fires only for fragments that return a view from onCreateView; the view v itself is not
     * used.
     */
    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        Log.d(
            f.javaClass.simpleName,
            "Lifecycle===============================onFragmentViewCreated==============================="
        )
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        super.onFragmentStarted(fm, f)
        Log.d(
            f.javaClass.simpleName,
            "Lifecycle===============================onFragmentStarted==============================="
        )
    }
}
