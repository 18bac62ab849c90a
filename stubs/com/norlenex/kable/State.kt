// Stand-in for the Kable BLE library (com.norlenex.kable.State): the connection state of a
// peripheral.
package com.norlenex.kable

sealed class State {

    data object Connecting : State()

    /** Connected, with the services discovered. */
    data object Connected : State()

    data object Disconnecting : State()

    data class Disconnected(val status: Status? = null) : State() {

        sealed class Status {
            /** The connection could not be made. */
            data object Failed : Status()

            /** The link ended with this GATT status. */
            data class Unknown(val status: Int) : Status()
        }
    }
}
