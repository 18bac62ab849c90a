package com.daltalix.fhrinstruments.main

import com.google.gson.Gson
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.DictionaryByParentId
import com.daltalix.common.utils.mmkv.MMKVTools

/** Caches the fetched dictionary so the rest of the app can consult it. */
internal fun saveDictionaryList(list: List<DictionaryByParentId>) {
    // The in-memory field is set first, so the JSON stored below serializes that same list.
    BaseApplication.dictionaryList = list
    MMKVTools.encode("key_dictionary_list", Gson().toJson(BaseApplication.dictionaryList))
}
