/*
 * Page showing the images for one commodity as a vertical list. initData reads the commodity id
 * from the arguments set by the detail activity, asks the view model for that commodity's images
 * and sets up the RecyclerView. observe pushes each list the view model posts into the adapter.
 * The adapter loads each item's imgUrl into its ImageView with Glide.
 */
package com.daltalix.fhrinstruments.pregnancy

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentVipPregnancyDetailBinding
import com.daltalix.fhrinstruments.pregnancy.bean.MCommodityImgBean
import com.daltalix.fhrinstruments.pregnancy.viewmodel.VipPregnancyModel

@Deprecated(message = "废弃")
class VipPregnancyDetailFragment :
    BaseVMFragment<FragmentVipPregnancyDetailBinding, VipPregnancyModel>(FragmentVipPregnancyDetailBinding::inflate) {

    private val mAdapter = MyAdapter()

    override fun initData() {
        val commodityId = arguments?.getString("commodityId")

        // If the fragment has no arguments, the id is null and is passed on as is.
        mViewModel.getCommodityImgList(commodityId)

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        setAdapterEmpty(mAdapter)
        binding.recyclerView.adapter = mAdapter

    }

    override fun observe() {
        super.observe()
        mViewModel.commodityImgListLiveData.observe(this) {
            // The posted list must not be null, because !! throws on null.
            builderView(it!!)
        }

    }

    private fun builderView(bean: List<MCommodityImgBean>) {
        // Replaces the adapter's data with a mutable copy of the list instead of appending to it.
        mAdapter.setNewInstance(bean.toMutableList())
    }

    private class MyAdapter :
        BaseQuickAdapter<MCommodityImgBean, BaseViewHolder>(R.layout.item_vip_pregnancy_detail_goods_layout),
        LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: MCommodityImgBean) {
            builderImageView(item.imgUrl, holder.getView(R.id.iv_pic))

        }

        /**
         * Loads the image as a bitmap, using the adapter's context; a null imgUrl is passed
         * straight to Glide.
         */
        fun builderImageView(imgUrl: String?, mImageView: ImageView) {
            Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .into(mImageView)
        }

    }


    override fun viewModelClass(): Class<VipPregnancyModel> = VipPregnancyModel::class.java
}
