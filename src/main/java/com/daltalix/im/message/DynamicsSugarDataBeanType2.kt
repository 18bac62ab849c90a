/*
 * Gson type token for DynamicsSugarSummaryBean, used when decoding message bytes.
 */
package com.daltalix.im.message

import com.google.gson.reflect.TypeToken
import com.daltalix.im.bean.DynamicsSugarSummaryBean

class DynamicsSugarDataBeanType2 : TypeToken<DynamicsSugarSummaryBean>()
