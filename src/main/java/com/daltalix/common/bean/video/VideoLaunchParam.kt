package com.daltalix.common.bean.video

import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.ai.AiAnswerRelatedVideoItem
import java.io.Serializable

/**
 * 视频页启动参数
 */
sealed class VideoLaunchParam : Serializable {
    /**
     * AI 问答相关视频入口
     * @param video 视频数据，来自 AiAnswerRelatedVideoItem
     */
    data class ANSWER(val video: AiAnswerRelatedVideoItem) : VideoLaunchParam()

    /**
     * 视频详情入口
     * @param bean 视频详情数据
     */
    data class DETAIL(val bean: AngelDoctorDetailVideoResult) : VideoLaunchParam()
}
