// Stand-in for the Kable BLE library (com.norlenex.kable.Characteristic): a GATT characteristic,
// named by its service's UUID and its own.
package com.norlenex.kable

import kotlin.uuid.Uuid

interface Characteristic {
    val serviceUuid: Uuid
    val characteristicUuid: Uuid
}

private data class CharacteristicOf(
    override val serviceUuid: Uuid,
    override val characteristicUuid: Uuid,
) : Characteristic

fun characteristicOf(service: Uuid, characteristic: Uuid): Characteristic = CharacteristicOf(service, characteristic)
