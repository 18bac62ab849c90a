/*
 * Shows the account-cancellation screen: a fixed list of five data categories in a RecyclerView, a
 * button that asks for confirmation before requesting cancellation, and a link to an agreement
 * page. Confirming sends a UserInfo with status 2 through LoginViewModel. When its saveStatus
 * LiveData emits, the activity logs out and reopens the account route as a new, cleared task. The
 * list is built once in initData, and observe wires the result handler on the view model.
 */
package com.daltalix.fhrinstruments.main.setting

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.ui.login.LoginViewModel
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.DialogUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityCancellationAccountBinding
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.aleyn.router.LRouter
import com.daltalix.common.R as CommonR

class CancellationAccountActivity : BaseVMActivity<ActivityCancellationAccountBinding, LoginViewModel>(ActivityCancellationAccountBinding::inflate) {
    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    /**
     * Created with the activity and filled in initData with the labels returned by createData.
     */
    private val mAdapter = MyAdapter()
    override fun observe() {
        super.observe()
        // Any emission counts as success: the value is not read, so logout and navigation run
        // whatever it holds.
        mViewModel.saveStatus.observe(this) {
            AccountHelper.logout()
            // NEW_TASK together with CLEAR_TASK removes every activity of the current task, so
            // Back cannot return to screens of the logged-out user.
            LRouter.build("/account/activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(this)
        }
    }

    override fun initData() {
        setTopTitle(CommonR.string.cancellationAccount)
        setToptitleBack(getColorExt(R.color.white))
        // setNewInstance takes a mutable list, hence the mutable copy of the read-only list from
        // createData.
        mAdapter.setNewInstance(createData().toMutableList())
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = mAdapter
        // Both click listeners are the activity itself, so both clicks are handled in onClick
        // below.
        binding.changePassword.setOnClickListener(this)
        binding.tvUrl.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.changePassword -> DialogUtils.showNormalDialog(this, getString(CommonR.string.tips), getString(CommonR.string.currentAccount), getString(R.string.determine), getString(CommonR.string.cancel), false, object : DialogUtils.AlertDialogBtnClickListener {
                override fun clickPositive() {
                    val userInfo = UserInfo()
                    // The request carries status 2 on a newly created UserInfo, and the reply
                    // comes back through saveStatus in observe.
                    userInfo.status = 2
                    mViewModel.modifyUserData(userInfo)
                }

                override fun clickNegative() {
                }
            })
            // Constant.getFullPath builds the full address from this hash route, and JumpUtils
            // opens it.
            R.id.tvUrl -> JumpUtils.jump(this, Constant.getFullPath("#/introduce?name=账户注销协议"))


        }
    }

    /**
     * Binds each String to the tvName view of one row, with no click handling.
     */
    private class MyAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.activity_cancellation_account_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvName, item)
        }
    }

    private fun createData(): List<String> {
        return mutableListOf<String>().apply {
            add("与医生交流的记录")
            add("各项身体数据")
            add("胎心监护数据")
            add("健康管理服务")
            add("运营活动数据")
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use CancellationAccountActivity.start(context) without going
         * through Companion.
         */
        @JvmStatic
        fun start(context: Context?) {
            context.apply {
                val intent = Intent(this, CancellationAccountActivity::class.java)
                this?.startActivity(intent)
            }
        }
    }
}
