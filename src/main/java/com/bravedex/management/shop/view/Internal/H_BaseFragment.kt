/*
 * Builds a breadcrumb row of department names inside the host activity's horizontal scroll bar and
 * drives department drill-down through the fragment back stack. When the view is created,
 * initDeptNameNav reads the "isRoot", "bean" and "list" arguments and appends the current
 * department to the path it was given. It then renders one clickable item per path entry, and only
 * after that does the subclass's onInitView run. startDeptFragment hands the path and the next
 * department to a new fragment and names its back-stack entry after the department id, so
 * breadcrumb clicks can pop back to that name.
 */
package com.bravedex.management.shop.view.Internal

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity

abstract class H_BaseFragment<V, T : BasePresenter<V>> : BaseFragment<V, T>() {


    private var mHsvNav: HorizontalScrollView? = null
    private var mDeptNavLayout: LinearLayout? = null
    private var mNextDepartment: DepartmentEntity? = null
    var mCurrentDepartment: DepartmentEntity? = null
    var manager: FragmentManager? = null
    var mNavNameList = mutableListOf<DepartmentEntity>()
    var isRoot = false
    var isLoad = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDeptNameNav()
        onInitView()
    }

    abstract fun onInitView()

    /**
     * 初始化导航名称
     */
    fun initDeptNameNav() {
        mDeptNavLayout = activity!!.findViewById<View>(R.id.ll_dept_nav) as LinearLayout
        mHsvNav = activity!!.findViewById<View>(R.id.hsv_nav) as HorizontalScrollView
        if (arguments != null) {
            isRoot = arguments!!.getBoolean("isRoot")
            // If "bean" is missing or is not a DepartmentEntity, the whole method returns here, so
            // the shared nav layout is neither cleared nor rebuilt.
            mCurrentDepartment = (arguments!!.getSerializable("bean") as? DepartmentEntity
                ?: return)
            val navigationList =
                (arguments!!.getSerializable("list") as? List<DepartmentEntity>)
                    ?: mutableListOf()
            // A fresh copy is made, so appending below does not touch the list stored in the
            // arguments; for example, list [A, B] with bean C gives the path [A, B, C].
            mNavNameList = navigationList.toMutableList()
            mNavNameList.add(mCurrentDepartment!!)
        }

        // The nav layout belongs to the activity and is shared by every department fragment, so
        // each fragment wipes and rebuilds it.
        mDeptNavLayout?.removeAllViews()
        for (i in 0 until mNavNameList.size) {
            val mNavView = LayoutInflater.from(activity)
                .inflate(R.layout.item_dept_name_show, null) as LinearLayout
            val mNextImg = mNavView.findViewById<View>(R.id.iv_next) as ImageView
            val mNameTv = mNavView.findViewById<View>(R.id.tv_nav_name) as TextView
            // The position is kept in the tag so the click listener can find which path entry it
            // stands for.
            mNavView.tag = i
            mNextImg.visibility = if (i == 0) View.GONE else View.VISIBLE
            mNameTv.text = mNavNameList[i].name
            // The last entry, which is the current department, gets the fixed parsed color and
            // earlier entries get the theme color; a path of one entry also uses the fixed color.
            if (mNavNameList.size > 1) {
                if (i == mNavNameList.size - 1) {
                    mNameTv.setTextColor(Color.parseColor("#808080"))
                } else {
                    activity?.let {
                        mNameTv.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.color_42b0ed
                            )
                        )
                    }
                }
            } else {
                mNameTv.setTextColor(Color.parseColor("#808080"))
            }
            mNavView.setOnClickListener {
                val index: Int = if (mNavView.tag != null) {
                    mNavView.tag as Int
                } else {
                    0
                }
                // For path [root, A, B], clicking the first item pops the entry named A's id
                // inclusively, which leaves the root fragment that was added without a back-stack
                // entry. Clicking A pops non-inclusively down to A's own entry.
                if (index == 0) {
                    if (mNavNameList.size > 1) {
                        hostAct?.supportFragmentManager?.popBackStackImmediate(
                            mNavNameList[1].id.toString(),
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                } else {
                    activity?.supportFragmentManager?.popBackStackImmediate(
                        mNavNameList[index].id.toString(),
                        0
                    )
                }
            }
            mDeptNavLayout?.addView(mNavView)
            // The scroll is delayed so it runs after the new views are laid out, which keeps the
            // rightmost, newest entry in view; one post is made per item.
            mHsvNav?.postDelayed(object : Runnable {
                override fun run() {
                    mHsvNav?.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                }
            }, 100)
        }
    }


    /**
     * Nothing happens when the fragment has no activity. The parameter list shadows the field, and
     * the new fragment extends it with dept. The cast requires the runtime list to be
     * Serializable, which an ArrayList is.
     */
    fun startDeptFragment(
        fragment: H_BaseFragment<V, T>,
        bundle: Bundle,
        dept: DepartmentEntity,
        mNavNameList: MutableList<DepartmentEntity>
    ) {
        if (activity != null) {
            manager = activity!!.supportFragmentManager
            bundle.putSerializable("bean", dept)
            bundle.putSerializable("list", mNavNameList as java.io.Serializable)
            fragment.arguments = bundle
            with(manager!!.beginTransaction()) {
                // The order is enter, exit, pop-enter, then pop-exit.
                setCustomAnimations(
                    R.anim.slide_in_left,
                    R.anim.slide_out_left,
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
                replace(R.id.dept_content, fragment)
                // The breadcrumb's click handlers look this entry up by the same id string.
                addToBackStack(dept.id.toString())
                commit()
            }
            mNextDepartment = dept
        }

    }

    /**
     * 处理回退事件
     */
    override fun onBackPressedSupport(): Boolean {
        // At the root, returning false leaves the back press to the caller; elsewhere one entry is
        // popped, and that pop is asynchronous.
        return if (isRoot) {
            false
        } else {
            hostAct?.supportFragmentManager?.popBackStack()
            true
        }
    }
}
