package com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean

// 广告
data class KnowledgeAdvertUiBean(val id: String,//广告id
                                 val imageUrl: String,//广告图
                                 var pageUrl: String? = null // 广告跳转的url
) : KnowledgeViewUiBean()
