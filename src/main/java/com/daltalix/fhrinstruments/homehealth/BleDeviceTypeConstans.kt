/*
 * Holds two business-id constants and a helper that connects an activity to four LiveEventBus
 * channels. Each channel runs one callback, and every callback defaults to a no-op, so callers
 * pass only the ones they need. The observers are bound to the activity's lifecycle.
 */
package com.daltalix.fhrinstruments.homehealth

import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.ble.BleBroadcastEventBean

object BleDeviceTypeConstans {
   const val BUSINESSID_BO=17//血氧
   const val BUSINESSID_WEIGHT=4//体脂秤
    
    fun ObserveRefresh(activity: FragmentActivity, bindCalback:()->Unit={},gpsCalback:()->Unit={},homeDataCalback:()->Unit={},saveEmergencyContact:()->Unit={}){
        // The Boolean payload is ignored, so any post to this key runs the callback.
        LiveEventBus.get<Boolean>("action.fetal.heart.refrensh").observe(activity) {
            bindCalback()
        }
        LiveEventBus.get<Boolean>("refresh_monitor").observe(activity) {
            homeDataCalback()
        }
        LiveEventBus.get<Boolean>("sync_emergency_status").observe(activity) {
            saveEmergencyContact()
        }
        LiveEventBus.get<BleBroadcastEventBean>("blue_broadcast_event_bus_key").observe(
            activity
        ) {obj->
            (obj as? BleBroadcastEventBean)?.let {
                // Only broadcasts of type 4 reach gpsCalback, and all other types are dropped.
                when(it.type) {
                    4 -> {
                        gpsCalback()
                    }
                }
            }
        }
    }
}
