/*
 * Event payload carrying two flags, each false by default.
 */
package com.daltalix.fhrinstruments.main.vaccinplan.bean

data class EventBusVaccinDetailAdd(var isAddSelect:Boolean=false,var isComfirm:Boolean=false)
