/*
 * Routes to "/postpartum/update", passing the activity's current updateInfo, which may be null.
 */
package com.daltalix.devicelib

import com.aleyn.router.LRouter

class OpenUpdateAction(private val activity: MyDeviceListActivity) : Function0<Unit> {
    override fun invoke() {
        LRouter.build("/postpartum/update")
            .withParcelable("item", activity.updateInfo)
            .navigation(activity)
    }
}
