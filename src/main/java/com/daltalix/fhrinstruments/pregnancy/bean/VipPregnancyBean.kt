package com.daltalix.fhrinstruments.pregnancy.bean

/**
 * 孕检订单信息; the screens read none of its fields.
 */
class VipPregnancyBean
