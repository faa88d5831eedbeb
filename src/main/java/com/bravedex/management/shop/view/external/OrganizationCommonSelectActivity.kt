package com.bravedex.management.shop.view.external

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ConstantEntity
import com.bravedex.management.shop.mvp.contract.CommonSelectContract
import com.bravedex.management.shop.mvp.presenter.CommonSelectPresenterImpl

class OrganizationCommonSelectActivity : BaseActivity<CommonSelectContract.View, CommonSelectPresenterImpl>(), CommonSelectContract.View {


    /**
     * Only 20 and 37 are handled; any other value sets no title and sends no request, so the list
     * stays empty.
     */
    @JvmField
    var type:Int = 0


    /**
     * Each row uses one text layout and shows the entity's `val` in its `tv` view.
     */
    private val constantAdapter =
        object : BaseQuickAdapter<ConstantEntity, BaseViewHolder>(R.layout.textview_common_layout) {
            override fun convert(helper: BaseViewHolder, item: ConstantEntity) {
                helper.setText(R.id.tv, item.`val`)
            }
        }

    override fun todo() {

        // The adapter and layout manager are attached before the request goes out, so the list can
        // show the reply when it arrives.
        initView()

        when(type){
            20->{
                setToolbarTitle("供应商类别")
                presenter.getConstants(20)
            }
            37->{
                setToolbarTitle("分包商类别")
                presenter.getConstants(37)
            }
        }

    }

    override fun initPresenter(): CommonSelectPresenterImpl {

        return CommonSelectPresenterImpl()
    }

    fun initView(){
        val rv_select = findViewById<RecyclerView>(R.id.rv_select)
        rv_select.adapter = constantAdapter
        rv_select.layoutManager = LinearLayoutManager(this)
        rv_select.isNestedScrollingEnabled = false
    }


    override fun onShowConstants(constantBeans: MutableList<ConstantEntity>) {

        // This replaces the whole list, and each reply re-registers the click listener in place of
        // the previous one.
        constantAdapter.setNewInstance(constantBeans)
        initOnClik()

    }

    private fun initOnClik(){
        constantAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            // `adapter.data` is the list passed to `setNewInstance`, so the cast to ConstantEntity
            // holds for every row.
            val bean = adapter.data[position]
            // The caller reads the picked ConstantEntity from the "Entity" extra under result code
            // SUBCONTRACTOR_RESULT_CODE.
            intent.putExtra("Entity",bean as ConstantEntity)
            setResult(IntentConstant.SUBCONTRACTOR_RESULT_CODE,intent)
            finish()
        }
    }


    override fun setLayID(): Int = R.layout.activity_common_select

}
