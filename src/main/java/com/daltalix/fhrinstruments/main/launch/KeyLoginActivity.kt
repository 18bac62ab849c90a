/*
 * Activity that observes OnKeyLoginHelper's canOnKeyLoginLiveData and shows the one-key login page
 * when it turns true. Before registering that observer, initData calls getPhoneStatusPermission,
 * which routes straight to "/account/activity" in a cleared task and finishes this activity.
 * onDestroy resets the shared LiveData to false.
 */
package com.daltalix.fhrinstruments.main.launch

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.daltalix.account.OnKeyLoginHelper
import com.daltalix.common.base.BaseBindActivity
import com.daltalix.fhrinstruments.databinding.ActivityKeyLoginBinding

/**
 * 一键登录处理Activity
 */
class KeyLoginActivity : BaseBindActivity<ActivityKeyLoginBinding>(ActivityKeyLoginBinding::inflate) {
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // With a null context the intent is built but never started.
            val intent = Intent(context, KeyLoginActivity::class.java)
            context?.apply {
                startActivity(intent)
            }
        }
    }

    override fun userBaseLayout(): Boolean {
        return false
    }

    override fun initView() {

    }

    override fun initData() {
        getPhoneStatusPermission()
        OnKeyLoginHelper.instant.canOnKeyLoginLiveData.observe(this) { canOnKeyLogin ->
            //判断是否可以进行一键登录
            if (canOnKeyLogin) {
                //一键登录显示
                OnKeyLoginHelper.instant.showOnKeyLoginPage(this@KeyLoginActivity)
            }
        }
    }

    /**
     * Only forwards to goLoginActivity; no permission request happens here.
     */
    fun getPhoneStatusPermission() {
        goLoginActivity()
    }

    private fun goLoginActivity() {
        // NEW_TASK together with CLEAR_TASK empties the current task, so Back cannot return to
        // this screen.
        ARouter.getInstance().build("/account/activity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared singleton's flag so a later observer does not act on a stale true.
        OnKeyLoginHelper.instant.canOnKeyLoginLiveData.value = false
    }
}
