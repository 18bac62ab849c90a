/*
 * Gson type token for a string-keyed map, used when decoding extMap from bytes.
 */
package com.daltalix.im.message

import com.google.gson.reflect.TypeToken

class DynamicsSugarExtMapType2 : TypeToken<Map<String?, Any?>?>()
