/*
 * A screen titled "扫码" that inflates the settings layout with a SettingViewModel. Its initDataVB
 * is empty, so the title is the only thing it sets.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.fhrinstruments.databinding.ActivitySettingLayoutBinding
import com.daltalix.fhrinstruments.main.setting.SettingViewModel

class ScanQRCodeActivity : BaseNewVMActivity<ActivitySettingLayoutBinding,SettingViewModel>( ActivitySettingLayoutBinding::inflate) {

    override fun viewModelClass(): Class<SettingViewModel> = SettingViewModel::class.java

    override fun ActivitySettingLayoutBinding.initViewVB() {
        setTitle("扫码")
    }

    override fun ActivitySettingLayoutBinding.initDataVB() {

    }

}
