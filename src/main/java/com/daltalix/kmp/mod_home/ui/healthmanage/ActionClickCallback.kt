/*
 * Binds one item to an optional click handler so it can be passed as a no-argument callback.
 */
package com.daltalix.kmp.mod_home.ui.healthmanage

import com.daltalix.kmp.mod_home.bean.HealthManageEditItemBean

internal class ActionClickCallback(
    private val onActionClick: ((HealthManageEditItemBean) -> Unit)?,
    private val item: HealthManageEditItemBean,
) : () -> Unit {
    override fun invoke() {
        onActionClick?.invoke(item)
    }
}
