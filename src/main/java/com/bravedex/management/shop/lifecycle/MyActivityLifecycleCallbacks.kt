/*
 * Logs every activity lifecycle event with the activity's localClassName as the tag, once
 * registered with the Application. When an AppCompatActivity starts, it also registers
 * MyFragmentLifecycleCallbacks on that activity's fragment manager, so fragment events are logged
 * the same way.
 */
package com.bravedex.management.shop.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

/**
 * activity的生命周期
 */
class MyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Every callback here takes a nullable Activity, so each one reads the tag through a safe
     * call.
     */
    override fun onActivityPaused(activity: Activity?) {
        Log.d(
            activity?.localClassName,
            "Lifecycle===============================onActivityPaused=============================="
        )

    }

    override fun onActivityResumed(activity: Activity?) {
        Log.d(
            activity?.localClassName,
            "Lifecycle===============================onActivityResumed=============================="
        )
    }

    /**
     * Fragment logging is attached here on start; passing true makes it cover child fragments
     * nested inside the activity's fragments as well.
     */
    override fun onActivityStarted(activity: Activity?) {
        Log.d(
            activity?.localClassName,
            "Lifecycle===============================onActivityStarted=============================="
        )

        //注册fragment的生命周期
        activity?.let {
            // A plain Activity has no supportFragmentManager, so only AppCompatActivity instances
            // get fragment logging.
            if(it is AppCompatActivity) {
                it.supportFragmentManager.registerFragmentLifecycleCallbacks(
                    MyFragmentLifecycleCallbacks(),
                    true
                )
            }
        }
    }

    /**
     * Last event logged for an activity instance; nothing registered for it is removed here.
     */
    override fun onActivityDestroyed(activity: Activity?) {
        Log.d(
            activity?.localClassName,
            "Lifecycle===============================onActivityDestroyed=============================="
        )
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        Log.d(
            activity?.localClassName,
            "Lifecycle===============================onActivitySaveInstanceState=============================="
        )
    }

    override fun onActivityStopped(activity: Activity?) {
        Log.d(
            activity?.localClassName,
            "Lifecycle===============================onActivityStopped=============================="
        )
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        Log.d(
            activity?.localClassName,
            "Lifecycle===============================onActivityCreated=============================="
        )
    }
}
