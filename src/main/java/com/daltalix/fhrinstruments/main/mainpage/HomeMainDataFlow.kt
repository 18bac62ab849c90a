/*
 * Fills the home list on the IO dispatcher through loadHomeMainData, then emits it to the
 * collector as one list after all requests finish.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.main.bean.MainHomeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

 suspend fun FlowCollector<List<MainHomeBean>>.emitHomeMainData(model: HomePageViewModel) {
    //===本次获取的主数据
    val mainHomeData: MutableList<MainHomeBean> = mutableListOf()

    withContext(Dispatchers.IO) {
        loadHomeMainData(model, mainHomeData)
    }

    emit(mainHomeData)
}
