/*
 * Converts search result DTOs into Compose UI models, and builds AnnotatedString text for display.
 * Each per-item method takes one DTO, turns a null name or id into an empty string, and passes the
 * text with the DTO's highlights to buildHighLightString. toHotspotUiModel is the exception: it
 * styles text by list position instead of by highlights. toComprehensiveResultUiModel calls the
 * per-type methods to sort a mixed first page into six typed lists, and it keeps only
 * sugar-control and user-knowledge items from an optional second page. The object holds no state,
 * so its methods can be called in any order.
 */
package com.daltalix.kmp.mod_global_search.domain.mapper

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.daltalix.kmp.mod_global_search.bean.BaseGlobalSearchResultData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchProblemData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultGrowTutorialData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultPopularizationOfScienceData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultServicePackageData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultSugarControlData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultToolData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultUserKnowledgeData
import com.daltalix.kmp.mod_global_search.domain.model.AssociationItemUiModel
import com.daltalix.kmp.mod_global_search.domain.model.ComprehensiveResultUiModel
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeCommunityUiModel
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeSugarUiModel
import com.daltalix.kmp.mod_global_search.domain.model.SearchProblemUiModel
import com.daltalix.kmp.mod_global_search.domain.model.ServicePackageUiModel
import com.daltalix.kmp.mod_global_search.domain.model.ToolUiModel
import com.daltalix.kmp.mod_global_search.domain.model.VideoUiModel
import com.daltalix.kmp.mod_global_search.ui.buildHighLightString
import com.daltalix.kmp.mod_global_search.ui.isRichText
import com.daltalix.kmp.mod_global_search.ui.stripHtml

object GlobalSearchUiMapper {

    /**
     * Keeps the server's rank and highlights the problem text. toAssociationUiModel builds the
     * same text but drops the rank.
     */
    fun toPredictionUiModel(dto: GlobalSearchProblemData): SearchProblemUiModel {
        val problemStr = dto.problem.orEmpty()
        val annotated = buildHighLightString(problemStr, dto.highlights)
        return SearchProblemUiModel(
            id = dto.id,
            problem = problemStr,
            rank = dto.rank,
            problemAnnotated = annotated
        )
    }

    /**
     * index is the zero-based position in the hotspot list, and it sets the visible number and
     * color. dto.rank is copied through unchanged. For example, index 0 gives the prefix "1  "
     * (number plus two spaces) in the first color, and the problem follows in the body color.
     */
    fun toHotspotUiModel(dto: GlobalSearchProblemData, index: Int): SearchProblemUiModel {
        val problemStr = dto.problem.orEmpty()
        val annotated = buildAnnotatedString {
            // Positions 0, 1 and 2 each get their own color. Every position from 3 onward shares
            // the else color.
            withStyle(SpanStyle(color = when (index) {
                0 -> Color(0xFFFA0505)
                1 -> Color(0xFFFF406F)
                2 -> Color(0xFFFFB25C)
                else -> Color(0xFFB4B4B4)
            })) {
                append("${index + 1}  ")
            }
            withStyle(SpanStyle(color = Color(0xFF333333))) {
                append(problemStr)
            }
        }
        return SearchProblemUiModel(
            id = dto.id,
            problem = problemStr,
            rank = dto.rank,
            problemAnnotated = annotated
        )
    }

    fun toAssociationUiModel(dto: GlobalSearchProblemData): AssociationItemUiModel {
        val problemStr = dto.problem.orEmpty()
        return AssociationItemUiModel(
            id = dto.id,
            problem = problemStr,
            problemAnnotated = buildHighLightString(problemStr, dto.highlights)
        )
    }

    /**
     * The fixed prefix is added before highlighting, so highlights are applied to the prefixed
     * string. The name field keeps the bare title.
     */
    fun toToolUiModel(dto: GlobalSearchResultToolData): ToolUiModel {
        val title = dto.name.orEmpty()
        return ToolUiModel(
            id = dto.id.orEmpty(),
            name = title,
            nameAnnotated = buildHighLightString("工具: $title", dto.highlights),
            imageUrl = dto.imageUrl,
            pageUrl = dto.pageUrl
        )
    }

    fun toScienceVideoUiModel(dto: GlobalSearchResultPopularizationOfScienceData): VideoUiModel {
        val title = dto.name.orEmpty()
        // titleAnnotated keeps the raw name, markup included. descAnnotated uses a markup-stripped
        // copy when isRichText reports markup. A null name skips stripping and stays empty.
        val cleanTitle = if (dto.name != null && title.isRichText()) stripHtml(title) else title
        // rawData keeps the whole DTO alongside the mapped fields.
        return VideoUiModel(
            id = dto.id.orEmpty(),
            typeName = "名医科普",
            title = title,
            titleAnnotated = buildHighLightString(title, dto.highlights),
            descAnnotated = buildHighLightString(cleanTitle, dto.highlights),
            thumbImageUrl = dto.imageUrl,
            contentUrl = dto.contentUrl,
            rawData = dto
        )
    }

    /**
     * Follows the same steps as toScienceVideoUiModel. The differences are the image field
     * (imgUrl), the fixed type label and the added categoryId.
     */
    fun toGrowTutorialUiModel(dto: GlobalSearchResultGrowTutorialData): VideoUiModel {
        val title = dto.name.orEmpty()
        val cleanTitle = if (dto.name != null && title.isRichText()) stripHtml(title) else title
        return VideoUiModel(
            id = dto.id.orEmpty(),
            typeName = "成长教程",
            title = title,
            titleAnnotated = buildHighLightString(title, dto.highlights),
            descAnnotated = buildHighLightString(cleanTitle, dto.highlights),
            thumbImageUrl = dto.imgUrl,
            categoryId = dto.categoryId,
            contentUrl = dto.contentUrl,
            rawData = dto
        )
    }

    fun toSugarControlUiModel(dto: GlobalSearchResultSugarControlData): KnowledgeSugarUiModel {
        val title = dto.name.orEmpty()
        return KnowledgeSugarUiModel(
            id = dto.id.orEmpty(),
            name = title,
            nameAnnotated = buildHighLightString(title, dto.highlights),
            parentId = dto.parentId,
            imgUrl = dto.imgUrl
        )
    }

    fun toUserKnowledgeUiModel(dto: GlobalSearchResultUserKnowledgeData): KnowledgeCommunityUiModel {
        val title = dto.name.orEmpty()
        // Splits on commas and drops blank pieces without trimming, so "a,,b" gives [a, b] and "a,
        // b" gives [a, " b"]. A null labelName gives an empty list.
        val labels = dto.labelName?.split(",")?.filter { it.isNotBlank() } ?: emptyList()
        return KnowledgeCommunityUiModel(
            id = dto.id.orEmpty(),
            name = title,
            nameAnnotated = buildHighLightString(title, dto.highlights),
            imageUrl = dto.imageUrl,
            labels = labels
        )
    }

    fun toServicePackageUiModel(dto: GlobalSearchResultServicePackageData): ServicePackageUiModel {
        val title = dto.name.orEmpty()
        return ServicePackageUiModel(
            id = dto.id.orEmpty(),
            name = title,
            nameAnnotated = buildHighLightString(title, dto.highlights),
            imageUrl = dto.imageUrl,
            priceText = (dto.price ?: 0.0).toString(),
            isRecommend = dto.recommend == "1",
            categoryServiceId = dto.categoryServiceId
        )
    }

    /**
     * Each output list keeps the input order of its items. A page1 item of any other type falls
     * through the when and is dropped.
     */
    fun toComprehensiveResultUiModel(
        page1Data: List<BaseGlobalSearchResultData>,
        page2Data: List<BaseGlobalSearchResultData>?
    ): ComprehensiveResultUiModel {
        val tools = mutableListOf<ToolUiModel>()
        val scienceVideos = mutableListOf<VideoUiModel>()
        val growTutorials = mutableListOf<VideoUiModel>()
        val sugarControls = mutableListOf<KnowledgeSugarUiModel>()
        val userKnowledges = mutableListOf<KnowledgeCommunityUiModel>()
        val servicePackages = mutableListOf<ServicePackageUiModel>()

        page1Data.forEach {
            when (it) {
                is GlobalSearchResultToolData -> tools.add(toToolUiModel(it))
                is GlobalSearchResultPopularizationOfScienceData -> scienceVideos.add(toScienceVideoUiModel(it))
                is GlobalSearchResultGrowTutorialData -> growTutorials.add(toGrowTutorialUiModel(it))
                is GlobalSearchResultSugarControlData -> sugarControls.add(toSugarControlUiModel(it))
                is GlobalSearchResultUserKnowledgeData -> userKnowledges.add(toUserKnowledgeUiModel(it))
                is GlobalSearchResultServicePackageData -> servicePackages.add(toServicePackageUiModel(it))
            }
        }

        val page2Sugars = mutableListOf<KnowledgeSugarUiModel>()
        val page2Users = mutableListOf<KnowledgeCommunityUiModel>()
        // A null page2Data leaves both page-two lists empty. Page-two items of the other four
        // types are ignored.
        page2Data?.forEach {
            when (it) {
                is GlobalSearchResultSugarControlData -> page2Sugars.add(toSugarControlUiModel(it))
                is GlobalSearchResultUserKnowledgeData -> page2Users.add(toUserKnowledgeUiModel(it))
                else -> {}
            }
        }

        return ComprehensiveResultUiModel(
            tools = tools,
            scienceVideos = scienceVideos,
            growTutorials = growTutorials,
            sugarControls = sugarControls,
            userKnowledges = userKnowledges,
            servicePackages = servicePackages,
            page2SugarControls = page2Sugars,
            page2UserKnowledges = page2Users
        )
    }
}
