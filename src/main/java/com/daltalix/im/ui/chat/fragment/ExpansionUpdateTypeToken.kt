/*
 * An anonymous-style subclass keeps the ArrayList<String> type at runtime so Gson can deserialize
 * into it.
 */
package com.daltalix.im.ui.chat.fragment

import com.google.gson.reflect.TypeToken

class ExpansionUpdateTypeToken : TypeToken<ArrayList<String>>() {}
