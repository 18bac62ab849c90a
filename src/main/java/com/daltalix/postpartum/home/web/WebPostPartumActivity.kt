/*
 * Hosts a web page whose script calls back into this activity (it is its own JavaScript interface)
 * to open new pages, plan details and the assessment or training screens. In initCustom it binds
 * to the BLE service using the launching intent, keeps the PostPartumService from the binder in
 * mBLEBluetoothService, and sets the header's right-hand control from a view-model flag. Native
 * flows read the "item" and "planId" extras set by the companion starters. Starting a training or
 * an assessment always runs in this order: BLE connection (with a connect dialog if needed),
 * hospital equipment check, then a device-support check, and only then the start lambda.
 */
package com.daltalix.postpartum.home.web

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.lifecycle.Observer

import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.ext.toJsonStr
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.json2Map
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.common.web.newweb.WebBaseActivity
import com.daltalix.devicelib.base.BaseBLEBluetoothService
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.postpartum.AssessmentActivity
import com.daltalix.postpartum.PfDeviceErrorHolder
import com.daltalix.postpartum.PostPartumBleConnectActivity
import com.daltalix.postpartum.R
import com.daltalix.postpartum.databinding.RightMorePopuwindowBinding
import com.daltalix.postpartum.home.PostPartumHomeViewModel
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.postpartum.home.bean.AssessmentList
import com.daltalix.postpartum.treatment.TreatmentActivity
import com.qmuiteam.qmui.widget.popup.QMUIPopup

import kotlin.jvm.JvmStatic

class WebPostPartumActivity : WebBaseActivity<PostPartumHomeViewModel>() {


    override fun getJavascriptInterfaceClass(): Activity {
        return this
    }

    override fun viewModelClass() = PostPartumHomeViewModel::class.java

    override fun initCustom() {
        //绑定到Service
        val sIntent = intent
        // The connection object is unbound in onDestroy, so the two calls must stay paired.
        bindService(sIntent, mSCon, Context.BIND_AUTO_CREATE)

        // When the page already has stored data, the header shows a "more" icon that opens a popup
        // with history and self-check. Otherwise it shows a pink self-check text button that goes
        // straight to the self-check page.
        mViewModel.isExistChanKangDataLiveData.observe(this) { existChanKangData ->
            if (existChanKangData == true) {
                setWebRightIcon(R.mipmap.ic_postparumn_more, onClickListener = View.OnClickListener {
                    openLeftAnimationListPopUpWindow(it, {
                        //历史
                        LRouter.build("/productive/history").withInt("jump",0).navigation(this)
                    }, {
                        //自查
                        mViewModel.getQuestionAnswer {
                            // The answer request is asynchronous; if the activity was destroyed
                            // meanwhile, nothing is started. With a null answer the data parameter
                            // becomes an empty string.
                            if (isDestroyed) return@getQuestionAnswer
                            startAssessment(
                                this, Constant.H5Path.getFullPathParams(
                                    "#/tabooSelfCheck?&data=" + "${it?.toJsonStr() ?: ""}&page=productionRecord"
                                )
                            )
                        }
                    })
                })
            } else {//禁忌自查
                // This branch uses the same self-check flow as the popup's second entry, including
                // the isDestroyed guard.
                setWebRightText("禁忌自查",getColorExt(com.daltalix.common.R.color.theme_color_pink), onClickListener = View.OnClickListener {
                    //自查
                    mViewModel.getQuestionAnswer {
                        if (isDestroyed) return@getQuestionAnswer
                        startAssessment(
                            this, Constant.H5Path.getFullPathParams(
                                "#/tabooSelfCheck?&data=" + "${it?.toJsonStr() ?: ""}&page=productionRecord"
                            )
                        )
                    }
                })
            }
        }
        // The flag is requested only for production-record pages, so on any other URL the observer
        // never fires and no right-hand control is shown.
        if (url.contains("#/productionRecord")) {
            mViewModel.isExistChanKangData()
        }
    }

    /**
     * Shows the image slot of the header and makes the image the click target; setting it again
     * replaces the previous listener.
     */
    fun setWebRightIcon(@DrawableRes res: Int, onClickListener: View.OnClickListener) {
        binding.llRightImg.visibility = View.VISIBLE;
        binding.rightImg.setImageResource(res);
        binding.rightImg.setOnClickListener(onClickListener);
    }

    /**
     * Shows the text slot of the header, keeps its current color, and replaces its click listener.
     */
    fun setWebRightText(right_text: String,onClickListener: View.OnClickListener) {
        binding.ivShare.visibility = View.VISIBLE;
        binding.ivShare.text = right_text;
        binding.ivShare.setOnClickListener(onClickListener);
    }

    /**
     * Same as the two-argument version, but also applies a resolved color int, not a resource id.
     */
    fun setWebRightText(right_text: String,@ColorInt color:Int,onClickListener: View.OnClickListener) {
        binding.ivShare.visibility = View.VISIBLE;
        binding.ivShare.text = right_text;
        binding.ivShare.setTextColor(color);
        binding.ivShare.setOnClickListener(onClickListener);
    }


    /**
     * 弹出右上角历史记录弹窗
     */
    private fun openLeftAnimationListPopUpWindow(view: View, history: () -> Unit, custom: () -> Unit) {
        // A new popup and layout are made on each click, so no popup state is shared between
        // clicks.
        val popup = QMUIPopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val popupBinding = RightMorePopuwindowBinding.inflate(layoutInflater)
        popupBinding.btnHistory.visibility = View.VISIBLE
        popupBinding.btnHistory.setOnClickListener {
            //历史
            history.invoke()
            // History runs its callback before dismissing, while the self-check entry dismisses
            // first so the popup is gone before the asynchronous request starts.
            popup.dismiss()
        }
        popupBinding.btnCustom.setOnClickListener {
            //禁忌自查
            popup.dismiss()
            custom.invoke()
        }
        popup.view(popupBinding.root)
        popup.show(view)
    }

    var mBLEBluetoothService: PostPartumService? = null
    /**
     * Keeps the bound service only while connected; it is cleared on disconnect, so readers must
     * handle null.
     */
    private val mSCon = object : ServiceConnection {
        //Service与Activity连接时服务连接
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogCommon.d(">>>>>>", "----绑定服务成功: " + javaClass.name)

            // The binder is cast to the BLE base binder, and its service to PostPartumService; any
            // other binder type throws ClassCastException here.
            val binder = service as BaseBLEBluetoothService.BluetoothBinder
            mBLEBluetoothService = binder.service as PostPartumService
        }

        //断开绑定
        override fun onServiceDisconnected(name: ComponentName) {
            LogCommon.d(">>>>>>>", "----绑定服务失败: " + javaClass.name)
            mBLEBluetoothService = null
        }
    }

    private fun isConnect(callback: ()->Unit): Int {
        if (BaseBLEBluetoothService.isRunning() && (mBLEBluetoothService?.currentConnectStatus?.value == DeviceStatus.CONNECTED)) return 1
        callback.invoke()
        return 0
    }

    /**
     * Cannot be cancelled by back or outside taps; confirming dismisses it and closes this
     * activity, ending the flow that found the device unsupported.
     */
    private fun showDeviceNoSupportDialog() {
        val dialog = BasicsTipsDialog().setTitles("温馨提示")
            .isCancelable(false)
            .setContents("当前设备暂不支持训练此方案，请选择其他方案。")
            .setBottomTitles("已知晓")
            .setConfirm { mDialog ->
                mDialog.dismiss()
                finish()
            }
        dialog.setCancelable(false)
        dialog.show(supportFragmentManager, "deviceNoSupportDialog")
    }

    var mBtnHistory: View? = null

    /**
     * Opens the given URL in a new instance of this activity and forwards this instance's "item"
     * extra, so plan context carries across pages.
     */
    @JavascriptInterface
    fun goNewPage(url: String) {
        runOnUiThread {
            val item = intent.getSerializableExtra("item")
            startAssessment(this, url, item as? AssessmentList)
        }
    }
    /**
     * Runs on the bridge thread, not the UI thread; any parsing or lookup error is caught and only
     * printed.
     */
    @JavascriptInterface
    fun goToSpecifiedPageParams(data: String) {
        try {
            LogCommon.d(">>>>>>>", "data:" + data)
            val map = data.json2Map()
            val page = map["page"]
            if (page == "HPPlanDetail") {  // 定制方案跳转
                Log.e("qqzzxx", "定制方案跳转, data: $data")
                val equipmentUserId = map["equipmentUserId"]
                val id = map["id"]
                val planItem = intent.getSerializableExtra("item") as? AssessmentList
                // Picks the device user id in this order: the page's value if not blank, then the
                // item's id, then the currently connected id if not blank, then the last connected
                // id. Example: a blank page value, no item and a blank current id give
                // lastestConnectDeviceId.
                val eqUserId = equipmentUserId.takeIf { !it.isNullOrBlank() } ?: planItem?.equipmentUserId
                ?: PostPartumService.curConnectedDeviceId.takeIf { it.isNotBlank() } ?: PostPartumService.lastestConnectDeviceId
                // A null result means the plan no longer exists, so only a toast is shown.
                mViewModel.getUserSchemeDetails(eqUserId, id) {
                    if(it == null) {
                        toast("方案已被删除")
                        return@getUserSchemeDetails
                    }
                    // The observer is registered just before the detail page opens so that page's
                    // unsupported-device result can send this web view back; it removes itself
                    // after the first event.
                    LiveEventBus.get("isDeviceUnSupportAndFinish", Boolean::class.java).observe(this@WebPostPartumActivity, isDeviceUnSupportAndFinishObserver)
                    WebVideoDetailActivity.start(
                        this,
                        Constant.H5Path.getFullPathParams("#/planDetailStartTraining?id=" + it.id),
                        it,
                        eqUserId
                    )
                }
            }else if (page == "planDetailStartTraining") {  // 方案详情跳转
                Log.e("qqzzxx", "方案详情跳转, data: $data")
                val equipmentUserId = map["equipmentUserId"]
                val id = map["id"]
                val from = map["from"]
                val planItem = intent.getSerializableExtra("item") as? AssessmentList
                // Same fallback order as the custom-plan branch; the parentheses do not change how
                // it resolves.
                val eqUserId = equipmentUserId.takeIf { !it.isNullOrBlank() }
                    ?: (planItem?.equipmentUserId
                        ?: PostPartumService.curConnectedDeviceId.takeIf { it.isNotBlank() } ?: PostPartumService.lastestConnectDeviceId)

                mViewModel.getUserSchemeDetails(eqUserId, id) {
                    if(it == null) {
                        toast("方案已被删除")
                        return@getUserSchemeDetails
                    }
                    LiveEventBus.get("isDeviceUnSupportAndFinish", Boolean::class.java).observe(this@WebPostPartumActivity, isDeviceUnSupportAndFinishObserver)
                    // A "from" value of "1" marks the detail as opened from the scheme history;
                    // any other value or a missing one gives false.
                    WebVideoDetailActivity.start(
                        this,
                        Constant.H5Path.getFullPathParams("#/planDetailStartTraining?id=" + it.id),
                        it,
                        eqUserId,
                        fromHistoryScheme = from == "1",
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by both plan branches: a true value goes one step back in the web history if there is
     * one. Either value then removes this observer, so each registration handles one event.
     */
    val isDeviceUnSupportAndFinishObserver = object : Observer<Boolean> {
        override fun onChanged(isDeviceUnSupportAndFinish: Boolean) {
            if (isDeviceUnSupportAndFinish) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                }
            }

            LiveEventBus.get("isDeviceUnSupportAndFinish", Boolean::class.java)
                .removeObserver(this)
        }

    }

    /**
     * Routes the page's back request through the normal activity back handling on the UI thread.
     */
    @JavascriptInterface
    fun backPressed() {
        runOnUiThread {
            onBackPressed()
        }
    }

    /**
     * H5传值跳转
     */
    @JavascriptInterface
    fun goToSpecifiedPage(page: String) {
        runOnUiThread {
            startAssessmentPage(page)
        }
    }

    /**
     * Closes this page and posts the page's data under "liveevent_key_back_detail" to any observer
     * listening for the return from detail.
     */
    @JavascriptInterface
    fun setHPPageStatus(data: String) {
        //页面退出
        finish()
        LiveEventBus.get<String>("liveevent_key_back_detail").post(data)
    }

    /**
     * m端跳转
     */
    fun startAssessmentPage(page: String?) {
        // Except for the two "my plan" entries, ActivityManager.finishActivity is called with this
        // class before the page is handled.
        if (page != "HPMyPlanList_1" && page != "HPMyPlanList_2") {
            ActivityManager.finishActivity(
                WebPostPartumActivity::class.java
            )
        }
        when (page) {
            "training" -> {
                //训练
                val stringExtra = intent.getStringExtra("planId")
                // Training needs the "planId" extra set by startItemPlanid; without it nothing
                // starts.
                if (!stringExtra.isNullOrBlank()) {
                    checkBleConnectAndStart(2,stringExtra) { TreatmentActivity.start(this, stringExtra) }
                }
            }
            "evaluation" -> {
                //评估
                val item = intent.getSerializableExtra("item") as? AssessmentList
                // Evaluation needs an item with a non-blank id, which makes the following !! safe
                // to reach.
                if (item?.id.isNullOrBlank()) return
                checkBleConnectAndStart(1,item!!.id) { AssessmentActivity.start(this, item) }

            }
            "planDetailStartTraining" -> {
                finish()
            }
            "HPMyPlanList_1" -> {
                //我的方案
                LRouter.build("/postpartum/myplanlist")
                    .withString("myPlanType", "1")
                    .withString("equipmentUserId", PostPartumService.curConnectedDeviceId.takeIf { it.isNotBlank() } ?: PostPartumService.lastestConnectDeviceId)
                    .navigation(this)
            }
            "HPMyPlanList_2" -> {
                //我的方案
                LRouter.build("/postpartum/myplanlist")
                    .withString("myPlanType", "2")
                    .withString("equipmentUserId", PostPartumService.curConnectedDeviceId.takeIf { it.isNotBlank() } ?: PostPartumService.lastestConnectDeviceId)
                    .navigation(this)
            }
            "HPPlanList" -> {
                //方案列表
                finish()
            }
        }
    }

    val errorHolder by lazy { PfDeviceErrorHolder() }
    /**
     * Type 1 means an assessment and any other value a plan; the type picks the support check at
     * the end of the chain.
     */
    private fun checkBleConnectAndStart(type: Int, id: String?, start: () -> Unit) {
        if (PostPartumService.isBleConnected()) {
            checkHospitalEquipmentAndProceed(this, type, id, start)
            return
        }
        // 未连接时先弹窗连接设备，连接成功后再继续
        PostPartumBleConnectActivity.showDialogAndStart(this) {
            if (PostPartumService.isBleConnected()) {
                notifyH5SetEquipmentId()
                checkHospitalEquipmentAndProceed(this, type, id, start)
            }
        }
    }

    // 连接成功后，无论是弹窗选择连接还是已有连接，都会统一通知 H5 当前设备ID
    fun notifyH5SetEquipmentId() {
        runOnUiThread {
            try {
                val eqId = PostPartumService.curConnectedDeviceId.takeIf { it.isNotBlank() } ?: PostPartumService.lastestConnectDeviceId
                LogCommon.d("WebPostPartumActivity", "notifyH5SetEquipmentId eqId: ${eqId}")
                // The id is put inside single quotes of a call to the page's appSetEquipmentId
                // function, and the result is ignored.
                binding.webView.evaluateJavascript("javascript:appSetEquipmentId('${eqId}')", null)
            } catch (e: Exception) {
                LogCommon.e("WebPostPartumActivity", "appSetEquipmentId error: ${e.message}")
            }
        }
    }


    /**
     * Resumes the web view and its timers, which onPause stops; any exception is swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            binding?.webView?.onResume()
            binding?.webView?.resumeTimers()
        } catch (e: Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
        try {
            binding?.webView?.onPause()
            // pauseTimers is global to all WebViews in the process, so onResume must resume timers
            // again.
            binding?.webView?.pauseTimers()
        } catch (e: Exception) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("qqzzxx", "WebPostPartumActivity  onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(mSCon)
        Log.e("qqzzxx", "WebPostPartumActivity  onDestroy")
    }

    override fun observe() {
        super.observe()
    }

    companion object {

        /**
         * 我的方案列表
         * 问卷跳转
         * url链接值
         * item 方案对象
         */
        @JvmStatic
        fun startAssessment(context: Context?, url: String?, item: AssessmentList? = null) {
            LogCommon.d("qqzzxx", "startAssessment, context： $context")
            context?.startActivity(
                Intent(
                    context,
                    WebPostPartumActivity::class.java
                ).putExtra("url", url).putExtra("item", item)
            )
        }

        @JvmStatic
        fun startItemPlanid(context: Context?, url: String?,planId: String? = null, item: AssessmentList? = null) {
            context?.startActivity(
                Intent(
                    context,
                    WebPostPartumActivity::class.java
                ).putExtra("url", url).putExtra("item", item)
                    .putExtra("planId", planId)
            )
        }

        private fun checkHospitalEquipmentAndProceed(
            activity: WebPostPartumActivity,
            type: Int,
            id: String?,
            proceed: () -> Unit
        ) {
            // Runs only while BLE is connected; it informs the page of the device id and then
            // waits for the view model's equipment check to call back.
            if (PostPartumService.isBleConnected()) {
                activity.notifyH5SetEquipmentId()
                // 检查医疗设备标识
                activity.mViewModel.checkHospitalEquipmentBeforeStart(activity) {
                    // 设备一致性检查通过，继续检查设备是否支持
                    checkCurDeviceSupportPlan(type, activity, id, proceed, PostPartumService.curConnectedDeviceId)
                }
            }
        }

        private fun checkCurDeviceSupportPlan(
            type: Int,
            activity: WebPostPartumActivity,
            id: String?,
            proceed: () -> Unit,
            eqId: String?
        ) {
            // Null ids become empty strings. A supported result runs proceed, and an unsupported
            // one shows the blocking dialog that closes the activity.
            if(type == 1) {
                // 调用 ViewModel 检查设备是否支持该评估
                activity.mViewModel.checkDeviceSupportAssessment(eqId.orEmpty(), id.orEmpty()) { support ->
                    if (support) {
                        // 设备支持，继续执行
                        proceed()
                    } else {
                        // 设备不支持，显示提示
                        activity.showDeviceNoSupportDialog()
                    }
                }
            } else {
                // 调用 ViewModel 检查设备是否支持该方案
                activity.mViewModel.checkDeviceSupportPlan(eqId.orEmpty(), id.orEmpty()) { support ->
                    if (support) {
                        // 设备支持该方案，继续执行
                        proceed()
                    } else {
                        // 设备不支持该方案，显示提示
                        activity.showDeviceNoSupportDialog()
                    }
                }
            }
        }
    }

}
