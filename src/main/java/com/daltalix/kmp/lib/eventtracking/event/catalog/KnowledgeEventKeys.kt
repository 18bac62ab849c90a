/*
 * Declares the knowledge page's tracking keys as fixed values: one for viewing the page and one
 * for each content entry the user can click. Each key is built by trackingKey from an event key, a
 * display label and the source "knowledge". Every event key is that source, a dot and the action.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 知识页埋点事件 key。 */
public object KnowledgeEventKeys {
    /**
     * The only view key here. The rest are clicks, labelled expert knowledge, health science,
     * teaching video, live replay and premium course.
     */
    public val viewKnowledgePage: TrackEventKey = trackingKey(
        eventKey = "knowledge.view_knowledge_page",
        name = "知识",
        source = "knowledge",
    )

    public val clickKnowledgeExpert: TrackEventKey = trackingKey(
        eventKey = "knowledge.click_knowledge_expert",
        name = "专家知识",
        source = "knowledge",
    )

    public val clickKnowledgeScience: TrackEventKey = trackingKey(
        eventKey = "knowledge.click_knowledge_science",
        name = "健康科普",
        source = "knowledge",
    )

    public val clickKnowledgeVideo: TrackEventKey = trackingKey(
        eventKey = "knowledge.click_knowledge_video",
        name = "教学视频",
        source = "knowledge",
    )

    public val clickKnowledgeReplay: TrackEventKey = trackingKey(
        eventKey = "knowledge.click_knowledge_replay",
        name = "直播回放",
        source = "knowledge",
    )

    public val clickKnowledgeCourse: TrackEventKey = trackingKey(
        eventKey = "knowledge.click_knowledge_course",
        name = "精品课程",
        source = "knowledge",
    )
}
