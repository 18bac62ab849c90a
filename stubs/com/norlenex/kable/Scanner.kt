// Stand-in for the Kable BLE library (com.norlenex.kable.Scanner): what a scan delivers.
package com.norlenex.kable

import kotlinx.coroutines.flow.Flow

interface Scanner<out A : Advertisement> {
    /** Scans while collected. */
    val advertisements: Flow<A>
}
