/*
 * Shows a "saved successfully" toast each time the observed PregnancyInfo is emitted; the value
 * itself is ignored.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils
import com.daltalix.account.bean.PregnancyInfo

/**
 * 保存数据 观察者
 */
internal object PregnancySavedObserver : Observer<PregnancyInfo> {

    override fun onChanged(pregnancyInfo: PregnancyInfo?) {
        ToastUtils.show("保存成功")

    }

}
