/*
 * Binds one report row. The pregnancy status is looked up in an app dictionary, the detection and
 * completion times are shown, three expandable texts are filled, and the report images go in a
 * nested three-column grid. Each expandable text gets two tags in convert: the bean, and a slot
 * key of 0, 1 or 3. The shared listener in setCallback reads these tags to write the user's
 * expanded or collapsed state back onto the bean. That stored state is restored on the next bind,
 * so a recycled row shows the state for its own item.
 */
package com.daltalix.fhrinstruments.healthplan.check.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.bean.MyReporyBean
import com.daltalix.fhrinstruments.main.mainpage.GridSpaceItemDecoration

class MyReportAdapter : BaseQuickAdapter<MyReporyBean,BaseViewHolder>(R.layout.item_my_report_layout),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MyReporyBean) {
        // If the dictionary or its children are null, the loop is skipped and the gestational week
        // text is not set for this bind.
        val list = BaseApplication.getDictionaryForId("1364504386247725056")?.children

        list?.forEach {
            // Entries match on string equality, so a pregnantStatus of 2 matches only an entry
            // whose value is "2".
            if (it.value==(item.pregnantStatus.toString()) ){
                // When the matched entry's name is 怀孕中, the gestational week is shown instead of
                // the status name.
                if("怀孕中"==it.name){
                    holder.setText(R.id.tv_gestational_week,item.gestationalWeek ?:"")
                }else{
                    holder.setText(R.id.tv_gestational_week,it.name)
                }
            }
        }
        // Only the part before the first space is kept, so "A B" shows "A". A null time shows an
        // empty string.
        holder.setText(R.id.tv_date,item.detectionTime?.split(" ")?.getOrNull(0) ?:"")
            .setText(R.id.tv_time,item.reportCompletionTime ?:"")

        val tvMsg: ExpandableTextView = holder.getView(R.id.tv_msg)
        val tvMsg1: ExpandableTextView = holder.getView(R.id.tv_msg1)
        val tvMsg3: ExpandableTextView = holder.getView(R.id.tv_msg3)

        tvMsg.setContent(item.inspectionItems ?:"")
        tvMsg1.setContent(item.diagnosticResults ?:"")
        tvMsg3.setContent(item.doctorAdvice ?:"")

        // A state is applied only if one was recorded earlier. While it is null, the view keeps
        // whatever state it already has.
        item.msgIsExpand?.let {
            tvMsg.setCurrStatus(it)
        }
        item.msg1IsExpand?.let {
            tvMsg1.setCurrStatus(it)
        }
        item.msg3IsExpand?.let {
            tvMsg3.setCurrStatus(it)
        }

        tvMsg.setTag(R.id.key_1,item)
        tvMsg1.setTag(R.id.key_1,item)
        tvMsg3.setTag(R.id.key_1,item)

        // These keys must match the branches in setCallback. A key with no branch there records
        // nothing.
        tvMsg.setTag(R.id.key_2,0)
        tvMsg1.setTag(R.id.key_2,1)
        tvMsg3.setTag(R.id.key_2,3)

        setCallback(tvMsg)
        setCallback(tvMsg1)
        setCallback(tvMsg3)

        val reportImgs = holder.getView<RecyclerView>(R.id.recycle_my_report_imgs)
        // A new image adapter and grid setup are made on every bind.
        val imgAdapter = ReportImageAdapter()
        RvUtils.with(context)
            .gridLayout(3)
            .scrollVertical(false)
            .itemDecoration(GridSpaceItemDecoration(3, 4, 4))
            .adapter(imgAdapter)
            .into(reportImgs)


        imgAdapter.setNewInstance(item.reportResult?.images?.toMutableList())

    }

    private fun setCallback(tvMsg: ExpandableTextView){
        tvMsg.setExpandOrContractClickListener { type, view ->
            try {
                // A missing tag or one of the wrong type throws here. The catch below only logs
                // it, so no state is stored.
                val bean =view.getTag(R.id.key_1) as MyReporyBean
                val key = view.getTag(R.id.key_2) as Int
                when(key){
                    0 ->{
                        bean.msgIsExpand = type

                    }
                    1 ->{
                        bean.msg1IsExpand = type

                    }
                    3 ->{
                        bean.msg3IsExpand = type
                    }

                }

            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

}
