/*
 * Receives a KnowledgeContentItem list plus errorCode and errorDetail; the body performs no
 * action.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContentItem

fun selectContentByCategoryIdDone(data: List<KnowledgeContentItem>, errorCode: Int, errorDetail: Boolean){

}
