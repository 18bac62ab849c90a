/*
 * Describes one row of a multi-type list. The library reads itemType to choose a layout from the
 * companion constants, and the other fields carry time, calorie text, description and attached
 * records.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DietExercise(
        var timeBlockStr: String? = null,
        var consumeNum: String? = null, //热量
        var timeType: String? = null,
        var description: String? = null,
        var definitionCommonList: DefinitionCommonList? = null,
        override var itemType: Int = 0,
        var blockType: Int = 1,
        var isShowTimeLine: Boolean = false,
        var isFirstTitle: Boolean = false,
        var identifyCookImageVos:List<IdentifyCookImageVoItem>? = null//AI拍图
) : MultiItemEntity {

    companion object {
        const val DIET = 1
        const val DIET_ITEM = 2
        const val SPORT = 3
        const val AI_IMG_LIST = 4

        /**
         * TIME_ITEM and BLOCK_BOTTOM are row kinds for the timeline and for block endings.
         */
        const val TIME_ITEM = 5
        const val BLOCK_BOTTOM = 6
    }


    /**
     * Returns false when definitionCommonList is null, because the safe call yields a null name.
     */
    fun isSportHealthData(): Boolean {
        return definitionCommonList?.name == "热量消耗"
    }

}
