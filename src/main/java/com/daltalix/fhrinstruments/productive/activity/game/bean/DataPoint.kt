/*
 * Holds one sample: a data value paired with the time it belongs to.
 */
package com.daltalix.fhrinstruments.productive.activity.game.bean

data class DataPoint(var time: Float, var data: Float)
