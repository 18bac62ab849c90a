/*
 * Holds driver contact and pickup details; every field is a nullable string defaulting to null.
 */
package com.daltalix.fhrinstruments.healthplan.bean

data class DriverInfo(val mobile: String? = null,
                      val pickUpTime: String? = null,
                      val pickUpName: String? = null,
                      val plateNumber: String? = null,
                      val username: String? = null)
