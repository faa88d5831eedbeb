/*
 * Shows the activity_view_test layout and nothing else; navTo starts it from the given activity
 * with an explicit Intent carrying no extras.
 */
package com.bravedex.management.shop.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bravedex.management.shop.R

class ViewTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_test)
    }
    companion object {
        fun navTo(activity: Activity) = activity.startActivity(Intent(activity,ViewTestActivity::class.java))
    }
}
