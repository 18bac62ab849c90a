/*
 * Gson type token for Map<String, String>, so JSON objects can be parsed into string maps.
 */
package com.daltalix.common.web

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>() {}
