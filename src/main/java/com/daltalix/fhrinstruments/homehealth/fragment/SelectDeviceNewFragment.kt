/*
 * Shows a paged list of equipment for one device type and opens a search screen for the tapped
 * entry. initDataVB reads the launch arguments into the fragment's fields, attaches the adapter
 * with an empty list, and then asks HomeHealthViewModel for data. It passes the adapter's
 * load-more module along with that request. observe appends each list the view model emits to the
 * adapter. The click handler forwards both the tapped item and the stored argument fields to
 * startSearchDeviceActivity, so those fields must be filled before any tap.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import android.content.Context
import android.content.Intent
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentSelectDeviceBinding
import com.daltalix.fhrinstruments.databinding.SelectDeviceItemBinding
import com.daltalix.fhrinstruments.homehealth.bean.EquipmenByAppList
import com.daltalix.fhrinstruments.homehealth.main.activity.SearchDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SearchDeviceNewActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

class SelectDeviceNewFragment :
    BaseNewVMFragment<FragmentSelectDeviceBinding, HomeHealthViewModel>(
        FragmentSelectDeviceBinding::inflate
    ) {
    companion object {
        const val ARG_TYPE_NAME = "type_name"
    }

    /**
     * Replaced in initDataVB: Bundle.getInt returns 0 when "position" is absent, so the 1 only
     * survives if initDataVB never runs.
     */
    var type: Int = 1
    var equipmentId: String? = null
    var orderId: String? = null
    var commodityId: String? = null
    /**
     * Not passed as a parameter; startSearchDeviceActivity reads this field directly when building
     * the intent.
     */
    var UUID: String? = null
    var packageType: Int = 0
    var typeName: String? = null

    /**
     * Built on first access, which also triggers the modelMap dictionary lookup.
     */
    val commonAdapter by lazy {
        Myadapter(
            modelMap
        )
    }

    /**
     * Each row shows the item name, the display name of its model and its image.
     */
    class Myadapter(val modelMap: Map<String, String>?) : BaseQuickAdapter<EquipmenByAppList, BaseViewHolder>(R.layout.select_device_item, null),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: EquipmenByAppList) {
            val bindDevice = SelectDeviceItemBinding.bind(holder.itemView)
            bindDevice.tvTitle.text = item.name

            // Falls back to "-" when the dictionary lookup returned null or has no entry for this
            // model code.
            val device = modelMap?.get(item.model) ?: "-"
            holder.setText(R.id.blueName, "$device")

            Glide.with(bindDevice.iconDevice).load(item.imgUrl).centerCrop().into(bindDevice.iconDevice)
        }
    }

    // Maps device model codes to their display names from the dictionary
    val modelMap: Map<String, String>? by lazy {
        val deviceCode = getDictionaryChildrenByID("1355093657920868352")
        // If two entries share a value, associate keeps the later name; a null lookup leaves the
        // whole map null.
        deviceCode?.associate { it.value to it.name }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun observe() {
        super.observe()
        mViewModel.getEquipmenByAppLiveData.observe(this) { equipmentList ->
            equipmentList?.let {
                // addData appends rather than replaces, so each emission adds a page after the
                // rows already shown.
                commonAdapter.addData(equipmentList.toMutableList())
            }
        }
    }

    override fun FragmentSelectDeviceBinding.initDataVB() {
        val bundle = arguments
        typeName = bundle?.getString(ARG_TYPE_NAME)
        // The fragment argument "position" is used as the device type for both the request and the
        // search screen.
        type = arguments?.getInt("position") ?: 0
        orderId = arguments?.getString("orderId")
        equipmentId = arguments?.getString("equipmentId")
        commodityId = arguments?.getString("commodityId")
        UUID = arguments?.getString("UUID")
        packageType = arguments?.getInt("packageType") ?: 0
        RvUtils.with(requireContext()).adapter(commonAdapter).into(recyclerView)

        setAdapterEmpty(commonAdapter)

        // Starts from an empty list so the first emission from observe appends onto nothing.
        commonAdapter.setNewInstance(mutableListOf())

        commonAdapter.setOnItemClickListener { _, _, i ->
            val equipmenByAppList = commonAdapter.getItem(i)

            startSearchDeviceActivity(
                requireActivity(),
                id = equipmenByAppList.id,
                typeId = type,
                bluetoothName = equipmenByAppList.bluetoothName,
                equipmentId = equipmentId,
                description = equipmenByAppList.description,
                orderId = orderId,
                commodityId = commodityId,
                packageType = packageType,
                equipmentType = equipmenByAppList.id,
                imgUrl = equipmenByAppList.imgUrl,
                typeName = typeName
            )
        }

        // Uses the type read above, so it must stay after the argument reads.
        mViewModel.getEquipmenByApp(type, commonAdapter.loadMoreModule)

    }

    fun startSearchDeviceActivity(
        context: Context,
        id: String? = "",
        typeId: Int = 0,
        bluetoothName: String? = "",
        equipmentId: String? = "",
        description: String? = "",
        bindId: Int? = 0,
        orderId: String? = "",
        commodityId: String? = "",
        packageType: Int = 0,
        equipmentType: String? = "",
        imgUrl: String? = "",
        typeName: String? = null
    ) {
        // Type 11 devices use the new search screen
        val intent = if (typeId == 11) {
            Intent(context, SearchDeviceNewActivity::class.java)
        } else {
            Intent(context, SearchDeviceActivity::class.java)
        }.apply {
            putExtra("id", id)
            putExtra("typeId", typeId)
            putExtra("bluetoothName", bluetoothName)
            putExtra("equipmentId", equipmentId)
            putExtra("description", description)
            putExtra("orderId", orderId)
            putExtra("commodityId", commodityId)
            putExtra("packageType", packageType)
            putExtra("equipmentType", equipmentType)
            putExtra("imgUrl", imgUrl)
            putExtra("typeName", typeName)
            putExtra("UUID", UUID)
        }
        // The caller passes requireActivity(), so the start needs no new-task flag.
        context.startActivity(intent)
    }
}
