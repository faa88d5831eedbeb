/*
 * Shows a titled grid of selected people, five per row, followed by an add tile that asks the
 * listener to pick more. Selected people live in userKvs keyed by id, with id 0 reserved for the
 * add tile. Every mutator edits that map and then calls updateView, which rebuilds the adapter's
 * list in the map's insertion order. getUserIds turns the map back into a comma-separated id
 * string.
 */
package com.bravedex.management.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.R
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.glide.ImageloadUtils

/**
 * 说明：选人view
 */
class PersonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        const val INTERNAL = 1
    }

    private var tvTitle: TextView? = null
    private var tvRequired: TextView? = null
    private var rvPerson: RecyclerView? = null
    private var personAdapter: BaseQuickAdapter<UserEntity, BaseViewHolder>? = null
    private var isRequired: Boolean = false
    /**
     * Keyed by user id, so adding the same id twice keeps one entry with the latest value. Key 0
     * is always the add placeholder, and its position in iteration decides where the add tile
     * appears.
     */
    var userKvs = mutableMapOf<Int, UserEntity>()
    private var isRadio: Boolean = false
    private var source = INTERNAL

    private var strTitle: String? = null
    var listener: OnIncreaseListener? = null

    /**
     * The adapter must exist before loadLayout attaches it to the RecyclerView. initView must run
     * after loadLayout, otherwise the null checks in setRequired and setTitle skip updating the
     * views.
     */
    init {
        initAttributes(context, attrs)
        initAdapter()
        loadLayout()
        initView()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val t = context.obtainStyledAttributes(attrs, R.styleable.PersonView)
        try {
            isRequired = t.getBoolean(R.styleable.PersonView_pv_required, false)
            isRadio = t.getBoolean(R.styleable.PersonView_pv_radio, true)
            source = t.getInt(R.styleable.PersonView_pv_source, 1)
            strTitle = t.getString(R.styleable.PersonView_pv_title)
        } finally {
            t.recycle()
        }
    }

    private fun initView() {
        setRequired(isRequired)
        setTitle(strTitle)
    }

    /**
     * 设置是否为必填项
     */
    private fun setRequired(isRequired: Boolean) {
        val i = if (isRequired) View.VISIBLE else View.GONE
        if (tvRequired != null) {
            tvRequired!!.visibility = i
        }
        this.isRequired = isRequired
    }

    /**
     * 设置标题
     */
    private fun setTitle(title: String?) {
        if (tvTitle != null) {
            tvTitle!!.text = title ?: ""
        }
        this.strTitle = title
    }

    private fun initAdapter() {
        personAdapter = object : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.person_item_layout) {
            override fun convert(helper: BaseViewHolder, item: UserEntity) {
                val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
                val ivDelete = helper.getView<ImageView>(R.id.iv_delete)
                val tvName = helper.getView<TextView>(R.id.tv_name)
                tvName.text = item.name
                // The placeholder shows only the add icon, without a name or delete button; real
                // people load their headurl avatar.
                if (item.id == 0) {
                    ivDelete.visibility = View.GONE
                    tvName.visibility = View.GONE
                    ImageloadUtils.loadImageCircleCropTrans(context, ivAvatar, R.drawable.icon_person_add, 0)
                } else {
                    ivDelete.visibility = View.VISIBLE
                    tvName.visibility = View.VISIBLE
                    ImageloadUtils.loadImageCircleCropTrans(context, ivAvatar, item.headurl, 1)
                }
                // Deleting removes the entry by id and rebuilds the whole list. The placeholder's
                // delete button is hidden, so it is not removed this way.
                ivDelete.setOnClickListener {
                    userKvs.remove(item.id)
                    updateView()
                }
                // Rows are recycled, so the click handler is cleared for real people; otherwise a
                // reused add-tile row would still open the picker.
                if (item.id == 0) {
                    ivAvatar.setOnClickListener {
                        listener?.onClick()
                    }
                } else {
                    ivAvatar.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * 选择人员监听
     */
    fun interface OnIncreaseListener {
        fun onClick()
    }

    /**
     * 设置监听
     */
    fun setIncreaseListener(listener: OnIncreaseListener) {
        this.listener = listener
    }

    private fun loadLayout() {
        val v = LayoutInflater.from(context).inflate(R.layout.person_view_layout, this)
        tvTitle = v.findViewById(R.id.tv_title)
        rvPerson = v.findViewById(R.id.rv_person)
        tvRequired = v.findViewById(R.id.tv_required)
        rvPerson?.apply {
            layoutManager = GridLayoutManager(context, 5)
            adapter = personAdapter
        }
        // The map is empty here, so the placeholder becomes the only tile.
        userKvs[0] = UserEntity(0, "")

        updateView()
    }

    /**
     * 更新view
     */
    fun updateView() {
        // The list is rebuilt in map iteration order. For example, adding 5 and then 9 after the
        // placeholder gives the tile order [5, 9, add].
        val entities: MutableList<UserEntity> = ArrayList()
        for ((_, value) in userKvs) {
            entities.add(value)
        }

        // 通知adapter,数据有改变
        personAdapter?.setNewInstance(entities)
    }

    /**
     * 重置选择人，并添加集合中真实的人员
     */
    fun setData(data: List<UserEntity>?) {
        var data = data
        if (data == null) {
            data = arrayListOf()
        }
        // Clearing and then re-adding key 0 last keeps the add tile at the end. An incoming entity
        // with id 0 is overwritten by the placeholder.
        userKvs.clear()
        for (entity in data) {
            userKvs[entity.id] = entity
        }
        userKvs[0] = UserEntity(0, "")
        updateView()
    }

    /**
     * 重置选择人，并添加集合中真实的人员
     */
    fun setData(data: MutableMap<Int, String>?) {
        var data = data
        if (data == null) {
            data = mutableMapOf()
        }
        userKvs.clear()
        for ((key, value) in data) {
            userKvs[key] = UserEntity(key, value)
        }
        userKvs[0] = UserEntity(0, "")
        updateView()
    }

    /**
     * 添加数据
     */
    fun addData(data: List<UserEntity>?) {
        var data = data
        if (data == null) {
            data = arrayListOf()
        }
        // Removing the placeholder before inserting moves it behind the new people when it is put
        // back.
        userKvs.remove(0)
        for (entity in data) {
            userKvs[entity.id] = entity
        }
        userKvs[0] = UserEntity(0, "")
        updateView()
    }

    /**
     * 获取以逗号分隔的人员id
     */
    fun getUserIds(): String {
        val sb = StringBuffer()
        // The placeholder key is skipped. For example, {5, 9, 0} yields "5,9,", and the trailing
        // comma is then cut off.
        for ((key) in userKvs) {
            if (key != 0) {
                sb.append(key).append(",")
            }
        }

        // With only the placeholder left, the buffer is empty and an empty string is returned.
        return if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else ""
    }
}
