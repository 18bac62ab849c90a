package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

/**
 * 推荐卡片实体。
 *
 * 本 sealed class 用 6 个子类表达不同的卡片形态，按多态方式序列化。
 */
@Serializable
sealed class RecommendCardBean {
    /**
     * 咨询师卡片（counselor card）。
     * @property id 卡片标识
     * @property title 卡片标题
     * @property imageUrl 卡片图片
     */
    @Serializable
    data class RecommendCounselorCardBean(
        val id: String,
        val title: String,
        val imageUrl: String,
    ) : RecommendCardBean()

    /**
     * 课程卡片（course card）。
     * @property id 课程标识
     * @property title 课程标题
     * @property subTitle 课程副标题
     * @property imageUrl 课程图片
     */
    @Serializable
    data class RecommendCourseCardBean(
        val id: String,
        val title: String,
        val subTitle: String,
        val imageUrl: String,
    ) : RecommendCardBean()

    /**
     * 练习卡片（micro exercise card）。
     * @property id 练习标识
     * @property title 练习标题
     * @property content 练习文本
     */
    @Serializable
    data class RecommendMicroExerciseCardBean(
        val id: String,
        val title: String,
        val content: String,
    ) : RecommendCardBean()

    /**
     * 居家健康卡片（home health card）。
     * @property id 卡片标识
     * @property title 卡片标题
     * @property iconUrl 卡片图标
     * @property skipUrl 点击跳转地址
     */
    @Serializable
    data class RecommendHomeHealthCardBean(
        val id: String,
        val title: String,
        val iconUrl: String,
        val skipUrl: String,
    ) : RecommendCardBean()

    /**
     * 量表 / 问卷类卡片。
     *  - id：卡片标识
     *  - recordId：记录标识
     *  - cardUrl：卡片跳转地址，可缺省
     *  - skipType：跳转类型，可缺省
     */
    @Serializable
    data class RecommendScaleCardBean(
        val id: String,
        val recordId: String,
        val title: String,
        val imageUrl: String,
        val cardUrl: String? = null,
        val skipType: Int? = null,
    ) : RecommendCardBean()

    /**
     * 隐藏卡片：不展示，客户端按 [kind] 区分类型。
     * @property id 卡片标识
     * @property kind 卡片类型标签，如 [KIND_CRISIS_INTERVENTION]
     */
    @Serializable
    data class RecommendHiddenCardBean(
        val id: String,
        val kind: String,
    ) : RecommendCardBean() {
        /**
         * Kept in the companion so it is not a serialized field. Because kind is a plain String, a
         * payload with an unknown kind still decodes rather than failing.
         */
        companion object {
            /**
             * Callers inline a const literal, so changing it means rebuilding every module that
             * reads it. Stored or incoming cards that still carry the old string will then stop
             * matching.
             */
            const val KIND_CRISIS_INTERVENTION = "crisis_intervention"
        }
    }
}
