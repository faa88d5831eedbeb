/*
 * Shows project log entries, each with author, time, summary text, like/comment/forward counts, an
 * optional linked task and a nine-grid of attached images. The summary's fold state is kept per
 * item id in mTextStateList, so it survives view recycling. On first bind the state is unknown, so
 * textLinsChage measures the full text in a pre-draw callback and stores either "fits" or
 * "collapsed". Later binds restore the saved state directly. Clicks on the "全文" view switch
 * between collapsed and expanded. Clicks on the comment and like views go to the adapter's
 * child-click listener.
 */
package com.bravedex.management.shop.adapter

import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.ninegrid.ImageInfo
import com.bravedex.management.common.ninegrid.NineGridView
import com.bravedex.management.common.ninegrid.preview.NineGridViewClickAdapter
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ProjectLogEntity
import com.norbemex.baselibrary.utils.DateUtil
import com.norbemex.baselibrary.utils.DrawImageUtils

/**
 * 项目记录
 */
class ProjectLogAdapter(data: MutableList<ProjectLogEntity>?)
    :BaseQuickAdapter<ProjectLogEntity,BaseViewHolder>(R.layout.rv_item_log_layout,data) {
    //未知状态，文本只要有变化或显示就从这个状态开始，根据这个状态来显示文本尾部的“全文”与“收起全文”
    val STATE_UNKNOW = -1

    //文本行数少于最大显示行数时的状态
    val STATE_NOT_OVERFLOW = 1

    //文本行数多于最大显示行数时，折叠时的状态
    val STATE_COLLAPSED = 2

    //文本行数多于最大显示行数时，展开时的状态
    val STATE_EXPANDED = 3

    //最大显示行数
    val MAX_LINE_COUNT = 3

    //保存状态的列表
    var mTextStateList : SparseArray<Int> = SparseArray()

    init {
      // Registers the comment and like-count views so their clicks reach the child-click listener
      // set on this adapter rather than being handled here.
      addChildClickViewIds(R.id.comment,R.id.txt_like_num)
    }

    override fun convert(holder: BaseViewHolder, item: ProjectLogEntity) {
       holder.setText(R.id.name,item.name)
       holder.setText(R.id.date,DateUtil.TransformYMD_HM(item.rptdate))

        val tvContent = holder.getView<TextView>(R.id.shareContent)
        val fullText = holder.getView<TextView>(R.id.fullText)

        textLinsChage(holder,item,tvContent,fullText)

        tvContent.setText(item.summary)
        holder.setText(R.id.txt_like_num,""+item.likes)
        holder.setText(R.id.contractName,if(TextUtils.isEmpty(item.contractName)) "" else
            item.contractName
        )
        var taskLayout = holder.getView<View>(R.id.task_layout)
        val task = item.task
        // A task id greater than zero shows the task block with its name and status label. Zero or
        // a negative value hides the whole block.
        if(task > 0){
            taskLayout.visibility = View.VISIBLE
            holder.setText(R.id.taskName,item.taskName)
            setStatusTextView(holder,item)
        }else{
            taskLayout.visibility = View.GONE
        }
       // Any non-zero isLiker value selects the "liked" left drawable. Zero selects the normal
       // one.
       if(item.isLiker != 0){
           DrawImageUtils.setDrawLeft(context,holder.getView(R.id.txt_like_num),R.drawable.icon_rizhi_dianzan_s)
       }else{
           DrawImageUtils.setDrawLeft(context,holder.getView(R.id.txt_like_num),R.drawable.icon_rizhi_dianzan_n)
       }
        holder.setText(R.id.comment,""+item.comments)
        holder.setText(R.id.share,""+item.forwards)

        val userIcon = holder.getView<ImageView>(R.id.userIcon)
        ImageloadUtils.loadImageCircleCropTrans(context,userIcon,item.extprops,1)
        val nineGrid = holder.getView<NineGridView>(R.id.nine_grid)
        //获取项目附件
        val files = item.files
        // When files is null, an empty adapter is still set, so a recycled grid drops the images
        // of the item it showed before.
        if(files != null){
            val imageInfo : ArrayList<ImageInfo> = ArrayList()
            // Each attachment URL is used as both the thumbnail and the full-size preview image.
            for(i in 0 until files.size){
                val info = ImageInfo()
                info.thumbnailUrl = files[i].url
                info.bigImageUrl = files[i].url
                imageInfo.add(info)
            }
            val adapter = NineGridViewClickAdapter(context,imageInfo)
            nineGrid.setAdapter(adapter)
        }else{
            nineGrid.setAdapter(NineGridViewClickAdapter(context,ArrayList<ImageInfo>()))
        }
    }

    /**
     * Looks up the label text and background colour in XConstant.TASK_ESTIMATION by the item's
     * expectation value. When there is no entry, the status view is left as it is.
     */
    private fun setStatusTextView(helper: BaseViewHolder, item: ProjectLogEntity){
        val tvStatus = helper.getView<RoundTextView>(R.id.tvExpection)
        val statusEntity = XConstant.TASK_ESTIMATION.get(item.expectation)
        if(statusEntity != null){
            tvStatus.setBackgroundColor(ContextCompat.getColor(context,statusEntity.bgcolor))
            tvStatus.setText(statusEntity.text)

        }
    }

    /**
     * Reads the saved state by item.id, defaulting to STATE_UNKNOW. An unknown state is measured
     * after layout and then stored. A known state is applied at once, with no measuring. The same
     * item id always maps to one state, so two items sharing an id share their fold state.
     */
    private fun textLinsChage(
        helper: BaseViewHolder,
        item: ProjectLogEntity,
        tvContent: TextView,
        fullText: TextView, ) {
        //获取当前项文本对应的状态
        var textState = mTextStateList.get(item.id,STATE_UNKNOW)
        if(textState == STATE_UNKNOW){
            // The line limit is lifted before measuring, so getLineCount() reports the real number
            // of lines rather than a previously set cap of 3.
            tvContent.setMaxLines(Integer.MAX_VALUE)
            //使用view树的事件回调 监听视图绘制 以获取文本行数信息
            tvContent.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
                // The listener removes itself first so it measures only once. Example: a 5-line
                // summary gives 5 > 3, so the text is capped at 3 lines, "全文" is shown and
                // STATE_COLLAPSED is stored. A 2-line summary hides the button and stores
                // STATE_NOT_OVERFLOW.
                override fun onPreDraw(): Boolean {
                    //为了避免重复获取，获取到视图高度以后，应该将监听器移除
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this)
                    //如果文本行数多于规定数， 显示“全文”按钮
                    if(tvContent.getLineCount() > MAX_LINE_COUNT){
                        //文本设置为规定的数
                        tvContent.setMaxLines(MAX_LINE_COUNT)
                        fullText.setVisibility(View.VISIBLE)
                        fullText.setText("全文")
                        //收起全文状态保存
                        mTextStateList.put(item.id,STATE_COLLAPSED)
                    }else{
                        //如果文本行数不多于规定数， 隐藏“全文”按钮
                        fullText.setVisibility(View.GONE)

                        //文本行数不多于规定数时的状态保存
                        mTextStateList.put(item.id,STATE_NOT_OVERFLOW)
                    }
                    // Returning true lets the current frame draw, already using the new line
                    // limit.
                    return true
                }

            })
        }else{
            //根据保存的状态直接显示文本折叠或展开

            if(textState == STATE_COLLAPSED){
                //文本折叠时，设置文本行数并显示全文
                tvContent.setMaxLines(MAX_LINE_COUNT)
                // A collapsed item is restored to 3 lines with the "全文" prompt, without measuring
                // again.
                fullText.setVisibility(View.VISIBLE)
                fullText.setText("全文")
            }else if(textState == STATE_EXPANDED) {
                //文本展开时，解决文本行数限制
                tvContent.setMaxLines(Integer.MAX_VALUE)
                // An expanded item keeps no line limit and shows "收起" so the text can be folded
                // again.
                fullText.setVisibility(View.VISIBLE)
                fullText.setText("收起")
            }else if(textState == STATE_NOT_OVERFLOW){
                //隐藏“全文”按钮
                fullText.setVisibility(View.GONE)
            }
        }
        //监听“全文”按钮点击事件
        fullText.setOnClickListener(object : View.OnClickListener{
            // The state is re-read from the map at click time rather than captured at bind time,
            // so repeated clicks keep toggling. Items in the unknown or not-overflow state ignore
            // the click.
            override fun onClick(view: View?) {
                //获取当前文本状态
                var textState = mTextStateList.get(item.id,STATE_UNKNOW)
                if (textState == STATE_COLLAPSED) {
                    //文本折叠时点击操作，将文本状态保存为展开，更新UI
                    mTextStateList.put(item.id,STATE_EXPANDED)
                    tvContent.setMaxLines(Integer.MAX_VALUE)
                    fullText.setText("收起")
                }else if(textState == STATE_EXPANDED){
                    //文本展开时点击操作，将文本状态保存为折叠，更新UI
                    mTextStateList.put(item.id,STATE_COLLAPSED)
                    tvContent.setMaxLines(MAX_LINE_COUNT)
                    fullText.setText("全文")
                }
            }

        })
    }

}
