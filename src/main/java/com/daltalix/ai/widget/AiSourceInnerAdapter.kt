/*
 * Shows a list of AnswerSource items as tappable cards: submitList replaces the whole backing list
 * and redraws every row, each holder writes the item's index and title, and a tap is forwarded to
 * onItemClick with that item.
 */
package com.daltalix.ai.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.ai.databinding.ViewAiSourceCardItemBinding
import com.daltalix.ai.network.bean.AnswerSource

class AiSourceInnerAdapter : RecyclerView.Adapter<AiSourceInnerAdapter.SourceViewHolder>() {
    private val data = mutableListOf<AnswerSource>()
    var onItemClick: ((AnswerSource) -> Unit)? = null

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list show
     * only after another call; an empty list clears all rows.
     */
    fun submitList(list: List<AnswerSource>) {
        data.clear()
        data += list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceViewHolder {
        return SourceViewHolder(
            ViewAiSourceCardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SourceViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    inner class SourceViewHolder(private val binding: ViewAiSourceCardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AnswerSource) {
            // The index is sortOrder plus a dot, e.g. 3 shows as "3.".
            binding.tvIndex.text = "${item.sortOrder}."
            // A blank title falls back to a fixed label picked by sourceType, with a general label
            // for any other type.
            binding.tvItemTitle.text = item.title.ifBlank {
                when (item.sourceType) {
                    "WEB" -> "网页资料"
                    "KNOWLEDGE" -> "知识库资料"
                    "DOCUMENT" -> "文档资料"
                    else -> "资料"
                }
            }
            // onItemClick is read at tap time, so a listener set after binding still gets clicks;
            // with none set the tap does nothing.
            binding.root.setOnClickListener { onItemClick?.invoke(item) }
        }
    }
}
