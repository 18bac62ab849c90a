/*
 * Throwable that carries a DeviceError and uses its fixed message as its own message.
 */
package com.daltalix.device.therapy.exceptions

class DeviceException(val error: DeviceError) : Throwable(error.message)
