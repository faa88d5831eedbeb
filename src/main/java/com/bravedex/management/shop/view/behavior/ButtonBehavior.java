/*
 * Makes a CoordinatorLayout child depend on any sibling Button, so the layout calls this behavior
 * back whenever that button changes.
 */
package com.bravedex.management.shop.view.behavior;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ButtonBehavior extends CoordinatorLayout.Behavior<View> {


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, @NonNull View child, View dependency) {
        return dependency instanceof Button;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, View dependency) {
        // Returning true tells CoordinatorLayout that the child's size or position changed.
        return true;
    }
}
