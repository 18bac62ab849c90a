/*
 * Binds each rating dimension row to a five-step radio scale, a score text and a tag flow of
 * labels, in an editable or a read-only mode chosen by isCheck. Each bind creates a fresh
 * CommentTitleAdapter that shows the item's scoreLabels. In editable mode, button clicks and tag
 * taps write the chosen score and label checks straight back into the bound item, so the adapter's
 * data holds the user's answers.
 */
package com.daltalix.fhrinstruments.main.me

import android.widget.RadioButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.DimensionVOList
import com.daltalix.common.bean.ScoreLabels
import com.daltalix.fhrinstruments.R
import com.zhy.view.flowlayout.TagFlowLayout

class MonitorCommentAdapter(var isCheck: Boolean = true) :
    BaseQuickAdapter<DimensionVOList, BaseViewHolder>(R.layout.item_monitor_common_layout, null) {

    /**
     * Maps scores 1 to 5 to the text shown in tvVery; any other score, such as the 0 used for a
     * missing score, finds no entry and passes null to setText.
     */
    var mapText = mutableMapOf(
        1 to "非常差", 2 to "差", 3 to "一般", 4 to "满意", 5 to "非常满意"
    )
    /**
     * Read only in the read-only branch, where the value APPRAISE_MONITOR_CODE hides the radio
     * group and the score text.
     */
    var code = ""

    override fun convert(holder: BaseViewHolder, item: DimensionVOList) {
        // A local copy captured by all five click listeners and the tag listener of this bind, so
        // a later tag tap filters labels by the most recently chosen score.
        var score = item.score ?: 0
        val mAdapter =
            CommentTitleAdapter(isCheck)
        val mflLabel = holder.getView<TagFlowLayout>(R.id.flow)
        val rbVeryDi = holder.getView<RadioButton>(R.id.rbVeryDi)
        val rbNotSati = holder.getView<RadioButton>(R.id.rbNotSati)
        val rbNormal = holder.getView<RadioButton>(R.id.rbNormal)
        val rbSati = holder.getView<RadioButton>(R.id.rbSati)
        val rbVerySati = holder.getView<RadioButton>(R.id.rbVerySati)
        holder.setText(
            R.id.tvVery,
            mapText[score]
        )
        holder.setText(R.id.tvTitle, item.name)
        rbVeryDi.setOnClickListener {
            // Before switching, unchecks the labels of the score being left, so only labels of the
            // final score stay selected; e.g. moving from 3 to 1 clears every label with score 3,
            // then refills the flow with score-1 labels.
            item.scoreLabels?.filter { t -> t.score == score }?.forEach { d -> d.isCheck = false }
            score = 1
            holder.setText(
                R.id.tvVery, mapText[score]
            )
            // The flow shows only labels whose score equals the new score.
            mAdapter.setNewData(
                item.scoreLabels?.filter { t ->
                    t.score == score
                })
            // Written back to the item so the choice survives rebinding.
            item.score = score
        }
        // Same steps as the first button, with score 2; the next three buttons use 3, 4 and 5.
        rbNotSati.setOnClickListener {
            item.scoreLabels?.filter { t -> t.score == score }?.forEach { d -> d.isCheck = false }
            score = 2
            holder.setText(
                R.id.tvVery, mapText[score]
            )
            mAdapter.setNewData(
                item.scoreLabels?.filter { t ->
                    t.score == score
                })
            item.score = score
        }
        rbNormal.setOnClickListener {
            item.scoreLabels?.filter { t -> t.score == score }?.forEach { d -> d.isCheck = false }
            score = 3
            holder.setText(
                R.id.tvVery,
                mapText[score]
            )
            mAdapter.setNewData(
                item.scoreLabels?.filter { t ->
                    t.score == score
                })
            item.score = score
        }
        rbSati.setOnClickListener {
            item.scoreLabels?.filter { t -> t.score == score }?.forEach { d -> d.isCheck = false }
            score = 4
            holder.setText(
                R.id.tvVery,
                mapText[score]
            )
            mAdapter.setNewData(
                item.scoreLabels?.filter { t ->
                    t.score == score
                })
            item.score = score
        }
        rbVerySati.setOnClickListener {
            item.scoreLabels?.filter { t -> t.score == score }?.forEach { d -> d.isCheck = false }
            score = 5
            holder.setText(R.id.tvVery, mapText[score])
            mAdapter.setNewData(
                item.scoreLabels?.filter { t ->
                    t.score == score
                })
            item.score = score
        }
        if (isCheck) {
            // In editable mode every bind stores the score read above, so a missing score becomes 0
            // and an existing rating is kept.
            item.score = score
            rbVeryDi.isEnabled = true
            rbNotSati.isEnabled = true
            rbNormal.isEnabled = true
            rbSati.isEnabled = true
            rbVerySati.isEnabled = true
            val list =
                item.scoreLabels?.filter { t -> t.score == score }
            mAdapter.setNewData(list)
            // The tag position indexes the same score-filtered list shown in the flow, and the row
            // is fetched from data at holder.position minus one rather than from item; returning
            // false leaves the tap unconsumed.
            mflLabel.setOnTagClickListener { _, position, _ ->
                val items =
                    data[holder.position - 1]
                val label = items?.scoreLabels?.filter { t -> t.score == score }?.get(position)
                if (label != null) {
                    label.isCheck = !label.isCheck
                }
                return@setOnTagClickListener false
            }
        } else {
            rbVeryDi.isEnabled = false
            rbNotSati.isEnabled = false
            rbNormal.isEnabled = false
            rbSati.isEnabled = false
            rbVerySati.isEnabled = false
            // Shows the stored score; a score outside 1 to 5 checks no button.
            when (item.score) {
                1 -> rbVeryDi.isChecked = true
                2 -> rbNotSati.isChecked = true
                3 -> rbNormal.isChecked = true
                4 -> rbSati.isChecked = true
                5 -> rbVerySati.isChecked = true
            }
            // Unlike editable mode, all labels are shown whatever their score.
            mAdapter.setNewData(item.scoreLabels)
            // tvText is shown only when there are no labels to display.
            if (item.scoreLabels.isNullOrEmpty()) {
                holder.setVisible(R.id.tvText, true)
            } else {
                holder.setGone(R.id.tvText, true)
            }
            if (code == "APPRAISE_MONITOR_CODE") {
                holder.setVisible(R.id.radioGroup, false)
                holder.setVisible(R.id.tvVery, false)
            } else {
                holder.setVisible(R.id.radioGroup, true)
                holder.setVisible(R.id.tvVery, true)
            }

        }
        // Attached after the data is set in either branch; each bind replaces the previous
        // adapter.
        mflLabel.adapter = mAdapter
    }
}
