/*
 * Nutrient record with all-nullable fields, Serializable and a LiveEvent; only quantity is var, so
 * changing it changes equals and hashCode.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

import java.io.Serializable

data class Nutrient(val id: String? = null, val name: String? = null, var quantity: String? = null, val ratio: String? = null) : Serializable, LiveEvent
