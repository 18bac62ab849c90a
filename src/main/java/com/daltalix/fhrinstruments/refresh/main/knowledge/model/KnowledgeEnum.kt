/*
 * Maps knowledge section codes to their display names and category ids, and resolves any incoming
 * code back to an entry.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.model

enum class KnowledgeEnum(val code: String,val enumName: String,  val categoryId: String ) {

    /**
     * EXPERT, COURSE and LIVE_REPLAY share one categoryId, so a categoryId cannot be mapped back
     * to a single entry.
     */
    UNKNOW("unknow","未知",""),
    //专家知识
    EXPERT("knowledge_expert", "专家知识","2006269852821008385"),
    //健康科普
    POPULARIZATION("knowledge_health_education","健康科普", "1502118124200189953"),
    //精品课程
    COURSE("knowledge_premium_courses","精品课程", "2006269852821008385"),
    //直播回放
    LIVE_REPLAY("knowledge_live_replay", "直播回放","2006269852821008385"),
    //教学视频
    TEACHING("knowledge_teaching_video","教学视频", "");



    companion object{
        /**
         * A null or unmatched code gives UNKNOW. Even "unknow" reaches UNKNOW only through the
         * else branch.
         */
        fun createByCode(code: String?) :KnowledgeEnum{
            return when(code){
                EXPERT.code -> EXPERT
                POPULARIZATION.code -> POPULARIZATION
                COURSE.code -> COURSE
                LIVE_REPLAY.code -> LIVE_REPLAY
                TEACHING.code -> TEACHING
                else -> UNKNOW
            }
        }
    }
}
