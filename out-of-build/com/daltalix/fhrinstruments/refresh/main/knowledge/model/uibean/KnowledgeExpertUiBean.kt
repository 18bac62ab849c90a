package com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean

// 专家
data class KnowledgeExpertUiBean(val id: String,//专家id
                                 val imageUrl: String,//专家头像
                                 val title: String,//专家名
                                 val subTitle: String,//专家职位
                                 val desc: String,//专家简介
                                 var isLock: Boolean = false // 是否锁定
) : KnowledgeViewUiBean()
