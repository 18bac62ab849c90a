/*
 * Backs a looping card carousel. submitList replaces the item list, and getItemCount then reports
 * Int.MAX_VALUE whenever the list is non-empty. onBindViewHolder folds any adapter position back
 * onto the real list with a modulo. Callers use getRealCount when they need the true item count.
 * The card root and its action button both forward the bound item to the optional onItemClick.
 */
package com.daltalix.ai.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltalix.ai.databinding.ItemMdtExpertCardBinding

class MdtExpertCarouselAdapter(
    private val onItemClick: ((MdtExpertCardItem) -> Unit)? = null
) : RecyclerView.Adapter<MdtExpertCarouselAdapter.MdtExpertViewHolder>() {

    private val data = mutableListOf<MdtExpertCardItem>()

    /**
     * 提交新数据
     */
    fun submitList(list: List<MdtExpertCardItem>) {
        data.clear()
        data.addAll(list)
        // Signals a full change, because the reported count jumps between 0 and Int.MAX_VALUE
        // rather than tracking the list size.
        notifyDataSetChanged()
    }

    /**
     * 真实数据条数（不算循环放大的）
     */
    fun getRealCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MdtExpertViewHolder {
        val binding = ItemMdtExpertCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MdtExpertViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MdtExpertViewHolder, position: Int) {
        // Guards against division by zero in the modulo below.
        if (data.isEmpty()) return
        // With 3 items, position 7 maps to 7 % 3 = 1, so the list repeats in order across
        // positions.
        val realPosition = position % data.size
        holder.bind(data[realPosition])
    }

    /**
     * 关键：返回极大数量，实现“无限滑动”
     */
    override fun getItemCount(): Int {
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }

    inner class MdtExpertViewHolder(
        private val binding: ItemMdtExpertCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set again on every bind, so a recycled holder always reports its current
         * item rather than an earlier one.
         */
        fun bind(item: MdtExpertCardItem) {
            // 图标
            Glide.with(binding.icon)
                .load(item.icon)
                .into(binding.icon)

            // 文案
            binding.tvDepartment.text = item.departmentText
            binding.tvTitle.text = item.title
            binding.tvSubtitle.text = item.subtitle
            binding.btnAction.text = item.buttonText
            binding.tvTypeName.text = item.typeName

            // 点击事件（整个卡片 / 或者按钮）
            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }
            binding.btnAction.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }
}
