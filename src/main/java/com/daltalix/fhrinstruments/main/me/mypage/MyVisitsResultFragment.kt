/*
 * Shows one tab of visit results as a list of title and value rows. It reads two JSON strings from
 * its arguments. "desFields" is a list of maps from field key to display title, and "info" is a
 * map from field key to value. For each key and title, in list order, it looks up the value and
 * appends a row to resultlist, which is then given to the adapter. Any exception is printed, and
 * the adapter is then not given the list.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.databinding.SingleRecycleviewNorefreshBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.bean.QuestDetailKV
import com.daltalix.fhrinstruments.productive.utils.decoration.SpaceItemDecoration
import java.lang.reflect.Type

class MyVisitsResultFragment :
    BaseNewVMFragment<SingleRecycleviewNorefreshBinding, HomeHealthViewModel>(
        SingleRecycleviewNorefreshBinding::inflate
    ) {

    private var type: Int = 0

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    override fun SingleRecycleviewNorefreshBinding.initDataVB() {
        try {
            val info = arguments?.getString("info") ?: ""
            val desFields = arguments?.getString("desFields") ?: ""
            val adapter = MyVisitsResultInfoListAdapter()
            RvUtils.with(context)
                .adapter(adapter)
                .itemDecoration(SpaceItemDecoration(12f.dp2px(), 10f.dp2px(), true))
                .into(recyclerView)
            // TypeToken keeps the generic types that Gson needs to build the nested lists and
            // maps.
            val desFieldsType: Type =
                object : TypeToken<List<Map<String, String>>>() {}.type
            val resultType: Type = object : TypeToken<Map<String, String>>() {}.type
            val resultMapDesList = Gson().fromJson<List<Map<String, String>>>(desFields, desFieldsType)
            val resultMap = Gson().fromJson<Map<String, String>>(info, resultType)
            // For example, desFields [{"h":"Height"}] with info {"h":""} gives one row: Height,
            // "-".
            resultMapDesList!!.forEach {
                it.forEach { key: String, title: String ->
                    val value = resultMap[key]
                    resultlist.add(
                        QuestDetailKV(
                            title,
                            if (value == null || TextUtils.isEmpty(value)) "-" else value
                        )
                    )
                }
            }
            adapter.setNewInstance(resultlist)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * This is initialized when the fragment is constructed, so it exists before initDataVB runs
     * even though it is declared below it.
     */
    val resultlist = mutableListOf<QuestDetailKV>()
}
