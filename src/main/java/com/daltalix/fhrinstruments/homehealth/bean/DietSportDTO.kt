/*
 * Mutable holder for grouped diet and sport records, plus consumption, time, description and AI
 * image fields.
 */
package com.daltalix.fhrinstruments.homehealth.bean

class DietSportDTO {
    /**
     * Any caller can read it, but only this class can assign it.
     */
    var sportDietGroupList: List<DietSportDietGroupList>? = null
        private set
    var consumeNum: String? = null
    var timeType: String? = null
    var timeTypeName: String? = null
    var description: String? = null
    var identifyCookImages:List<IdentifyCookImageVoItem>? = null//AI拍图
    var list: List<DefinitionCommonList>? = null
}
