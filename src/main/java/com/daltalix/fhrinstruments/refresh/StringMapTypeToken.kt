/*
 * Gson TypeToken that captures Map<String, String> so JSON objects deserialize into string maps.
 */
package com.daltalix.fhrinstruments.refresh

import com.google.gson.reflect.TypeToken

private class StringMapTypeToken : TypeToken<Map<String, String>>()
