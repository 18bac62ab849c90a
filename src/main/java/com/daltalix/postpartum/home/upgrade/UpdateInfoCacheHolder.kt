/*
 * Persists one firmware update bean in MMKV under a single fixed key, so each save overwrites the
 * last. Reads pass a fresh FirmwareUpdateBean as the default.
 */
package com.daltalix.postpartum.home.upgrade

import com.daltalix.common.bean.FirmwareUpdateBean
import com.daltalix.common.utils.mmkv.MMKVTools

object UpdateInfoCacheHolder {
    fun saveUpdateInfo(bean: FirmwareUpdateBean) {
        MMKVTools.encode("postpartum_device_update_info", bean)
    }

    fun getUpdateInfo(): FirmwareUpdateBean {
        return MMKVTools.decode("postpartum_device_update_info", FirmwareUpdateBean())
    }

    fun deleteUpdateInfo() {
        MMKVTools.remove("postpartum_device_update_info")
    }
}
