/*
 * Renders a mixed list by itemType. Type 1 is a manager row with a name and an avatar, and type 2
 * is a doctor-team card with a nested three-column grid. Each type-2 bind builds a new
 * DoctorHouseKeeperItemAdapter and fills it with up to three team members. A tap on a member opens
 * a group conversation through the IM kit's RouteUtils.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.DoctorHouseKeeper
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

class DoctorHouseKeeperAdapter : BaseMultiItemQuickAdapter<DoctorHouseKeeper, BaseViewHolder>() {

    /**
     * Replaced on every type-2 bind, so it holds the inner adapter of the card bound last, not the
     * adapter of any fixed row.
     */
    var doctorHouseKeeperItemAdapter: DoctorHouseKeeperItemAdapter? = null

    init {
        addItemType(1, R.layout.home_member_exclusive_doctor_manager_item)
        addItemType(2, R.layout.home_member_exclusive_doctor_item)
    }

    override fun convert(holder: BaseViewHolder, item: DoctorHouseKeeper) {
        when (item.itemType) {
            1 -> {
                holder.setText(R.id.tvName, item.vipDoctorInfo?.userName)
                Glide.with(context).load(item.vipDoctorInfo?.imgUrl).centerCrop()
                    .into(holder.getView(R.id.superImg))
            }

            2 -> {
                // tvVipInt is hidden first because the view may be recycled. It is then shown only
                // on the first type-2 row: position 1 when a manager row leads the list, otherwise
                // position 0.
                holder.setVisible(R.id.tvVipInt,false)
               if (data[0].itemType == 1){
                   if (holder.position == 1){
                       holder.setVisible(R.id.tvVipInt,true)
                   }
               }else{
                   if (holder.position ==0)holder.setVisible(R.id.tvVipInt,true)
               }

                val recyclerView = holder.getView<RecyclerView>(R.id.vipRecycler)
                val linearLayout = holder.getView<ConstraintLayout>(R.id.conDoctor)
                // take(3) caps the grid at three doctors, so five team members show only the first
                // three. A null doctorTeamList gives null here.
                val takeDoctorTeam = item.doctorTeamList?.take(3)
                doctorHouseKeeperItemAdapter = DoctorHouseKeeperItemAdapter()
                RvUtils.with(context).gridLayout(3).adapter(doctorHouseKeeperItemAdapter)
                    .into(recyclerView)
                doctorHouseKeeperItemAdapter?.setList(takeDoctorTeam?.toMutableList())
                doctorHouseKeeperItemAdapter?.setOnItemClickListener { adapter, view, position ->
                    doctorHouseKeeperItemAdapter?.getItemOrNull(position)?.let { info ->
                        info.groupId?.let {
                            // Only members with a non-null groupId open a chat, and it opens as a
                            // GROUP conversation keyed by that id.
                            RouteUtils.routeToConversationActivity(
                                context, Conversation.ConversationType.GROUP, it
                            )
                        }
                    }
                }
            }
        }
    }
}
