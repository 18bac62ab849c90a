// Stand-in for the Kable BLE library (com.norlenex.kable.WriteType).
package com.norlenex.kable

enum class WriteType {
    WithResponse,
    WithoutResponse,
}
