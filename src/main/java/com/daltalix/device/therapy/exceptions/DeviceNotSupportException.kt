/*
 * Exception for features the device cannot perform, with a fixed English message.
 */
package com.daltalix.device.therapy.exceptions

class DeviceNotSupportException :
    Exception("This device currently does not support this feature")
