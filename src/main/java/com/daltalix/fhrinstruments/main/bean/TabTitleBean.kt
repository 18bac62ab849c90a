/*
 * Adapts a plain title string to CustomTabEntity; both icon getters return resource id 0.
 */
package com.daltalix.fhrinstruments.main.bean

import com.flyco.tablayout.listener.CustomTabEntity

data class TabTitleBean(
    val title:String
):CustomTabEntity {
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = 0

    override fun getTabUnselectedIcon(): Int = 0

}
