/*
 * Lets the user narrow a list by brand and by region through a two-tab drop-down menu, and by a
 * name typed into a search box, then hands the combined choice to a subclass. Subclasses supply
 * the content fragment and override onFilterCall. A brand pick, a region pick or a tap on the
 * "all" button calls changeResult, which passes the current name, brand, zone and sale agent to
 * onFilterCall. Brands and regions are requested from the presenter, which answers through
 * showBrands and showRegion, and regions are put into parent-then-children order before they are
 * shown.
 */
package com.bravedex.management.shop.view.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.widget.DropDownMenu
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.FiltrateBrandAdapter
import com.bravedex.management.shop.adapter.FiltrateDistrictAdapter
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.SaleAgentEntity
import com.bravedex.management.shop.mvp.contract.BaseFiltrateContract
import com.bravedex.management.shop.mvp.presenter.BaseFiltratePresenter
import me.yokeyword.fragmentation.SupportFragment

abstract class BaseFilterActivity : BaseActivity<BaseFiltrateContract.View,BaseFiltratePresenter>(),BaseFiltrateContract.View{

    /**
     * Values handed to onFilterCall; 0 for brand and zone means "all", which is the id of the
     * entry prepended to each list.
     */
    var param_name = ""
    private var param_brand = 0
    var param_saleAgent = 0
    private var param_zone = 0


    override fun initPresenter(): BaseFiltratePresenter {
        return BaseFiltratePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_base_filter
    }

    override fun todo() {
        setToolbarTitle("门店管理")

        initDropDownMenu()

        mSearchEditText = findViewById<View>(R.id.common_search_tv) as EditText?
        if (mSearchEditText != null){
            mSearchEditText?.apply {
                setCursorVisible(true)
                isFocusable = true
                isFocusableInTouchMode = true
            }
        }

        // The search text is copied into param_name only on this tap; typing alone does not
        // trigger a filter call.
        findViewById<TextView>(R.id.all).setOnClickListener { _->
            mSearchEditText?.let {
                param_name = it.text.toString()
                changeResult()
            }
        }


    }

    var currentFragment: SupportFragment? = null

    private fun initDropDownMenu(){
        val headers = mutableListOf("全部品牌","全部区域")
        val ruleView: View = LayoutInflater.from(this).inflate(R.layout.common_rv1, null)
        val timeView: View = LayoutInflater.from(this).inflate(R.layout.common_rv1, null)
        val loadingView: View = LayoutInflater.from(this).inflate(R.layout.empty_placeholder_fragment_layout, null)

        // Popup order matches the header order: the first view holds the brand list and the second
        // the region list.
        val popupViews = mutableListOf<View>(ruleView, timeView)

        findViewById<DropDownMenu>(R.id.mDropDownMenu).setDropDownMenu(headers, popupViews, loadingView)

        currentFragment = initContentFragment()

        // Throws if the subclass returns null from initContentFragment.
        loadRootFragment(R.id.content_fragment, currentFragment!!)

        //初始化菜单rv
        val ruleRv = ruleView.findViewById<RecyclerView>(R.id.common_rv)
        val timeRv = timeView.findViewById<RecyclerView>(R.id.common_rv)
        ruleRv.layoutManager = LinearLayoutManager(this@BaseFilterActivity)
        ruleRv.adapter = brandAdapter
        timeRv.layoutManager = LinearLayoutManager(this@BaseFilterActivity)
        timeRv.adapter = districtAdapter

        getBrands()
        getRegion()

    }

    private val brandAdapter: FiltrateBrandAdapter =
        FiltrateBrandAdapter(ArrayList<BrandEntity>())

    private val districtAdapter: FiltrateDistrictAdapter =
        FiltrateDistrictAdapter(ArrayList<DepartmentEntity>())

    private fun getRegion(){
        presenter.getRegion()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showRegion(depar: MutableList<DepartmentEntity>) {
        // Prepends an "all" entry with id 0 before ordering, so picking it sets param_zone back to
        // 0.
        depar.add(0, DepartmentEntity(0,"全部区域"))
        val departments: MutableList<DepartmentEntity> = dataProcessing(depar)
        districtAdapter.setNewInstance(departments)

        districtAdapter.setOnItemClickListener { adapter, view, i ->
            districtAdapter.getItem(i)?.let {
                param_zone = it.id
                findViewById<DropDownMenu>(R.id.mDropDownMenu).setTabText(it.name)
                findViewById<DropDownMenu>(R.id.mDropDownMenu).closeMenu()

                // Only one region stays marked: every flag is cleared before the picked one is
                // set.
                departments.forEach { bean ->
                    bean.isP_checke = false
                }

                it.isP_checke = true
                districtAdapter.notifyDataSetChanged()
                changeResult()
            }

        }

    }

    /**
     * 数据顺序处理
     */
    private fun dataProcessing(departments: MutableList<DepartmentEntity>): MutableList<DepartmentEntity> {
        // Splits the list into roots (parent 0) and children, indexes every entry by id, and lets
        // findChild insert the children into the root list in tree order; when an id repeats, the
        // index keeps the last entry.
        var array = departments
        val parentList = array.filter {
            it.parent == 0
        }.toMutableList()

        val childList = array.filter {
            it.parent != 0
        }.toMutableList()

        val itemsMap: MutableMap<Int, DepartmentEntity> = mutableMapOf()
        val indexs: MutableMap<Int, DepartmentEntity> = mutableMapOf()
        array.forEach {
            itemsMap[it.id] = it
        }
        findChild(parentList,childList,itemsMap,indexs)
        println("222222222")
        return parentList
    }

    private fun findChild(
        result: MutableList<DepartmentEntity>,
        departments: List<DepartmentEntity>,
        teams: Map<Int, DepartmentEntity>,
        indexs: MutableMap<Int, DepartmentEntity>
    ) {
        // Children whose parent exists but has not been placed yet wait here for another pass; a
        // child whose parent id is unknown is left out.
        val newArray: MutableList<DepartmentEntity> = mutableListOf()

        departments.forEach {

            val team: DepartmentEntity? = teams[it.parent]
            val parentIndex = if (team == null){-1} else {result.indexOf(team)}

            if (parentIndex >= 0){

                // indexs holds the last child placed under each parent, so siblings keep their
                // input order: the new child goes after the previous sibling and, through the loop
                // below, after all of that sibling's descendants.
                val index: DepartmentEntity? = indexs[it.parent]
                var itemIndex = if (index == null){parentIndex} else {result.indexOf(index)}
                if (index != null) {
                    while (itemIndex + 1 < result.size && isUnder(result[itemIndex + 1], index.id, teams)) {
                        itemIndex++
                    }
                }

                // Example: roots [A1, B2] and children D4 (parent 3), C3 (parent 1), E5 (parent
                // 1); pass one defers D, puts C after A and E after C giving [A, C, E, B], and
                // pass two puts D after C giving [A, C, D, E, B].
                result.add(itemIndex+1,it)

                indexs[it.parent] = it

            }else{
                if (teams[it.parent] != null){
                    newArray.add(it)
                }
            }

        }
        println("1111111111111")

        // Another pass runs only if some children were placed this round; when none were, the
        // remaining ones are left out and the recursion ends.
        if (newArray.isNotEmpty() && newArray.size < departments.size){
            findChild(result,newArray,teams,indexs)
        }

    }

    /**
     * Walks up the parent chain from item and returns true if ancestorId appears before a root
     * (parent 0) or an id missing from teams is reached.
     */
    private fun isUnder(item: DepartmentEntity, ancestorId: Int, teams: Map<Int, DepartmentEntity>): Boolean {
        var pid = item.parent
        while (pid != 0) {
            if (pid == ancestorId) return true
            pid = teams[pid]?.parent ?: return false
        }
        return false
    }

    private fun getBrands(){
        presenter.getBrands()

        brandAdapter.setOnItemClickListener { adapter, view, i ->

            val item = brandAdapter.getItem(i)
            if (item != null) {
                findViewById<DropDownMenu>(R.id.mDropDownMenu).setTabText(item.`val`)
                brandAdapter.data.forEach {
                    it.isCheck = false
                }

                item.isCheck = true
                brandAdapter.notifyDataSetChanged()

                findViewById<DropDownMenu>(R.id.mDropDownMenu).closeMenu()

                param_brand = item.id
                changeResult()

            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showBrands(beans: MutableList<BrandEntity>) {
        // Prepends an "all brands" entry with id 0, so selecting it resets param_brand to 0.
        beans.add(0, BrandEntity(0,"全部品牌"))
        brandAdapter.setNewInstance(beans)
    }

    override fun showSaleAgents(saleAgents: MutableList<SaleAgentEntity>) {}

    private fun changeResult() {
        onFilterCall(param_name, param_brand, param_zone, param_saleAgent)
    }


    abstract fun initContentFragment(): SupportFragment?


    protected open fun onFilterCall(name: String, brand: Int, zone: Int, saleAgent: Int) {}

    private var mSearchEditText: EditText? = null

}
