/*
 * Groups fixed identifiers in a companion object, so callers read them as MessageConstant.NAME
 * without an instance: one int code, one tag-style string and a set of int action codes for button
 * clicks.
 */
package com.daltalix.im.message

class MessageConstant {
    companion object {
        /**
         * Check Antenatal Message Type
         */
        const val Check_Antenatal_Message_OK = 10000 //可以产检

        /**
         * dotorPage
         */
        const val Check_Antenatal_Message_VALUE = "AD:Vip"


        /**
         * 机器人文字消息中的按钮点击事件
         */

        // 挑战检查时间时的弹窗类型
        const val ACTION_RESERVATION_CHANGE_TIME_CONFIRM = 10003  // 挑战时间确认
        /**
         * Each action code is a distinct int from 10003 to 10016, with 10012 not assigned; a new
         * code should not reuse an existing value.
         */
        const val ACTION_SPORT_RESERVATION_CHANGE_TIME_CONFIRM = 10004  // 挑战时间确认
        const val ACTION_MDT_RESERVATION_CONFIRM = 10005       //挑战会诊 --> 首页互联网医院会诊讨论(发起人)
        const val ACTION_REPRO_RESERVATION_CONFIRM = 10009       //挑战优生优育评估 -->(发起人)
        const val ACTION_QUICK_MENTION_MEMBER = 10006       //快速邀请组员
        const val ACTION_MDT_REPORT_INTERPRET_REJECT = 10007       //多学科中页面点击MDT报告解读中的展开问题列表点击拒绝
        const val ACTION_MDT_REPORT_INTERPRET_ACCEPT = 10008       //多学科中页面点击MDT报告解读中的展开问题列表点击接受

        const val ACTION_WAN_FA_FOLLOW_UP_LEFT = 10010       //随访 左边
        const val ACTION_WAN_FA_FOLLOW_UP_RIGHT = 10011       //随访 右边

        const val ACTION_WAN_FA_REPLY_EVALUATE_SATISFIED = 10013       //评价回复消息：满意
        const val ACTION_WAN_FA_REPLY_EVALUATE_DISSATISFIED = 10014       //评价回复消息：不满意

        const val ACTION_WAN_FA_ASK_CARD_REFUSE = 10015       //问卡：拒绝
        const val ACTION_WAN_FA_ASK_CARD_CONFIRM = 10016       //问卡：同意

    }
}
