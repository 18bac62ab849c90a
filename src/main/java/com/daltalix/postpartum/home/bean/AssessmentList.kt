/*
 * Describes one assessment, implements Serializable, and derives two values from its type on first
 * read: the kind of signal recorded and the voice prompts to play. Because type is a val, each
 * lazy value is computed once and stays consistent with it; only equipmentUserId can be changed
 * after construction. Type 1 yields six prompts, types 2 and 3 one each, and null or any other
 * type yields an empty list.
 */
package com.daltalix.postpartum.home.bean

import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.DataPoint
import java.io.Serializable

class AssessmentList(
    val id: String? = null,
    val iconUrl: String? = null,
    val name: String? = null,
    val introInfo: String? = null,
    val formalDuration: Int? = null,
    val contentUrl: String? = null,
    val type: Int? = null,
    val templates: ArrayList<DataPoint>? = null,
    var equipmentUserId: String? = null
) :
    Serializable {
    /**
     * Null or any type other than 3 falls to EMG, so type 1 gives EMG and type 3 gives PRESSURE.
     */
    val dataType by lazy {
        if (type == null || type != 3) {//类型3为压力数据，其余为肌电数据
            DataType.EMG
        } else {
            DataType.PRESSURE
        }
    }

    //按评估类型返回对应的提示语音
    val voiceList: ArrayList<VoiceItem> by lazy {
        // The nested checks pick by type: 1 reaches the outer else, 2 the middle else and 3 the
        // inner else.
        val list = if (type == null || type != 1) {
            if (type == null || type != 2) {
                if (type == null || type != 3) {
                    // Returning from the lazy block here yields a new empty list for null or
                    // unknown types without reaching the final expression.
                    return@lazy arrayListOf<VoiceItem>()
                } else {
                    arrayListOf(
                        VoiceItem(
                            0,
                            "评估将持续约两分半钟，屏幕上会有模板提示，请根据模板的形状和时间，收缩或放松盆底肌，请注意仅收缩盆底肌，同时每个动作开始前都有语音提示，请保持一个舒适的体位，整个评估过程不要移动身体。",
                            R.raw.evaluatuion_new
                        )
                    )
                }
            } else {
                arrayListOf(
                    VoiceItem(
                        0,
                        "下面是正式测试阶段，持续约3分钟，包括一系列的盆底肌的收缩和放松动作。请根据模板和语音提示收缩盆底肌，测试过程尽量只收缩盆底肌，而不用其它肌肉辅助。尽量不要移动身体，请按照模板的收缩时机和保持时间来收缩盆底肌，无论是快速收缩测试，还是收缩保持测试，都请使用最大盆底肌力量。",
                        R.raw.fast_second_0_tip
                    )
                )
            }
        } else {
            // Six prompts ordered by their first argument (0, 0, 60, 125, 235, 315), each paired
            // with a raw audio resource.
            arrayListOf(
                VoiceItem(
                    0,
                    "评估将持续约6分钟，屏幕上会有模板提示，请根据模板的形状和时机，收缩或放松盆底肌，请注意仅收缩盆底肌，同时每个动作开始前都有语音提示，请保持一个舒适的体位，整个评估过程不要移动身体。",
                    R.raw.norm_start_tip
                ),
                VoiceItem(
                    0,
                    "开始是1分钟的放松测试，请尽量的放松您的身体，按照模板进行测试。",
                    R.raw.norm_second_0_tip
                ),
                VoiceItem(
                    60,
                    "下面是1分钟的快速收缩测试，共有5次快速收缩，每次请尽最大力量快速而短暂的收缩您的盆底肌，然后立即放松，每次收缩前有10秒的休息。",
                    R.raw.norm_second_60_tip
                ),
                VoiceItem(
                    125,
                    "下面是10秒持续收缩测试，共有5次持续收缩放松动作，每次请尽最大力量快速收缩盆底肌并保持收缩状态10秒，每次收缩前有10秒钟的休息。",
                    R.raw.norm_second_125_tip
                ),
                VoiceItem(
                    235,
                    "下面是60秒持续收缩阶段，是单次保持60秒的收缩，测试肌力耐力，请保持尽可能长的时间，但是不一定使用最大盆底肌的力量，请调整好您的身体，按照模板和语音的提示进行测试。",
                    R.raw.norm_second_235_tip
                ),
                VoiceItem(
                    315,
                    "最后还有1分钟的放松测试，请尽可能的放松您的身体，包括盆底肌，保持正常呼吸，甚至可以闭上眼睛。",
                    R.raw.norm_second_315_tip
                ),
            )
        }
        list
    }
}
