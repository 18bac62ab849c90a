/*
 * Lists the ServiceInfoDTO entries of a FindHospitalServiceInfoByHospitalIdResult passed in the
 * intent, and opens each tapped row in WebActivity. All setup runs in initDataVB: it reads the
 * extra, sets the title from serviceName, keeps the result's id in itemId, configures the adapter,
 * empty view and RecyclerView, and finally fills the adapter. getUrl reads itemId, so it gives a
 * correct parentId only after initDataVB has run.
 */
package com.daltalix.fhrinstruments.main.hospital

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.LinearLayoutItemDecoration
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.databinding.ActivityMyVisitsLayoutBinding
import com.daltalix.fhrinstruments.main.bean.FindHospitalServiceInfoByHospitalIdResult
import com.daltalix.fhrinstruments.main.bean.ServiceInfoDTO

class HospitalInfoListActivity :
    BaseNewVMActivity<ActivityMyVisitsLayoutBinding, BaseViewModel>(ActivityMyVisitsLayoutBinding::inflate) {

    /**
     * Starts empty and is set from the passed result's id in initDataVB; getUrl sends it as the
     * parentId query.
     */
    private var itemId = ""

    override fun ActivityMyVisitsLayoutBinding.initViewVB() {
    }

    override fun ActivityMyVisitsLayoutBinding.initDataVB() {

        val hospitalInfo =
            intent?.getSerializableExtra("hospitalInfo") as FindHospitalServiceInfoByHospitalIdResult
        setTopTitle(hospitalInfo.serviceName)

        val datas = hospitalInfo.list

        val hospitalAdapter = Myadapter()
        itemId = hospitalInfo.id
        setAdapterEmpty(hospitalAdapter)

        // The grey title colour is applied only when the empty view's binding is an
        // EmptyLayoutBinding; any other empty layout keeps its own styling.
        if (emptyBinding is EmptyLayoutBinding) {
            (emptyBinding as EmptyLayoutBinding).emptyViewTitle.setTextColor(Color.parseColor("#999999"))
        }
        RvUtils.with(this@HospitalInfoListActivity).adapter(hospitalAdapter).itemDecoration(
            LinearLayoutItemDecoration(
                1,
                true
            )
        ).into(recyclerView)
        // Adds 10dp above the first row, for example 30px on a 3x-density screen.
        recyclerView.setPadding(0, dp2px(10f), 0, 0)

        // The row position is sent as the index query, so it counts rows in the same order as the
        // list given to setNewInstance below.
        hospitalAdapter.setOnItemClickListener { _, _, position ->

            WebActivity.start(this@HospitalInfoListActivity, getUrl("$position", hospitalAdapter.getItem(position)));
        }


        // The adapter takes a MutableList, so the result's list is copied into one before it is
        // shown.
        hospitalAdapter.setNewInstance(datas.toMutableList())

    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * Binds each ServiceInfoDTO into the shared settings row layout, showing only its titleName
     * and hiding the version and value views that the layout also contains.
     */
    class Myadapter :
        BaseQuickAdapter<ServiceInfoDTO, BaseViewHolder>(com.daltalix.fhrinstruments.R.layout.item_setting_layout) {

        override fun convert(helper: BaseViewHolder, item: ServiceInfoDTO) {
            helper.setText(com.daltalix.fhrinstruments.R.id.tv_title, item.titleName)
            helper.setGone(com.daltalix.fhrinstruments.R.id.tv_new_version, true)
            helper.setGone(com.daltalix.fhrinstruments.R.id.tv_value, true)
        }

    }

    /**
     * Builds the WebActivity address from the "#/hospitalInfo" route and adds isApp=1, the parent
     * id, the row index, the selected hospital id, the network host and the token. For example,
     * tapping the third row sends index=2.
     */
    private fun getUrl(index: String, item: ServiceInfoDTO): String {

        val uri = HttpUriUtils.parse(Constant.getFullPath("#/hospitalInfo"))
        uri.putQuery("isApp", "1")

        uri.putQuery("parentId", itemId)
        uri.putQuery("index", index)
        uri.putQuery("hospitalId", AccountHelper.selectHospitalId)
        uri.putQuery("url", BaseApplication.getInstance().netHost)

        // logged before the token is added so it never reaches the log
        LogUtil.i("ajaxUrl" + uri.urlString)
        uri.putQuery("token", AccountHelper.token)
        return uri.urlString
    }

    /**
     * Puts the result under the "hospitalInfo" key that initDataVB reads; with a null context no
     * activity is started.
     */
    companion object {
        @JvmStatic
        fun start(context: Context?, hospitalInfo: FindHospitalServiceInfoByHospitalIdResult?) {
            val starter = Intent(context, HospitalInfoListActivity::class.java)
                .putExtra("hospitalInfo", hospitalInfo)
            context?.startActivity(starter)
        }
    }

}
