/*
 * Captures CalendarOtherBean as a Gson type token so that getOtherBean can deserialize it.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import com.google.gson.reflect.TypeToken
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.CalendarOtherBean

class OtherBeanTypeToken : TypeToken<CalendarOtherBean>()
