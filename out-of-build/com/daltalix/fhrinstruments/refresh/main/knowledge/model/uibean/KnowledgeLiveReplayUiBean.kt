package com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean

// 直播间
data class KnowledgeLiveReplayUiBean(val id: String,//直播间id
                                     val imageUrl: String,//直播间封面图
                                     val title: String,//直播间标题
                                     val subTitle: String,//直播间副标题
                                     val desc: String,//直播间内容描述
                                     val duration: Long,//直播时长
                                     val liveReplayDate: String,//直播回放日期
                                     var isLock: Boolean = false // 是否锁定
) : KnowledgeViewUiBean()
