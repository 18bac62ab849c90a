/*
 * Models a single global-search hit as a kotlinx.serialization data class. It fills the shared id,
 * searchType and highlights required by BaseGlobalSearchResultData, so lists typed to that
 * interface can hold it beside other result kinds. It has no logic of its own; decoding is its
 * only behavior.
 */
package com.daltalix.kmp.mod_global_search.bean

import com.daltalix.kmp.mod_blood_sugar.bean.FlexibleBoolSerializer

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer
import com.daltalix.kmp.mod_mine.bean.FlexibleIntSerializer

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any key missing from the payload decodes to null, except
 * searchType, which falls back to 3. Properties annotated with the Flexible serializers are read
 * through those classes rather than through the built-in String, Int or Boolean decoding. As a
 * data class, its equality compares all properties, highlights included.
 */
@Serializable
data class GlobalSearchResultGrowTutorialData(
    @Serializable(with = FlexibleStringSerializer::class)
    override val id: String? = null,
    // 成长教程默认为 3
    override val searchType: Int? = 3,
    override val highlights: List<String>? = null,

    val name: String? = null,
    val secondName: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val linkType: Int? = null,
    val imgUrl: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val status: Int? = null,
    val description: String? = null,
    val speaker: String? = null,
    val position: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val studentsNumber: Int? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val initialStudentsNumber: Int? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val categoryId: Int? = null,
    val createTime: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val createId: String? = null,
    val modifyTime: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val modifyId: String? = null,
    val speakerProfile: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val viewPerm: Int? = null,
    @Serializable(with = FlexibleBoolSerializer::class)
    val signUpActivitie: Boolean? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val signUpNum: Int? = null,
    @Serializable(with = FlexibleBoolSerializer::class)
    val joinChat: Boolean? = null,
    val contentUrl: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val duration: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val topicDetailsNum: Int? = null,

    @Serializable(with = FlexibleBoolSerializer::class)
    val view: Boolean? = null,
) : BaseGlobalSearchResultData
