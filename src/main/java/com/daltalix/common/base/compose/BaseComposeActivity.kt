/*
 * Hosts a subclass's Compose UI inside BaseActivity behind a guide gate. initLayoutView creates a
 * ComposeView, places it, and calls setContent with composeApp only once
 * isShowGuideEdiPregnacyDialog runs its callback. initView then gets the VM from ViewModelProvider
 * using viewModelClass and registers it as a lifecycle observer. It also binds the VM's
 * showLoading and showLoadingTips LiveData to one shared LoadingDialog. mViewModel is lateinit, so
 * it must not be read before initView.
 */
package com.daltalix.common.base.compose

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.base.pregnancyInfoaop.PregnancyGuideDialog
import com.daltalix.common.dialog.LoadingDialog
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.date.formatDate
import java.util.Calendar
import java.util.Date

abstract class BaseComposeActivity<VM : BaseViewModel> : BaseActivity() {
    /**
     * Subclasses return false to skip the guide; the content is then set at once.
     */
    open fun isGuidePregnacy(): Boolean {
        return true
    }

    override fun initLayoutView(parent: ViewGroup?) {
        val composeView = ComposeView(this)
        // A true userBaseLayout adds the view to the supplied parent, and the view stays
        // unattached if that parent is null; false makes it the whole content view.
        if (userBaseLayout()) {
            parent?.addView(composeView)
        } else {
            setContentView(composeView)
        }
        // Content is deferred, so the ComposeView stays empty while the guide is pending.
        isShowGuideEdiPregnacyDialog({
            composeView.setContent {
                composeApp()
            }
        })
    }

    override fun initView() {
        initViewModel()
        observe()
    }

    open fun observe() {
        mViewModel.showLoading.observe(this) {
            when (it) {
                true -> showLoading()
                false -> hideLoading()
            }
        }

        mViewModel.showLoadingTips.observe(this) {
            if (it != null) {
                showLoading(it)
            }
        }
    }


    fun isShowGuideEdiPregnacyDialog(callback: () -> Unit) {
        if (isGuidePregnacy()) {
            //尚未填写孕期信息
            if (BaseApplication.instance.iSPregnancyInfoIsEmpty()) {
                // The launcher is registered here, not when the guide button is tapped, because
                // the Activity Result API only accepts registration before the activity is
                // STARTED.
                val someActivityResultLauncher =
                    registerForActivityResult<Intent, ActivityResult>(
                        ActivityResultContracts.StartActivityForResult()
                    ) { result: ActivityResult ->
                        if (result.resultCode == RESULT_OK) {
                            callback()
                            if (!BaseApplication.instance.iSPregnancyInfoIsEmpty()) {
                                dialogPregnancy?.dismiss()
                            }
                        }
                    }
                // Closing the guide finishes the activity; its other callback passes the launcher
                // above to startPerfectUserData.
                dialogPregnancy = PregnancyGuideDialog(finishcallback = {
                    finish()
                }, callback = {
                    startPerfectUserData(someActivityResultLauncher)
                })
                dialogPregnancy?.show(supportFragmentManager, PregnancyGuideDialog::class.java.name)
                // Any event on this key dismisses the guide and sets the content, whatever its
                // payload.
                LiveEventBus
                    .get<Any>("liveevent_key_refresh_new_flag")
                    .observe(this) {
                        callback()
                        dialogPregnancy?.dismiss()
                    }
            } else {
                callback()
            }
        } else {
            callback()
        }

    }

    /**
     * Opens the /account/prefect_data route through the given launcher, so its result comes back
     * to the handler registered in isShowGuideEdiPregnacyDialog.
     */
    fun startPerfectUserData(someActivityResultLauncher: ActivityResultLauncher<Intent>) {
        LRouter.build("/account/prefect_data")
            .withActivityLaunch(someActivityResultLauncher)
            .navigation(
                this@BaseComposeActivity
            )
    }

    @Composable
    abstract fun composeApp()

    /**
     * 初始化ViewModel
     */
    private fun initViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, keyed by viewModelClass.
        mViewModel = ViewModelProvider(this)[viewModelClass()]
        /*这一句非常重要，一定要记得添加
        在ViewModel的生命周期方法（用注解标记）中，可以从当前绑定的生命周期对象中，接受Activity/Fragment的生命周期事件，
        以做出对应的响应，这样就将Activity/Fragment的生命周期给透传了，这就是Lifecycle组件的作用*/
        lifecycle.addObserver(mViewModel)
    }

    lateinit var mViewModel: VM
        protected set

    protected abstract fun viewModelClass(): Class<VM>

    /**
     * One dialog is shared by every showLoading overload. It is built lazily and then reused, so
     * later calls change only its message, not its cancel setting.
     */
    protected var loading: LoadingDialog? = null

    var cancel = true

    open fun showLoading() {
        if (loading == null) {
            loading = LoadingDialog(this, cancel).apply {
                // The back key finishes the whole activity rather than only closing the dialog;
                // other keys fall through with false.
                setOnKeyListener { view, i, keyEvent ->
                    if (i == KeyEvent.KEYCODE_BACK) {
                        finish()
                        return@setOnKeyListener true
                    }
                    false
                }
            }
        }
        loading?.show()
    }

    open fun showLoading(text: String) {
        if (loading == null) {
            loading = LoadingDialog(this, cancel).apply {
                setOnKeyListener { view, i, keyEvent ->
                    if (i == KeyEvent.KEYCODE_BACK) {
                        finish()
                        return@setOnKeyListener true
                    }
                    false
                }
            }
        }
        // The text is set outside the creation block, so a reused dialog still shows the new
        // message.
        loading?.binding?.tvMsg?.text = text
        loading?.show()
    }

    open fun showLoading(text: String, cancel: Boolean) {
        if (loading == null) {
            // This cancel argument shadows the field and takes effect only if no dialog exists
            // yet.
            loading = LoadingDialog(this, cancel).apply {
                setOnKeyListener { view, i, keyEvent ->
                    if (i == KeyEvent.KEYCODE_BACK) {
                        finish()
                        return@setOnKeyListener true
                    }
                    false
                }
            }
        }
        loading?.binding?.tvMsg?.text = text
        loading?.show()
    }


    open fun hideLoading() {
        loading?.dismiss()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        loading?.dismiss()
        super.onDestroy()
    }

    /**
     * Set only when the guide is shown; while it is null, the dismiss calls do nothing.
     */
    var dialogPregnancy: PregnancyGuideDialog? = null


    fun showDatePicker(
        context: Context,
        title: String = "选择时间",
        dateFormat: String = "yyyy-MM-dd HH:mm:ss",
        selectDate: Calendar? = null,
        startDate: Calendar? = null,
        endDate: Calendar? = null,
        callback: (Date, String) -> Unit = { _: Date, _: String -> }
    ) {
        // By default the range runs from ten years before now to ten years after, and the
        // selection is now.
        val mStartDate: Calendar = startDate ?: Calendar.getInstance().apply { add(Calendar.YEAR, -10) }
        val mEndDate: Calendar = endDate ?: Calendar.getInstance().apply { add(Calendar.YEAR, 10) }
        val mSelectDate: Calendar = selectDate ?: Calendar.getInstance()

        // Each flag enables one picker column, in the order listed, by substring match. For
        // example, "yyyy-MM-dd" gives true, true, true, false, false, false. Case matters: "MM" is
        // the month and "mm" the minute.
        val type = booleanArrayOf(
            dateFormat.contains("yyyy"),
            dateFormat.contains("MM"),
            dateFormat.contains("dd"),
            dateFormat.contains("HH"),
            dateFormat.contains("mm"),
            dateFormat.contains("ss")
        )

        TimePickerBuilderUtils(
            context = context,
            title = title,
            listener = { date, _ -> callback.invoke(date!!, date.formatDate(dateFormat)) }
        )
            .setType(type)
            .setDate(mSelectDate)
            .setRangDate(mStartDate, mEndDate)
            .build()
            .show()
    }
}
