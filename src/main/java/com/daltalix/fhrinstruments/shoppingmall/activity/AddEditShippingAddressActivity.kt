/*
 * Provides a form for adding a new shipping address or editing an existing one. initData reads the
 * extras written by start, fills the form in edit mode and calls parseData, which turns the
 * bundled province.json into three index-aligned lists for the three-level region picker. Choosing
 * in the picker sets province, city and area, and tapping save checks the fields and passes a
 * ShippingAddress to the view model. observe then reacts to the save or delete result by showing a
 * toast, closing the screen and posting LiveEventBus events so that listening screens can refresh.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.closeEmoji
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityAddEditShippingAddressBinding
import com.daltalix.fhrinstruments.shoppingmall.bean.ShengBean
import com.daltalix.fhrinstruments.shoppingmall.bean.ShippingAddress
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class AddEditShippingAddressActivity :
    BaseVMActivity<ActivityAddEditShippingAddressBinding, FillOrderViewModel>(ActivityAddEditShippingAddressBinding::inflate) {

    /**
     * Address received in edit mode; its id is reused when saving and when deleting.
     */
    var shippingAddress: ShippingAddress? = null
    /**
     * Last bean submitted for saving, kept so observe can attach the returned id before posting
     * it.
     */
    var shippingAddressBean: ShippingAddress? = null

    /**
     * Four parallel picker lists indexed as [province], [province][city] and
     * [province][city][area]; an index chosen in one list must be valid in the others.
     */
    var options1Items: ArrayList<ShengBean> = arrayListOf()
    var optionsSheng: MutableList<String> = arrayListOf()
    var options2Items = mutableListOf<MutableList<String>>()
    var options3Items: MutableList<MutableList<MutableList<String>>> = mutableListOf()

    /**
     * Current region selection. In edit mode these start from the existing address, so saving
     * without opening the picker keeps the original region.
     */
    var province = ""
    var city = ""
    var area = ""
    /**
     * Success message chosen at save time and shown once the save result arrives.
     */
    var deseposition = ""

    var code = 0
    var isEdit = 0

    override fun observe() {
        super.observe()
        // Null results are ignored. The id is copied onto the saved bean before posting, so a
        // newly added address reaches listeners with its id; the lines after finish still run.
        mViewModel.saveOrUpdateAddressLiveData.observe(this) {
            it?.run {
                toast(deseposition)
                finish()
                shippingAddressBean?.id = it.id
                LiveEventBus
                    .get<ShippingAddress>("action.save.address.sucess")
                    .post(shippingAddressBean)
                // 添加地址成功刷新地址列表
                LiveEventBus.get<Boolean>("REFRESH_ADDRESS").post(true)
            }
        }
        // Only a true result counts as a successful delete; false leaves the screen open without a
        // message.
        mViewModel.deleteAddressByIdLiveData.observe(this) {
            it?.run {
                if (it) {
                    // 删除地址成功刷新地址列表
                    LiveEventBus.get<Boolean>("REFRESH_ADDRESS").post(true)
                    toast("删除成功")
                    finish()
                }
            }
        }
    }

    /**
     * Reads the asset line by line and joins the lines without separators. On IOException it
     * returns whatever was read so far, possibly an empty string, and a null fileName throws at
     * the !!.
     */
    fun getJson(context: Context, fileName: String?): String {
        val stringBuilder = StringBuilder()
        try {
            val bf = BufferedReader(
                InputStreamReader(context.assets.open(fileName!!))
            )
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * The picker callback uses the same indices in all three lists; for example, choosing 0, 1 and
     * 2 gives options1Items[0].name, options2Items[0][1] and options3Items[0][1][2].
     */
    private fun showPickerView() { // 弹出选择器
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            province = options1Items[options1].name
            city = options2Items[options1][options2]
            area = options3Items[options1][options2][options3]
            val info = """
                ${options1Items[options1].name}
                ${options2Items[options1][options2]}
                ${options3Items[options1][options2][options3]}
                """.trimIndent()
            Log.e("showPickerView", province)
            Log.e("showPickerView", city)
            Log.e("showPickerView", area)
            Log.e("showPickerView", info)
            // The tag holds the three names on separate lines, while the visible text joins them
            // directly.
            binding.tvSelectAddress.tag = info
            binding.tvSelectAddress.text = province + city + area
        }
            .setTitleText("请选择省,市,区")
            .setTitleColor(Color.BLACK)
            .setSubmitColor(Color.parseColor("#97E0D3"))
            .setCancelColor(Color.parseColor("#97E0D3"))
            .setContentTextSize(16)
            .build<String>()
        //设置选择的三级单位
        pvOptions.setPicker(optionsSheng, options2Items, options3Items) //三级选择器
        pvOptions.show()
    }

    /**
     * Appends to the picker lists instead of replacing them, so it runs once, from initData.
     */
    private fun parseData() { // 解析数据
        val JsonData = getJson(this, "province.json") //获取assets目录下的json文件数据
        val shengBeans = Gson().fromJson<ArrayList<ShengBean>>(
            JsonData, object : TypeToken<List<ShengBean>>() {}.type
        ) as ArrayList<ShengBean>
        options1Items = shengBeans //省份
        for (i in shengBeans.indices) {
            optionsSheng.add((shengBeans)[i].name)
            //该省的城市列表（第二级）
            val cityList: MutableList<String> = ArrayList() //该省的所有城市列表（第二级）
            //该省的所有地区列表
            val province_AreaList: MutableList<MutableList<String>> = ArrayList()
            // cityList and province_AreaList grow together, so a city's index also selects its
            // district list.
            for (c in (shengBeans)[i].children.indices) {
                val cityName = (shengBeans)[i].children.get(c).name
                cityList.add(cityName) //城市
                val city_AreaList: MutableList<String> = ArrayList() //该城市的所有地区列表
                if (((shengBeans)[i].children.get(c)
                        .children == null) || ((shengBeans)[i].children[c].children.size == 0)
                ) {
                    // A city with no districts gets a single empty entry, so the third column
                    // never has an empty list and area becomes "" when it is picked.
                    city_AreaList.add("")
                } else {
                    for (d in (shengBeans)[i].children.get(c).children) {
                        val areaName = d.name
                        city_AreaList.add(areaName)
                    }
                }
                province_AreaList.add(city_AreaList) //添加该省所有地区数据
            }
            options2Items.add(cityList)
            options3Items.add(province_AreaList.toMutableList())
        }
    }

    /**
     * The region row hides the keyboard and opens the picker. The save button is handled after the
     * when.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_select_region -> {

                hideSoftKeyboard()
                showPickerView()
            }
            else -> {

            }
        }
        if (v.id == R.id.tv_save) {
            // The form is only processed when isFastClick returns false.
            if (!ClickUtils.isFastClick()) {

                // The trim predicate strips spaces and every control character below ' '.
                val name = binding.name.text.toString().trim { it <= ' ' }
                val mobile = binding.mobile.text.toString().trim { it <= ' ' }
                val tv_select_address = binding.tvSelectAddress.text.toString().trim { it <= ' ' }
                val address = binding.address.text.toString().trim { it <= ' ' }
                val isDefault = binding.isDefault.isChecked

                // The checks run in order; the first one that fails shows its message and stops
                // the save.
                if (TextUtils.isEmpty(name)) {
                    toast("请填写收货姓名")
                    return
                }
                if (TextUtils.isEmpty(mobile)) {
                    toast("请填写手机号码")
                    return
                }
                if (!isPhone(mobile)) {
                    toast("请输入正确的手机号码")
                    return
                }

                if (TextUtils.isEmpty(tv_select_address)) {
                    toast("请选择地区")
                    return
                }

                if (TextUtils.isEmpty(address)) {
                    toast("请填写详细地址")
                    return
                }

                val bean: ShippingAddress = ShippingAddress()
                bean.name = name
                bean.mobile = mobile
                // The region is taken from the picker fields, not from the text shown in
                // tvSelectAddress.
                bean.province = province
                bean.city = city
                bean.area = area
                bean.address = address

                if (isDefault) {
                    bean.isDefault = 1
                } else {
                    bean.isDefault = 0
                }

                // Only edits carry the original id; the id of a new address is left unset.
                if (isEdit == 1) {
                    deseposition = "修改成功"
                    bean.id = shippingAddress?.id
                } else {
                    deseposition = "新增成功"
                }
                shippingAddressBean = bean
                mViewModel.saveOrUpdateAddress(bean)
            }
        }
    }

    /**
     * Accepts exactly 11 digits with a leading 1, so "1" followed by ten digits passes, while ten
     * digits or a leading 2 fail.
     */
    private val REGEX_MOBILE = "^(1)\\d{10}$"

    /**
     * 手机号验证
     *
     * @param phone:电话号码
     * @return 验证通过返回true
     */
    private fun isPhone(phone: String): Boolean {
        return Regex(REGEX_MOBILE).matches(phone)
    }

    /**
     * isEdit and code come from the extras written by start.
     */
    override fun initData() {
        setToptitleBack(getColorExt(R.color.white))
        isEdit = intent.getIntExtra("isEdit", 0)
        code = intent.getIntExtra("code", 0)
        // Edit mode requires a non-null shippingAddress extra; without one the !! accesses below
        // throw.
        if (isEdit == 1) {
            // 修改
            shippingAddress = intent.getSerializableExtra(
                "shippingAddress"
            ) as ShippingAddress?
            binding.name.setText(shippingAddress!!.name)
            binding.mobile.setText(shippingAddress!!.mobile)

            province = shippingAddress!!.province
            city = shippingAddress!!.city
            area = shippingAddress!!.area
            binding.tvSelectAddress.setText(
                """
                                ${province}
                                ${city}
                                ${area}
                                """.trimIndent()
            )
            binding.tvSelectAddress.setText(province + city + area)
            // Unlike the picker's version, the tag here is the plain concatenation of the three
            // names.
            binding.tvSelectAddress.tag = province + city + area
            binding.address.setText(shippingAddress!!.address)


            if (shippingAddress!!.isDefault == 1) {
                binding.isDefault.isChecked = true
            } else {
                binding.isDefault.isChecked = false
            }

            // The delete action uses the original address's id, and its outcome arrives through
            // deleteAddressByIdLiveData.
            setRightText(
                R.string.delete,
                com.daltalix.common.R.color.theme_color_pink, {
                    mViewModel.deleteAddressById(shippingAddress!!.id)
                })
        }
        // The picker lists are filled before the click listeners are attached, so the picker never
        // opens with empty data.
        parseData()
        binding.llSelectRegion.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)

        binding?.name?.closeEmoji()
        binding?.address?.closeEmoji()
    }

    override fun viewModelClass(): Class<FillOrderViewModel> {
        return FillOrderViewModel::class.java
    }

    companion object {
        /**
         * Passing isEdit as 1 opens edit mode, which also needs an address. A null context starts
         * nothing.
         */
        @JvmStatic
        fun start(
            context: Context?,
            shippingAddress: ShippingAddress? = null,
            isEdit: Int? = 0,
            code: Int? = 0,

            ) {
            val starter = Intent(context, AddEditShippingAddressActivity::class.java)
                .putExtra("shippingAddress", shippingAddress)
                .putExtra("isEdit", isEdit)
                .putExtra("code", code)
            context?.startActivity(starter)
        }
    }
}
