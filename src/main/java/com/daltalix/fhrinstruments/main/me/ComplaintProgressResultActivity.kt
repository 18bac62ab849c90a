/*
 * Loads one complaint record by the id passed in the intent, then shows its problem type,
 * description and voucher images, and lets the user answer with one of two buttons. The observer
 * of getRecommendationByIdLiveData stores the record in curentBean. The button handlers change its
 * two status fields and send it back through saveOrUpdateRecommendation. A true save result hides
 * the buttons and closes the screen.
 */
package com.daltalix.fhrinstruments.main.me

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.PreviewInfo
import com.daltalix.common.preview.PreviewActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.adapter.ImageAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.SelectPicture
import com.daltalix.fhrinstruments.databinding.ActivityComplaintProgressResultBinding
import com.daltalix.fhrinstruments.main.bean.RecommendationBean
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.MyCommonModel

class ComplaintProgressResultActivity : BaseNewVMActivity<ActivityComplaintProgressResultBinding, MyCommonModel>(ActivityComplaintProgressResultBinding::inflate){
    var mImageAdapter: ImageAdapter? = null
    /**
     * Null until the record arrives, and until then both buttons do nothing.
     */
    var curentBean: RecommendationBean? = null
    override fun viewModelClass() = MyCommonModel::class.java

    override fun ActivityComplaintProgressResultBinding.initViewVB() {
        setTopTitle("问题进度")
        setToptitleBack(resources.getColor(R.color.white))

        mImageAdapter = ImageAdapter(true)
        RvUtils.with(this@ComplaintProgressResultActivity)
            .layoutManager(GridLayoutManager(this@ComplaintProgressResultActivity,4))
            .adapter(mImageAdapter)
            .into(binding.recyclerview)

        // Tapping an image opens the preview at the tapped position, over all of the adapter's
        // images in adapter order.
        mImageAdapter?.setOnItemClickListener { adapter, view, position ->
            val previews = ArrayList<PreviewInfo>()
            mImageAdapter?.data?.forEach { selectPicture ->
                previews.add(PreviewInfo().apply {
                    path = selectPicture.url
                })
            }
            PreviewActivity.start(this@ComplaintProgressResultActivity,previews,position)
        }

        // Both status fields become 2 on the shared record before it is saved.
        binding.btnSave.setOnClickListener {
            curentBean?.solveStatus=2
            curentBean?.userSolveStatus=2

            curentBean?.let {b->
                mViewModel.saveOrUpdateRecommendation(b)
            }
        }
        // Both status fields become 1 here. The same object is changed in place, so a failed save
        // still leaves the new values in curentBean.
        binding.btnCancle.setOnClickListener {
            curentBean?.solveStatus=1
            curentBean?.userSolveStatus=1

            curentBean?.let {b->
                mViewModel.saveOrUpdateRecommendation(b)
            }
        }

    }

    override fun ActivityComplaintProgressResultBinding.initDataVB() {
        val id = intent.getStringExtra("id");
        // A missing id is sent as an empty string instead of skipping the request.
        mViewModel.getRecommendationById(id ?: "")
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            getRecommendationByIdLiveData.observe(this@ComplaintProgressResultActivity){
                curentBean=it
                // Finds the child of a fixed dictionary entry whose value equals problemType and
                // shows its name. It shows an empty string if the entry or the child is absent.
                binding.tvRefund.setText(BaseApplication.getDictionaryForId("1764854431367114753")?.children?.firstOrNull { it.value==curentBean?.problemType }?.name?:"")
                binding.tvDesc.setText(it.description)

                // The buttons show only while userCheck is false.
                binding.llBtn.visibility=if (it.userCheck) View.GONE else View.VISIBLE
                val split = it.voucher?.split(",")
                val list = ArrayList<SelectPicture>()
                // Positions are 1-based indices into the split list, so blank entries still use up
                // a number: voucher "a,,b" puts a at 1 and b at 3.
                split?.forEachIndexed { index, s ->
                    val i = index + 1
                    if (!TextUtils.isEmpty(s)) {
                        val element = SelectPicture(url = s,position = i)
                        if (element.position ==0) {
                            element.position =-1
                        }
                        list.add(element)

                    }
                }
                // Replaces the adapter's whole list, and a null voucher gives an empty list.
                mImageAdapter?.setNewInstance(list)

            }

            saveOrUpdateRecommendationLiveData.observe(this@ComplaintProgressResultActivity){
                // A false result keeps the screen open with the buttons visible.
                if (it){
                    binding.llBtn.visibility=View.GONE
                    finish()
                }
            }

        }
    }
}
