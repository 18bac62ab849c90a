/*
 * Binds each banner page to a GameData item by setting its title and loading its image with Glide.
 * It reports clicks to the listener with the item's real list index. Only the page matching
 * currentPosition, which callers set from outside, shows its title.
 */
package com.daltalix.fhrinstruments.productive.activity.game.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.productive.activity.game.bean.GameData
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

class GameBannerAdapter(
    val listener: (Int, GameData?) -> Unit
) : BaseBannerAdapter<GameData>() {

    var currentPosition = 0

    override fun bindData(holder: BaseViewHolder<GameData>?, data: GameData?, position: Int, pageSize: Int) {
        holder ?: return
        val pic = holder.findViewById<ImageView>(R.id.iv_pic)
        val title = holder.findViewById<TextView>(R.id.bannerTitle)
        title.setText(data?.titleRes ?: 0)

        pic?.let {
            Glide.with(it)
                .asBitmap()
                .load(data?.imageRes ?: "")
                .into(it)
        }


        holder.itemView.setOnClickListener {

            // Converts the adapter position, which can differ from the list index when the banner
            // loops, into an index within mList.
            val real = BannerUtils.getRealPosition(position, mList.size)

            listener.invoke(real, data)
        }



        // Compares the holder's adapter position, not the real index passed to click listeners.
        if (holder.bindingAdapterPosition == currentPosition) {
            title.visibility = View.VISIBLE
        } else {
            title.visibility = View.GONE
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_chankang_game_select_banner_layout
    }

}
