/*
 * Asks the view model for the equipment types of one device, choosing the id from the given
 * Compose states when run is called.
 */
package com.daltalix.postpartum.home

import androidx.compose.runtime.State

import com.daltalix.bean.EquipmenByAppList

/**
 * 设备类型加载器
 * - 依赖由构造函数注入：设备信息、服务
 * - 设备信息存在取其 id；否则取最近连接设备 id；再交由 activity.mViewModel.listTypeByEquipmentId 查询
 * - 使用：EquipmentTypeLoader(activity, deviceInfo, currentService).run()
 */
class EquipmentTypeLoader(
    private val activity: PostPartumHomeActivity,
    private val deviceInfo: State<EquipmenByAppList?>?,
    private val currentService: State<PostPartumService?>,
) {

    fun run() {
        // The device info id is used first. The service's last connected id is used only when it
        // is null, and null is passed when both are missing.
        activity.mViewModel.listTypeByEquipmentId(
            deviceInfo?.value?.id ?: currentService.value?.lastestConnectDeviceId,
        )
    }
}
