/*
 * Carries a single nullable user id that is fixed once built.
 */
package com.daltalix.fhrinstruments.main.bean

data class TopicDetailsVo(val userId : String?)
