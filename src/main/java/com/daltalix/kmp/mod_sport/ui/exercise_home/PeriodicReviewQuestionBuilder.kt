/*
 * Builds the periodic review questions from an optional active scheme model. The Q5 answers are
 * read from its JSON assess snapshot. Those answers and the vip value decide whether a second
 * question follows the fixed first one. That question's title joins the labels of the selected
 * options other than E. Missing or unparsable data gives no selections, so only question 1 is
 * returned.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

object PeriodicReviewQuestionBuilder {

    fun build(model: ActiveSchemeModel?): List<PeriodicReviewQuestionItem> {
        val q5Selections = parseQ5Selections(model?.assessSnapshot)
        val showSecond = shouldShowSecondQuestion(
            vip = model?.vip,
            q5Selections = q5Selections
        )

        return buildList {
            add(question1)
            if (showSecond) {
                add(
                    PeriodicReviewQuestionItem(
                        id = 2,
                        text = buildSecondQuestionTitle(q5Selections)
                    )
                )
            }
        }
    }

    /**
     * A vip value of 1 hides the question. Otherwise it shows when any uppercased selection
     * differs from E. For example, ["e","a"] gives true and ["E"] gives false.
     */
    fun shouldShowSecondQuestion(vip: Int?, q5Selections: List<String>): Boolean {
        if (vip == 1) {
            return false
        }

        val normalizedSelections = q5Selections.map { it.uppercase() }
        if (normalizedSelections.isEmpty()) {
            return false
        }

        return normalizedSelections.any { it != Q5_SAFE_ONLY_OPTION }
    }

    /**
     * Unknown codes are dropped and duplicates merged, so ["a","A","X"] gives one label. If none
     * map, the list joined into the title is empty.
     */
    fun buildSecondQuestionTitle(q5Selections: List<String>): String {
        val symptomLabels = q5Selections
            .map { it.uppercase() }
            .filter { it != Q5_SAFE_ONLY_OPTION }
            .mapNotNull { q5OptionLabels[it] }
            .distinct()

        return "对于近期的${symptomLabels.joinToString("、")}，您是否得到缓解？"
    }

    fun parseQ5Selections(assessSnapshot: String?): List<String> {
        if (assessSnapshot.isNullOrBlank()) {
            return emptyList()
        }

        // Any decode failure, such as malformed JSON, returns an empty list instead of throwing.
        // Only the first entry keyed "Q5" counts.
        return runCatching {
            val items = json.decodeFromString<List<AssessSnapshotEntry>>(assessSnapshot)
            items.firstOrNull { it.key == "Q5" }?.value.parseQ5Value()
        }.getOrDefault(emptyList())
    }

    /**
     * Array elements that are not primitives are skipped, and a single primitive becomes a
     * one-item list. Null or objects give an empty list.
     */
    private fun JsonElement?.parseQ5Value(): List<String> {
        return when (this) {
            is JsonArray -> mapNotNull { element ->
                runCatching { element.jsonPrimitive.content }.getOrNull()
            }
            is JsonPrimitive -> listOf(content)
            else -> emptyList()
        }
    }
}

// Q5 option meaning "none of the listed symptoms"
private const val Q5_SAFE_ONLY_OPTION = "E"

private val q5OptionLabels = mapOf(
    "A" to "腰背酸痛",
    "B" to "肩颈疼痛",
    "C" to "下肢水肿",
    "D" to "腕管综合征"
)

private val question1 = PeriodicReviewQuestionItem(
    id = 1,
    text = "对于当前的运动强度，您的整体感觉是？",
    options = listOf("太轻松了，可以加量", "刚刚好，不累也不轻松", "有点累，但能坚持", "太累了，吃不消")
)

private val json = Json {
    ignoreUnknownKeys = true
}
