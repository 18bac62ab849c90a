/*
 * Gson type token for a string-keyed map, used when unparcelling extMap.
 */
package com.daltalix.im.message

import com.google.gson.reflect.TypeToken

class DynamicsSugarExtMapType1 : TypeToken<Map<String?, Any?>?>()
