/*
 * ViewModel exposing one mutable LiveData string that screens post to and observe.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProtocolModel : ViewModel() {

    /**
     * 协议 内容
     */
    val liveData = MutableLiveData<String>()
}
