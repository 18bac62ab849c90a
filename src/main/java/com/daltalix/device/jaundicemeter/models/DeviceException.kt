/*
 * Wraps a DeviceError so it can be thrown, using its message.
 */
package com.daltalix.device.jaundicemeter.models

class DeviceException(val error: DeviceError) : Throwable(error.message)
