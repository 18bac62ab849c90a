/*
 * Shows a bottom-sheet dialog that collects a whole-centimetre height and a one-decimal
 * pre-pregnancy weight from two ruler views, then passes them to the caller and to a view model
 * for saving. The caller supplies texts, callbacks and the consent flag through setDialogSetting,
 * which pushes into a StateFlow that ContentView collects, so the dialog can be shown before or
 * after the setting arrives. The ruler callbacks write rounded strings into remembered Compose
 * state, and the save button reads that state. When consent is required and the row is not ticked,
 * a separate consent dialog must be accepted before the same save path runs.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.daltalix.account.AccountHelper
import com.daltalix.common.R
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.ConsentRecordSource
import com.daltalix.common.dialog.ConsentAgreeDialog
import com.daltalix.common.helper.ConsentHelper
import com.daltalix.common.utils.BigDecimalUtils
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.view.MetricRulerView
import com.daltalix.common.widget.clickNoEffects
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * @Description 完善身高体重信息弹窗
 */
class ImproveHeightWeightInfoDialog(val mContext: Context) : ComponentDialog(mContext, 0) {
    /**
     * Null until setDialogSetting is called; in that case ContentView shows its default texts,
     * hides the consent row and skips the confirm and result callbacks.
     */
    val setting = MutableStateFlow<DialogSetting?>(null)
    /**
     * Taken from the context's ViewModelStore, so it is scoped to the hosting activity rather than
     * to this dialog; for a context that is not a ViewModelStoreOwner it is null and saveInfo is
     * skipped.
     */
    val viewModel =
        if (mContext is ViewModelStoreOwner) ViewModelProvider(mContext).get(
            ImproveHeightWeightInfoDialogViewModel::class.java
        )
        else null
    /**
     * Reassigned in both the factory and the update block of the consent AndroidView; the Compose
     * state checkboxChecked is what the save button actually tests.
     */
    var checkAgreement: CheckBox? = null

    /**
     * The content is built here, so nothing is composed until the dialog is first shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * A top-rounded background, bottom gravity and full width give the bottom-sheet look; the
     * height wraps the composed content.
     */
    private fun initView() {
        setContentView(
            ComposeView(mContext).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setContent {
                    ContentView()
                }
            }
        )
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(R.drawable.bg_ffffff_24_top_round)
            setWindowAnimations(R.style.dialogWindowAnim)
            // copyFrom keeps the existing window attributes, including the bottom gravity set just
            // above, and only the width is overridden.
            attributes = WindowManager.LayoutParams().also {
                it.copyFrom(attributes)
                it.width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        // Dismissing by back press or an outside touch calls neither onConfirm nor
        // onSaveInfoResult.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * A mutable holder read at composition and click time; each null text falls back to a built-in
     * default.
     */
    class DialogSetting {
        var title: String? = null
        var msg: String? = null
        var btnText: String? = null
        var needCheckConsent = false
        /**
         * Receives the rounded strings, for example "170" and "52.5", and is called before
         * saveInfo, whatever the save outcome turns out to be.
         */
        var onConfirm: ((height: String, weight: String) -> Unit)? = null

        /**
         * Receives the same success flag and message that are shown as a toast by the save
         * callback.
         */
        var onSaveInfoResult: ((success: Boolean, msg: String) -> Unit)? = null
    }

    /**
     * Assigning a different instance emits to the flow and recomposes; changing fields on the
     * instance already set emits nothing, because StateFlow skips equal values and DialogSetting
     * uses identity equality.
     */
    fun setDialogSetting(setting: DialogSetting) {
        this.setting.value = setting
    }

    @Composable
    private fun ContentView() {
        val settings = setting.collectAsState()
        val value = settings.value

        // These defaults match the rulers' starting values of 160 and 45.0, so saving without
        // moving either ruler sends "160" and "45.0".
        val height = remember { mutableStateOf("160") }
        val weight = remember { mutableStateOf("45.0") }

        // Consent state lives here, and the inflated CheckBox only mirrors it during update.
        val checkboxChecked = remember { mutableStateOf(false) }

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.icon_improve_profile_info_tips_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 15.dp, end = 20.dp)
                    .size(25.dp)
                    .padding(5.dp)
                    .align(Alignment.End).clickNoEffects {
                        dismiss()
                    },
                contentScale = ContentScale.FillBounds,
            )

            Text(
                text = value?.title ?: "请完善身高体重信息",
                modifier = Modifier.padding(top = 5.dp),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            )

            Text(
                text = value?.msg ?: "完善信息后，将为您提供更科学的饮食运动指导",
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp),
                color = Color(0xFF666666),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )

            // The factory runs once, so the range set here (starting at 160, from 0 to 300) is
            // fixed for the life of the view.
            AndroidView(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp, top = 20.dp)
                    .fillMaxWidth(),
                factory = { ctx ->
                    MetricRulerView(ctx).also {
                        it.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        it.setLabel("身高：", "cm")
                        it.isDecimal(false)
                        it.setParams(160.0f, 0.0f, 300.0f, 10)
                        // The float value is converted to a string and rounded to zero decimal
                        // places, so height always holds a whole number.
                        it.setOnValueChanged { value ->
                            height.value = BigDecimalUtils.round(value.toString(), 0)
                        }
                    }
                }
            )

            AndroidView(modifier = Modifier
                .padding(start = 15.dp, end = 15.dp, top = 20.dp)
                .fillMaxWidth(),
                factory = { ctx ->
                    MetricRulerView(ctx).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        setLabel("孕前体重：", "kg")
                        isDecimal(true)
                        setParams(45.0f, 0.0f, 150.0f, 1)
                        // Rounded to one decimal place, which matches isDecimal(true) for this
                        // ruler.
                        setOnValueChanged { value ->
                            weight.value = BigDecimalUtils.round(value.toString(), 1)
                        }
                    }
                }
            )

            // The layout is inflated once in factory, while update reruns on each recomposition to
            // apply needCheckConsent and resync the CheckBox with checkboxChecked.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                factory = { ctx ->
                    val inflater = LayoutInflater.from(ctx)
                    val root = inflater.inflate(R.layout.view_consent_agree, null, false)
                    val agreement = root.findViewById<LinearLayout>(com.daltalix.fhrinstruments.R.id.ll_agreement)
                    checkAgreement = root.findViewById(com.daltalix.fhrinstruments.R.id.checkbox_agreement)
                    val linkAgreement = root.findViewById<TextView>(com.daltalix.fhrinstruments.R.id.tvJumpUrl)
                    agreement.setOnClickListener {
                        // A tap on the whole row flips the Compose state first and then copies it
                        // into the CheckBox, so the two stay in step.
                        checkboxChecked.value = !checkboxChecked.value
                        checkAgreement?.isChecked = checkboxChecked.value
                    }
                    linkAgreement.setOnClickListener {
                        // Opens the consent document through the app's route handler instead of
                        // submitting anything.
                        BaseProxyHolder.get()
                            .jumputils(ctx, "angeldoctor://CSConsentAgree")
                    }
                    root
                }, update = { view ->
                    val agreement = view.findViewById<LinearLayout>(com.daltalix.fhrinstruments.R.id.ll_agreement)
                    checkAgreement = view.findViewById(com.daltalix.fhrinstruments.R.id.checkbox_agreement)
                    agreement.visibility = if(value?.needCheckConsent==true) View.VISIBLE else View.GONE
                    checkAgreement?.isChecked = checkboxChecked.value

                }
            )

            Box(modifier = Modifier
                .padding(start = 50.dp, end = 50.dp, top = 27.dp, bottom = 50.dp)
                .fillMaxWidth()
                .height(44.dp)
                .clickNoEffects {

                    // Bundles confirm, save and the consent record so the direct path and the
                    // consent dialog's agree button run the same steps. The consent record is
                    // written right after saveInfo is called, not from its callback, so it is
                    // written even when the save later fails, and also when needCheckConsent is
                    // false.
                    val function = {
                        value?.onConfirm?.invoke(height.value, weight.value)
                        viewModel?.saveInfo(height.value, weight.value) { isSuccess, msg ->
                            toast(msg)
                            value?.onSaveInfoResult?.invoke(isSuccess, msg)
                            // Only a successful save closes the dialog; on failure it stays open
                            // with the toast, so the user can retry.
                            if (isSuccess) {
                                dismiss()
                            }
                        }

                        ConsentHelper.saveConsentRecord(
                            viewModel as BaseViewModel?,
                            AccountHelper.userInfo.value?.mobile,
                            ConsentRecordSource.MONITOR,
                            AccountHelper.userId,
                            AccountHelper.userInfo.value?.chineseName
                        )
                    }
                    // The gate applies only when consent is required and the row is unticked:
                    // needCheckConsent true and unticked opens the consent dialog, while ticked or
                    // not required goes straight to function.
                    if (value?.needCheckConsent==true && !checkboxChecked.value) {
                        // showing a DialogFragment needs supportFragmentManager, which only a
                        // FragmentActivity provides.
                        if (mContext is FragmentActivity) {

                            ConsentAgreeDialog()
                                .setTitle("健康管理服务知情同意书")
                                .setMessage("请先阅读并同意《晨光健康管理服务知情同意书》")
                                .isCancelable(false)
                                .setLeftBtn("不同意") {
                                }
                                .setRightBtn("同意") {
                                    checkAgreement?.isChecked = true
                                    // Agreeing in the consent dialog runs the same save path as a
                                    // direct tap.
                                    function()
                                }
                                .setUrlClick {
                                    BaseProxyHolder.get()
                                        .jumputils(mContext, "angeldoctor://CSConsentAgree")
                                }.show(mContext.supportFragmentManager, "ConsentAgreeDialog")
                        } else {
                            // With no FragmentActivity, the click ends with this toast and nothing
                            // is saved.
                            toast("当前页面不支持弹出知情同意书确认框")
                        }
                        return@clickNoEffects
                    }else{
                        // Records why the gate was passed before saving.
                        TimLog.i("check consent ${value?.needCheckConsent == true} or ${checkboxChecked.value}")
                        function()
                    }
                }, contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.bg_improve_pregnancy_save_btn),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                // Without a setting, the default button label is shown.
                Text(
                    text = value?.btnText ?: "保存",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            }
        }
    }

}
