/*
 * Shows the details of one prenatal check round: initData reads the round ids from the launching
 * intent and asks CheckViewModel for the detail, and observe turns the two LiveData results into
 * the list, the status badge, the title and the bottom action bar. The itemDataString observer
 * fills the shared fields vipId, groupId, status and prenatalAppStatus, which the click handlers
 * and the badge read afterwards. Confirming a reservation saves it through the view model,
 * broadcasts refresh events on LiveEventBus and marks matching group chat messages through their
 * RongIM expansion. Tapping a phone row checks the call permission before dialing.
 */
package com.daltalix.fhrinstruments.healthplan.check

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityInspectionDetailsBinding
import com.daltalix.fhrinstruments.healthplan.bean.CheckItem
import com.daltalix.fhrinstruments.healthplan.bean.FollowUpReservation
import com.daltalix.fhrinstruments.healthplan.detail.InspectionDetailsAdapter
import com.daltalix.im.message.CheckAntenatalMessage

import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import org.json.JSONObject

/**
 * Describe: 产检详情
 */
@Deprecated(" 废弃不,先标记下   ", level = DeprecationLevel.WARNING)
class CheckDetailActivity :
    BaseVMActivity<ActivityInspectionDetailsBinding, CheckViewModel>(ActivityInspectionDetailsBinding::inflate) {

    /**
     * Round status copied from roundStatus; the itemData observer maps 3, 2, 4, 5 and 6 to a
     * badge, and any other value hides it.
     */
    var status = 0
    /**
     * Id of the loaded record; it is the id sent when confirming, the key for the report screen
     * and the value matched against the id in chat message business data.
     */
    var vipId = ""
    /**
     * Parsed from the record's string status; 5 shows the confirm button and 10 shows the report
     * button.
     */
    var prenatalAppStatus = 0
    /**
     * Group conversation id used both to open the group chat and to fetch its history.
     */
    var groupId = ""
    var isReserve: Int? = null
    var endReservationTime: String? = null
    var userId: String? = null
    private val mAdapter = InspectionDetailsAdapter()

    override fun viewModelClass(): Class<CheckViewModel> {
        return CheckViewModel::class.java
    }

    override fun initData() {
        setToptitleBack(-1)
        //仅孕妈端可查看所有产检计划
        if (BaseApplication.isPregnantMother) {
            setRightText(
                com.daltalix.common.R.string.allPe,
                resources.getColor(com.daltalix.common.R.color.textback)
            ) {
                CheckPlanActivity.start(this)
            }
        }
        val roundId = intent.getStringExtra("roundId")
        val hospitalRoundId = intent.getStringExtra("hospitalRoundId")

        isReserve = intent.getIntExtra("isReserve", 0)
        endReservationTime = intent.getStringExtra("endReservationTime")

        setTopTitle("产检详情")
        RvUtils.with(this).adapter(mAdapter).into(binding.recyclerView)
        // start never puts a userId extra, so launches through it always fall back to the
        // logged-in account.
        userId = intent.getStringExtra("userId") ?: AccountHelper.userId
        mViewModel.getCheckDetail(userId, roundId, hospitalRoundId, isReserve, endReservationTime)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position]
            // The adapter list holds multi-type entities; only CheckItem rows can trigger a call.
            val bean = if (data is CheckItem) data else null
            if (view.id == R.id.trafficCall && bean != null) {
                // The let only runs when value is non-null, so the permission flow always receives
                // a number.
                bean.value?.let { permissionCallPhoneDialog(bean.value) }
            }
        }
        binding.tvBottom.setOnClickListener {
            when (prenatalAppStatus) {
                5 -> {
                    // Status 6 is what the save sends for a record whose prenatalAppStatus is 5; a
                    // successful save reaches the saveOrUpdateReservation observer.
                    val entity = FollowUpReservation().apply {
                        id = vipId
                        status = 6
                    }
                    mViewModel.saveOrUpdateReservation(entity)
                }

                10 -> {
                    CheckReportActivity.start(this, vipId)
                }
            }
        }

        binding.managerCon.setOnClickListener {
            LogCommon.e("managerCon", "managerCon")
            //跳转到产检群聊聊天页面
            RouteUtils.routeToConversationActivity(
                this, Conversation.ConversationType.GROUP,
                groupId
            )
        }
    }


    override fun observe() {
        super.observe()
        mViewModel.itemData.observe(this) {
            // The badge reads status, which only the itemDataString observer sets; if this list
            // arrives first, status is still 0 and the tip is hidden until the next load.
            mAdapter.setNewInstance(it as MutableList<CheckItem>?)
            binding.viewTip.visibility = View.VISIBLE
            when (status) {
                3 -> {
                    binding.viewTip.text = "待产检"
                    binding.viewTip.setBackgroundResource(com.daltalix.common.R.drawable.bg_ffb25c_2_4_round)
                }

                2 -> {
                    binding.viewTip.text = "未产检"
                    binding.viewTip.setBackgroundResource(R.drawable.bg_ff406f_2_4_round)
                }

                4,
                5,
                6 -> {
                    binding.viewTip.text = when (status) {
                        4 -> "已产检"
                        5 -> "已完结"
                        6 -> "已过期"
                        else -> "未知状态"
                    }
                    binding.viewTip.setBackgroundResource(R.drawable.bg_aca6a8_2_4_round)
                }

                else -> {
                    binding.viewTip.text = "未知状态"
                    binding.viewTip.setBackgroundResource(R.drawable.bg_aca6a8_2_4_round)
                    binding.viewTip.visibility = View.GONE
                }
            }
        }
        mViewModel.itemDataString.observe(this) {
            vipId = it.id ?: ""
            groupId = it.groupId ?: ""
            status = it.roundStatus ?: 0
            // A null status becomes 0; a non-numeric string would make toInt throw here.
            prenatalAppStatus = (it.status ?: "0").toInt()
            var name = "第" + it.name + "次产检"
            // Only roundType 2 adds the recheck suffix, so round name 3 gives a title like
            // 第3次产检(复检).
            if (it.roundType != null && it.roundType == 2) {
                name = "$name(复检)"
            }
            setTopTitle(name)
            // This state decides what tvBottom does when pressed, so the label and the click
            // branch stay in step.
            when (prenatalAppStatus) {
                5 -> {
                    binding.bottomCon.visibility = View.VISIBLE
                    binding.managerCon.visibility = View.VISIBLE
                    binding.tvBottom.text = "点击确认"
                }

                10 -> {
                    binding.bottomCon.visibility = View.VISIBLE
                    binding.managerCon.visibility = View.VISIBLE
                    binding.tvBottom.text = "查看产检报告"
                }

                else -> binding.bottomCon.visibility = View.GONE
            }
        }
        mViewModel.saveOrUpdateReservationLiveData.observe(this) {
            // This activity also listens for refresh_inspection_detail below, so its own save
            // makes it reload the detail.
            LiveEventBus.get<Boolean>("refresh_inspection").post(true)
            LiveEventBus.get<Boolean>("refresh_inspection_detail").post(true)
            // Runs only after the save succeeds, so chat messages are marked only for a
            // reservation that was updated.
            updateCheckMessages()
        }

        // The ids are read again from the intent so that every refresh reloads the same round that
        // initData loaded.
        val roundId = intent.getStringExtra("roundId")
        val hospitalRoundId = intent.getStringExtra("hospitalRoundId")
        LiveEventBus.get<Boolean>("refresh_inspection_detail").observe(this) {
            if (it is Boolean && it) {
                mViewModel.getCheckDetail(
                    userId,
                    roundId,
                    hospitalRoundId,
                    isReserve,
                    endReservationTime
                )
            }
        }
    }

    private fun updateCheckMessages() {
        // Fetches up to 100 AD:Vip messages from the group chat, using -1 as the starting message
        // id; groupId must already be set by the detail observer.
        RongIMClient.getInstance().getHistoryMessages(
            Conversation.ConversationType.GROUP,
            groupId,
            "AD:Vip",
            -1,
            100,
            object : RongIMClient.ResultCallback<List<Message?>?>() {
                override fun onSuccess(messages: List<Message?>?) {
                    if (messages != null) {
                        updateAntenatalMessages(messages)
                    }
                }

                // A failed fetch is ignored, so no message is marked and no error is shown.
                override fun onError(errorCode: RongIMClient.ErrorCode) {}
            }
        )
    }

    /**
     * Messages are marked by matching the id field of their JSON business data to vipId; for
     * example business data {"id":"A"} with vipId "A" gets isDisable set to 1.
     */
    private fun updateAntenatalMessages(messages: List<Message?>?) {
        if (messages != null && messages.isNotEmpty()) {
            messages.forEach {
                val content = it?.content
                if (content is CheckAntenatalMessage) {
                    // A malformed business string throws inside this try and only that message is
                    // skipped, so the loop keeps going.
                    try {
                        val business = content.businessData
                        val json = JSONObject(business).optString("id")
                        val expansion = it?.expansion
                        // 跳过已标记 isDisable=2 的消息
                        if (expansion == null || expansion.isEmpty() || "2" != expansion["isDisable"]) {
                            //判断id是否一致
                            if (vipId == json) {
                                // it cannot be null here because its content already matched
                                // CheckAntenatalMessage.
                                updateMessage(it!!, "1")
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun updateMessage(it: Message, value: String) {
        // The new expansion holds only the isDisable key.
        val map = hashMapOf("isDisable" to value)
        RongIMClient.getInstance().updateMessageExpansion(
            map,
            it.uId,
            object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    // The local copy gets the same map as the server, so listeners on
                    // refresh_inspection_im see the updated flag.
                    it.expansion = map
                    LiveEventBus.get<Message>("refresh_inspection_im").post(it)
                }

                // A failed update is silent and the message keeps its old expansion.
                override fun onError(errorCode: RongIMClient.ErrorCode) {
                }
            }
        )
    }

    /**
     * 判断拨打电话权限必须要打开，如果失败的情况下
     */
    private fun permissionCallPhoneDialog(phoneNum: String?) {
        // The dialog helper either reports the permission as already granted, asks to request it,
        // or is cancelled; cancelling ends the flow without dialing.
        val permissions = arrayOf(Manifest.permission.CALL_PHONE)
        PermissionsUtils.checkPermissionsOpen(
            this, permissions,
            getString(R.string.callPhonePermission),
            getString(R.string.callPhonePermissionContent),
            object : PermissionsUtils.PermissionsOnClick {
                override fun onFinish() {
                    //已有权限，直接拨打电话
                    callPhone(phoneNum)
                }

                override fun onSubmit() {
                    //请求系统授权
                    permissionCallPhone(phoneNum)
                }

                override fun onCancel() {
                }
            }
        )
    }

    /**
     * 权限回调
     */
    @SuppressLint("MissingPermission")
    fun permissionCallPhone(phoneNum: String?) {
        XXPermissions.with(this)
            .permission(Manifest.permission.CALL_PHONE)
            .request(object : OnPermissionCallback {
                // A partial grant does not dial; all must be true.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        callPhone(phoneNum)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // never means the system will not prompt again, so the user is sent to the
                    // app's permission settings instead.
                    if (never) {
                        toast("被永久拒绝授权，请手动授予权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@CheckDetailActivity,
                            permissions
                        )

                    } else {
                        toast("获取权限失败")
                    }
                }
            })
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    fun callPhone(phoneNum: String?) {
        // ACTION_CALL dials at once without the dialer confirmation, which is why CALL_PHONE must
        // be granted first.
        run {
            val intent = Intent(Intent.ACTION_CALL)
            val data = Uri.parse("tel:$phoneNum")
            intent.data = data
            startActivity(intent)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, id: String?, hospitalRoundId: String?, isReserve: Int?, endTime: String?) {
            val intent = Intent(context, CheckDetailActivity::class.java)
                .putExtra("roundId", id)
                .putExtra("hospitalRoundId", hospitalRoundId)
                .putExtra("isReserve", isReserve)
                .putExtra("endReservationTime", endTime)
            context?.startActivity(intent)
        }
    }
}
