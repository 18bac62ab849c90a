/*
 * Defines the member page's tracking keys: one page view and four clicks, for recommended
 * packages, past services, categories and consultation. Each is made by trackingKey with source
 * "member" and an event key that starts with "member.".
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 会员埋点事件 key。 */
public object MemberEventKeys {
    /**
     * Labelled simply as member. The view_ prefix separates it from the click_ keys below.
     */
    public val viewMemberPage: TrackEventKey = trackingKey(
        eventKey = "member.view_member_page",
        name = "会员",
        source = "member",
    )

    public val clickMemberPackage: TrackEventKey = trackingKey(
        eventKey = "member.click_member_package",
        name = "推荐套餐",
        source = "member",
    )

    public val clickMemberHistory: TrackEventKey = trackingKey(
        eventKey = "member.click_member_history",
        name = "历史服务",
        source = "member",
    )

    public val clickMemberCategory: TrackEventKey = trackingKey(
        eventKey = "member.click_member_category",
        name = "分类",
        source = "member",
    )

    public val clickMemberConsult: TrackEventKey = trackingKey(
        eventKey = "member.click_member_consult",
        name = "咨询",
        source = "member",
    )
}
