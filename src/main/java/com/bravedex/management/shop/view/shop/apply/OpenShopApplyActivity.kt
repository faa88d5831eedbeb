/*
 * Hosts a two-step apply flow. initView picks the toolbar title and the first-step fragment from
 * fromType, and setStep repaints the two step markers and the line between them for a given step
 * index. fromType and entity are filled from the launching intent by the autowired injector. When
 * entity is present, its formType overrides fromType.
 */
package com.bravedex.management.shop.view.shop.apply

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.OpenShopApplyEntity
import com.bravedex.management.shop.utils.ShapeUtils
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.view.shop.fragment.OpenShopStep1Fragment
import com.bravedex.management.shop.view.shop.fragment.ReloadShopStep1Fragment

/**
 * Description:new apply open shop
 */
class OpenShopApplyActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var fromType = 0
    /**
     * Optional existing application. When it is null, the 25 and 26 branches build their fragment
     * from fromType instead.
     */
    @JvmField
    var entity: OpenShopApplyEntity? = null
    override fun setLayID(): Int {
        return R.layout.activity_open_shop_apply
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        initView()
    }

    private fun initView() {
        // The entity's value wins over any FormType extra: for example, an extra of 25 with
        // entity.formType 26 takes the 26 branch.
        entity?.let {
            fromType = it.formType
        }
        when (fromType) {
            // Both 25 and 26 use ReloadShopStep1Fragment and differ only in the title and the
            // second argument, 3 versus 4.
            25 -> {
                setToolbarTitle("新建重装申请")
                loadRootFragment(
                    R.id.layout_content,
                    if (entity == null) ReloadShopStep1Fragment.newInstance(
                        fromType,
                        3
                    ) else ReloadShopStep1Fragment.newInstance(
                        entity,
                        3
                    )
                )
            }
            26 -> {
                setToolbarTitle("新建移位申请")
                loadRootFragment(
                    R.id.layout_content,
                    if (entity == null) ReloadShopStep1Fragment.newInstance(
                        fromType,
                        4
                    ) else ReloadShopStep1Fragment.newInstance(
                        entity,
                        4
                    )
                )
            }
            else -> {
                // Any other value, including the default 0, lands here, and entity is passed
                // through even when it is null.
                setToolbarTitle("新建开店申请")
                loadRootFragment(
                    R.id.layout_content,
                    OpenShopStep1Fragment.newInstance(entity, 1)
                )
            }
        }
    }

    /**
     * Indices up to position get ic_step_one and later ones get a rounded #FFCCCCCC shape:
     * position 0 marks step1 only, and position 1 marks both. A negative position marks none.
     */
    fun setStep(position: Int) {
        val step1 = findViewById<TextView>(R.id.step1)
        val step2 = findViewById<TextView>(R.id.step2)
        val step = listOf(step1, step2)
        val size = step.size
        for (i in 0 until size) {
            if (i <= position) {
                step[i].setBackgroundResource(R.drawable.ic_step_one)
            } else {
                ShapeUtils.setShapeColor(
                    this,
                    step[i],
                    R.drawable.round_img1,
                    Color.parseColor("#FFCCCCCC"),
                    UiUtils.getDimen(R.dimen.dp_21)
                )
            }
        }
        // Only 0 and 1 recolour line1, with line_color3 and blue_42B0ED respectively; any other
        // position leaves it unchanged.
        when (position) {
            0 -> {
                val line1 = findViewById<TextView>(R.id.line1)
                line1.setBackgroundColor(ContextCompat.getColor(this, R.color.line_color3))
            }
            1 -> {
                val line1 = findViewById<TextView>(R.id.line1)
                line1.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_42B0ED))
            }
        }
    }
}
