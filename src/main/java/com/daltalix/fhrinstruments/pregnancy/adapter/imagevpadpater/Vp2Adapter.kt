/*
 * Supplies ViewPager2 pages that each show one commodity image loaded with Glide. With more than
 * one item, the pager loops by reporting a huge count and mapping each position back into the list
 * by modulo. Each bound view carries its item as a tag. A click either opens the item's button URL
 * through JumpUtils or, if that URL is empty, opens the detail screen with every type-0 item, the
 * package id, the package list and the constructor's position.
 */
package com.daltalix.fhrinstruments.pregnancy.adapter.imagevpadpater

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.pregnancy.VipPregnancyDetailActivity
import com.daltalix.fhrinstruments.pregnancy.bean.CommodityListBO
import com.daltalix.fhrinstruments.pregnancy.bean.RightsPackageDetail

class Vp2Adapter(val position: Int, val packages: List<RightsPackageDetail>, val datas: List<CommodityListBO>, val packageId: String?) :
        RecyclerView.Adapter<BaseViewHolder>() {

    private var views: List<View>? = null

    /**
     * 获取viewpager2  item的个数
     */
    override fun getItemCount(): Int {
        // 0 items gives 0 pages and 1 item gives 1 page, so there is no looping. 3 items gives
        // Integer.MAX_VALUE pages, so the pager can keep scrolling.
        return if (datas.size <= 1) datas.size else Integer.MAX_VALUE
    }

    fun MyPagerAdapter(views: List<View>?) {
        this.views = views
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vip_pregnancy_img_layout, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // With 3 items, adapter position 7 shows item 7 % 3 = 1. This only runs when datas is
        // non-empty, because the count is 0 otherwise.
        val realPosition = position % datas.size
        //将指定的需要显示的图片添加到view中
        val ivView = holder.getView<ImageView>(R.id.iv_pic)
        val bo = datas.getOrNull(realPosition)
        Glide.with(ivView).load(bo?.imageUrl).placeholder(com.daltalix.common.R.mipmap.common_default_icon)
                .error(com.daltalix.common.R.mipmap.common_default_icon).into(ivView)
        // The listener reads the item from the tag, so a recycled holder opens whatever item it
        // was most recently bound to.
        holder.itemView.tag = bo
        holder.itemView.setOnClickListener {
            it.tag?.let { t ->
                if (t is CommodityListBO) {
                    val url = t.buttonUrl
                    LogCommon.d(">>>>", "url:"+ url)
                    // A null or empty buttonUrl falls back to the in-app detail screen.
                    if (TextUtils.isEmpty(url)) {
                        val paramsBean = ArrayList<CommodityListBO>()
                        val beans: List<CommodityListBO> = datas
                        for (i in beans.indices) {
                            val bean = beans[i]
                            if (bean?.type == 0) {
                                paramsBean.add(bean)
                            }
                        }
                        // The qualified name picks the constructor's position, because the binding
                        // parameter with the same name shadows it here.
                        VipPregnancyDetailActivity.start(it.context, t.id, paramsBean, packageId, packages,this@Vp2Adapter.position)
                        return@let
                    }
                    JumpUtils.jump(it.context, url)
                }
            }
        }
    }
}
