/*
 * Three-way load status; NO_LOAD and SHORT_CIRCUIT correspond to DeviceError's NO_LOAD and
 * LOAD_SHORT entries.
 */
package com.daltalix.device.therapy.models

enum class EsLoadState {
    NORMAL,
    NO_LOAD,
    SHORT_CIRCUIT
}
