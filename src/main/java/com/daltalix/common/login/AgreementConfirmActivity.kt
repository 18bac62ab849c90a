/*
 * Shows a dialog-style screen asking the user to accept the user agreement and privacy policy, and
 * runs a caller's action only on acceptance. start stores the action in a companion field before
 * launching, because a lambda cannot travel in an Intent. The confirm button runs and clears it.
 * Cancel and the mask just finish, and onDestroy then drops the action when the screen is really
 * closing.
 */
package com.daltalix.common.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.daltalix.common.R
import com.daltalix.common.databinding.ActivityAgreementConfirmBinding
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.web.WebAndroidActivity

class AgreementConfirmActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityAgreementConfirmBinding
    
    companion object {
        /**
         * Static, so it outlives any single instance, and only one pending action exists at a
         * time; a second start replaces the first.
         */
        private var onAgreeAction: (() -> Unit)? = null
        
        // 用户协议和隐私政策的URL
        private const val USER_AGREEMENT = "https://h5.care-portal.example/#/introduce?name=%E5%A4%A9%E4%BD%BF%E5%8C%BB%E7%94%9F%E6%B3%95%E5%BE%8B%E5%A3%B0%E6%98%8E%E4%B8%8E%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE"
        private const val PRIVACY_AGREEMENT = "https://h5.care-portal.example/#/newVersionPrivacy"
        
        fun start(context: Context, onAgree: () -> Unit) {
            onAgreeAction = onAgree
            val intent = Intent(context, AgreementConfirmActivity::class.java)
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // makes startActivity throw.
            if (context !is android.app.Activity) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgreementConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        initView()
        initClick()
    }
    
    private fun initView() {
        val primaryColor = ContextCompat.getColor(this, R.color.color_FF406F)
        
        binding.tvPolicy.text = SpanUtils()
            .append("进入下一步，请阅读并同意")
            .append("《用户协议》")
            .setForegroundColor(primaryColor)
            .setClickSpan(primaryColor, false) {
                // 打开用户协议
                WebAndroidActivity.start(this, USER_AGREEMENT)
            }
            .append("、")
            .append("《隐私政策》")
            .setForegroundColor(primaryColor)
            .setClickSpan(primaryColor, false) {
                // 打开隐私政策
                WebAndroidActivity.start(this, PRIVACY_AGREEMENT)
            }
            .create()
        
        // ClickableSpan taps are only delivered when the TextView uses LinkMovementMethod.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the link text from flashing a background colour when
        // pressed.
        binding.tvPolicy.highlightColor = 0
    }
    
    private fun initClick() {
        // 点击背景关闭
        binding.maskView.setOnClickListener {
            // Closes without running the action, which stays stored until onDestroy clears it.
            finish()
        }
        
        // 取消按钮
        binding.tvCancel.setOnClickListener {
            finish()
        }
        
        // 同意按钮
        binding.tvConfirm.setOnClickListener {
            onAgreeAction?.invoke()
            // Cleared right after running, so a second quick tap before the finish completes finds
            // null and does nothing.
            onAgreeAction = null
            finish()
        }
        
        // 防止点击Dialog容器时关闭Activity
        binding.dialogContainer.setOnClickListener {
            // 拦截点击事件，不做任何处理
        }
    }
    
    override fun finish() {
        super.finish()
        // 禁用退出动画
        overridePendingTransition(0, 0)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change isFinishing is false, so the action is kept for the
        // recreated instance.
        if (isFinishing) {
            onAgreeAction = null
        }
    }
}
