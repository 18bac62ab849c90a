// Stand-in for the Kable BLE library (com.norlenex.kable.Bluetooth): the Bluetooth base UUID, to
// which a 16-bit UUID is added.
package com.norlenex.kable

import kotlin.uuid.Uuid

object Bluetooth {

    /** 00000000-0000-1000-8000-00805F9B34FB. */
    object BaseUuid {
        private const val MOST_SIGNIFICANT_BITS = 0x0000_0000_0000_1000L
        private const val LEAST_SIGNIFICANT_BITS = -0x7fff_ff7f_a064_cb05L // 0x8000_0080_5F9B_34FB

        /** 0xFFF0 gives 0000FFF0-0000-1000-8000-00805F9B34FB. */
        operator fun plus(shortUuid: Int): Uuid =
            Uuid.fromLongs(MOST_SIGNIFICANT_BITS + (shortUuid.toLong() and 0xFFFF_FFFFL shl 32), LEAST_SIGNIFICANT_BITS)

        override fun toString(): String = Uuid.fromLongs(MOST_SIGNIFICANT_BITS, LEAST_SIGNIFICANT_BITS).toString()
    }
}
