/*
 * Shows one row per rating dimension: a star bar, a text word for the score and a flow of label
 * tags held by a new `CommentTitleAdapter` for each row. When `isCheck` is true the stars are
 * editable and only the labels of the current score appear, while the rating listener swaps that
 * set on each change. When `isCheck` is false the stars only display the score and every label is
 * shown.
 */
package com.daltalix.fhrinstruments.main.me

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.DimensionVOList
import com.daltalix.fhrinstruments.R
import com.willy.ratingbar.ScaleRatingBar
import com.zhy.view.flowlayout.TagFlowLayout

class CommentAdapter(var isCheck: Boolean = true) :
    BaseQuickAdapter<DimensionVOList, BaseViewHolder>(R.layout.item_common_layout) {
    /**
     * Starting score for items whose score is null in editable mode; the default 0 has no entry in
     * `mapText`, so such a row shows no evaluation word.
     */
    var score = 0
    /**
     * Keys are star counts 1 to 5; any other score finds no text.
     */
    var mapText = mutableMapOf(
        1 to "非常差",
        2 to "差",
        3 to "一般",
        4 to "满意",
        5 to "非常满意"
    )
    override fun convert(helper: BaseViewHolder, item: DimensionVOList) {
        // A fresh tag adapter is built on each bind, so the listeners below capture this row's
        // adapter and item.
        val adapter = CommentTitleAdapter(isCheck)
        val flow = helper.getView<TagFlowLayout>(R.id.flow)
        val ratingBar: ScaleRatingBar
        ratingBar = helper.getView(R.id.andRatingBar)
        helper.setText(R.id.tvEva, mapText[item.score])
        helper.setText(R.id.tvTitle, item.name)
        ratingBar.setClearRatingEnabled(false)

        ratingBar.setOnRatingChangeListener { _, rating, _ ->
            ratingBar.setMinimumStars(1.0f)
            // `toInt` truncates the rating, so a change that keeps the same whole score, for
            // example 3.0 to 3.0, is ignored and the selected labels stay.
            if (rating.toInt() == item.score) return@setOnRatingChangeListener
              // Unchecks the labels of the score being left, so they are not kept as chosen when
              // that score's label set is replaced.
              item.scoreLabels?.filter {
                  it.score == item.score
              }?.forEach {
                  it.isCheck = false
              }
            item.score = rating.toInt()

            helper.setText(R.id.tvEva, mapText[item.score])
            val list = item.scoreLabels?.filter {
                it.score == item.score
            }
            // Replaces the tag list with the labels of the new score and clears the tag selection.
            adapter.setNewData(list)
        }
        // In editable mode an item without a score starts at the adapter-wide score, and a chosen
        // score is shown again when the row is rebound.
        if (isCheck) {
            if (item.score == null) item.score = score
            ratingBar.setRating(item.score?.toFloat() ?: 0f)
            ratingBar.setIsIndicator(false)
            val list = item.scoreLabels?.filter {
                (it.score == item.score)
            }
            adapter.setNewData(list)
            //事件
            flow?.let {
                // Tapping a tag flips `isCheck` on that label in the list filtered by the current
                // score; returning false lets the flow layout handle the tap.
                it.setOnTagClickListener { view, position, parent ->
                    val data1 = data[helper.position - 1]
                    val list = data1.scoreLabels?.filter {
                        it.score == item.score
                    }
                    val statuBean =
                        list?.get(position)
                    if (statuBean != null) statuBean.isCheck = !statuBean.isCheck
                    false
                }
            }
        } else {
            // Read-only rows show every label, not only those of the current score.
            ratingBar.setRating(item.score?.toFloat() ?: 0f)
            ratingBar.setIsIndicator(true)
            adapter.setNewData(item.scoreLabels)
        }
        // The adapter is attached after its data is set, so the flow lays out the final label
        // list.
        flow.adapter = adapter

    }



}
