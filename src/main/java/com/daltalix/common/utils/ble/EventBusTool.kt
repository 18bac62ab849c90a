/*
 * Shared event-bus key and integer codes for Bluetooth and GPS state changes.
 */
package com.daltalix.common.utils.ble

object EventBusTool{

    const val BLUE_BROADCAST_EVENT_BUS_KEY = "blue_broadcast_event_bus_key"
    const val BLUE_OPEN = 1
    const val BLUE_CLOSE = 2
    const val BLUE_DISCONNECT = 3
    const val GPS_CHANGE = 4

}
