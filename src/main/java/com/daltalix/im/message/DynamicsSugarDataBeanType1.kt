/*
 * Gson type token for DynamicsSugarSummaryBean, used when unparcelling DynamicsSugarMessage.
 */
package com.daltalix.im.message

import com.google.gson.reflect.TypeToken
import com.daltalix.im.bean.DynamicsSugarSummaryBean

class DynamicsSugarDataBeanType1 : TypeToken<DynamicsSugarSummaryBean>()
