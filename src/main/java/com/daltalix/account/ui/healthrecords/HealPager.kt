/*
 * Describes one page of the health-record form: it binds a list adapter into the page's
 * RecyclerView, labels the page's button and turns the adapter's edited entries into request
 * objects. Entries are matched by numeric id to UserInfo or PregnancyInfo fields, and both
 * builders stop at the first required entry left empty, showing its hint and returning null.
 * pregnancyStatus is set from outside and only changes which button label is shown.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.R
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.utils.PositionItemDecoration
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.toast

data class HealPager(var adapter: BasicInformationAdapter,
                     var title: String?,
                     val id: Int = 0) : IHealthPager {
    /**
     * Set through setPregnancyStatus and read only when the page is bound, so it must be set
     * before binding to affect the button text.
     */
    private var pregnancyStatus = 0
    override fun type() = 0

    override fun title() = title ?: ""

    override fun layoutRes() = R.layout.item_heal_record_page_layout

    override fun onConvert(context: Context?, holder: BaseViewHolder) {
        val rv = holder.getView<RecyclerView>(R.id.recycler_view)
        val utils = RvUtils.with(context)
        // The holder's RecyclerView may be bound again, so the spacing decoration is added only
        // while none exists, which keeps gaps from stacking.
        if (rv.itemDecorationCount == 0) {
            utils.itemDecoration(PositionItemDecoration(0, emptyList(), 20.toPx(), 0))
        }
        utils.adapter(adapter)
            .into(rv)

        holder.setText(R.id.btn_save,
                       when {
                           // Status 4 or page id 5 gives the final save label; every other page
                           // shows the next-step label.
                           pregnancyStatus == 4 || id == 5 -> {
                               "保存"
                           }
                           else -> {
                               "下一步"
                           }
                       })
    }

    override fun id() = id

    override fun clickChildren() = listOf(R.id.btn_save)

    fun setPregnancyStatus(status: Int) {
        pregnancyStatus = status
    }

    fun getModifyUserInfo(): UserInfo? {
        val userInfo = UserInfo()

        for (information in adapter.data) {
            // An entry counts as empty only when its new text is null or blank and it has no new
            // id; a required empty entry aborts the whole build.
            if (information.newValue.isNullOrBlank() && information.newValueId == null && information.must) {
                toast(information.hint)
                return null
            }

            // Entries the user never touched leave their field unset, while a blank but non-null
            // value is still copied.
            if (information.newValue == null && information.newValueId == null) {
                continue
            }

            when (information.id) {
                // A midnight time suffix is appended to the chosen date text.
                2 -> userInfo.birthday = "${information.newValue} 00:00:00"
                // A non-numeric id becomes null through toIntOrNull.
                3 -> userInfo.idType = information.newValueId?.toIntOrNull()
                4 -> {
                    userInfo.idNumber = information.newValue
                }
            }
        }
        return userInfo
    }

    fun getPregnancyInfo(): PregnancyInfo? {
        val pregnancyInfo = PregnancyInfo()

        for (information in adapter.data) {
            if (information.newValue.isNullOrBlank() && information.newValueId == null && information.must) {
                toast(information.hint)
                return null
            }

            // Status comes from the entry's original valueId and is read before the skip check, so
            // it is filled even when the entry was not edited.
            if (information.id == 5) {
                pregnancyInfo.status = information.valueId?.toIntOrNull()
            }

            if (information.newValue == null && information.newValueId == null) {
                continue
            }

            when (information.id) {
                8 -> pregnancyInfo.lastMenstrualFirst = "${information.newValue} 00:00:00"
                9 -> pregnancyInfo.frontWeight = information.newValue
                10 -> pregnancyInfo.frontHeight = information.newValue
                11 -> pregnancyInfo.pregnancyTimes = information.newValueId?.toIntOrNull()
                12 -> pregnancyInfo.conceptionMethod = information.newValueId?.toIntOrNull()
                13 -> pregnancyInfo.pregnancyHistoryNum = information.newValueId
                14 -> {
                    pregnancyInfo.hospitalName = information.newValue
                    // The hospital entry carries both the shown name and its id.
                    pregnancyInfo.hospitalId = information.newValueId
                }
                15 -> pregnancyInfo.emergencyContact = information.newValue
                // masked numbers are not sent back
                16 -> pregnancyInfo.contactMobile = information.newValue?.takeUnless { it.contains("*") }
                17 -> pregnancyInfo.relationship = information.newValueId?.toIntOrNull()
                18 -> pregnancyInfo.pastHistory = information.newValueId
                19 -> pregnancyInfo.familyGeneticHistory = information.newValueId
                20 -> pregnancyInfo.badPregnancyHistory = information.newValueId
                21 -> pregnancyInfo.pregnancyMedication = information.newValue
                22 -> pregnancyInfo.physicalBurden = information.newValueId
                23 -> pregnancyInfo.ogtt = information.newValue
            }

        }
        return pregnancyInfo
    }


}
