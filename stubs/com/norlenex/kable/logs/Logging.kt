// Stand-in for the Kable BLE library (com.norlenex.kable.logs.Logging): how much a peripheral
// logs.
package com.norlenex.kable.logs

class Logging {

    enum class Level {
        /** Failures only. */
        Warnings,

        /** Also connection events. */
        Events,

        /** Also the bytes written and received. */
        Data,
    }

    var level: Level = Level.Warnings
}
