/*
 * Turns a backlog bean into a flat list of home to-do tasks, and passes task completion and
 * contract lookups through to the home repository. mapBacklogToTasks emits contract entries first,
 * then monitor entries whose type code is known, each group in input order. For monitor entries it
 * builds subtitle text, looks up dose unit names in an optional dictionary, and reads button
 * colors from a JSON string. The medication completion method builds a save request from task
 * fields and the current time. The time and color helpers catch exceptions and fall back to an
 * empty string or nulls.
 */
package com.daltalix.kmp.mod_home.usecase

import com.daltalix.kmp.mod_home.bean.BacklogVOBean
import com.daltalix.kmp.mod_home.bean.HomeSaveSportDietRequest
import com.daltalix.kmp.mod_home.bean.HomeTodoTask
import com.daltalix.kmp.mod_home.bean.HomeTodoTaskType
import com.daltalix.kmp.mod_home.bean.UpdateContractResult
import com.daltalix.kmp.mod_home.repository.HomeRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 首页代办任务用例
 * 负责从 backlog 中过滤状态的任务并映射为 HomeTodoTask
 */
class GetHomeTodoListUseCase(
    private val repository: HomeRepository,
    private val dictionaryRepository: DictionaryRepository? = null
) {

    /**
     * ignoreUnknownKeys lets color JSON with extra fields still parse; only parseColorsFromJson
     * uses this instance.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * 从本地 backlog 中过滤并映射任务
     */
    fun mapBacklogToTasks(backlog: BacklogVOBean?): List<HomeTodoTask> {
        // A null backlog is not an error; the home list is simply empty.
        if (backlog == null) return emptyList()

        // All contract tasks are added before any monitor task, so contracts always lead the list.
        val tasks = mutableListOf<HomeTodoTask>()

        // 1. 合同任务 (contractBacklogs)
        backlog.contractBacklogs?.forEachIndexed { index, contract ->
            tasks.add(
                HomeTodoTask(
                    id = contract.id ?: "",
                    uniqueKey = "contract_${if (contract.id != null) contract.id else index}",
                    taskType = HomeTodoTaskType.CONTRACTS,
                    title = HomeTodoTaskType.CONTRACTS.defaultTitle,
                    subtitle = "",
                    timeText = contract.createTime ?: "",
                    btnText = HomeTodoTaskType.CONTRACTS.defaultBtnText,
                    jumpUrl = HomeTodoTaskType.CONTRACTS.defaultJumpUrl
                )
            )
        }

        // 2. 长期任务和日常任务 (monitorBacklogs)
        // 过滤：跳过 UNKNOWN 类型的任务
        backlog.monitorBacklogs?.forEachIndexed { index, monitor ->
            val taskType = HomeTodoTaskType.fromTypeCode(monitor.type)
            
            // Skipped entries still use up an index, so the index in uniqueId is the position in
            // monitorBacklogs, not in the output list.
            if (taskType != HomeTodoTaskType.UNKNOWN) {
                val typeCode = monitor.type
                // AI_DOCTOR_ADVICE uses only schemeId, or empty if it is missing. Other types fall
                // back from schemeId to courseId, then to "type_timeStamp" or "type_index". For
                // example, type 3 with no ids and no timeStamp at index 2 gives "3_2".
                val schemeId = when (taskType) {
                    HomeTodoTaskType.AI_DOCTOR_ADVICE -> monitor.schemeId ?: ""
                    else -> monitor.schemeId ?: monitor.courseId ?: "${typeCode}_${monitor.timeStamp ?: index}"
                }
                // The index fallback only feeds uniqueId; the task's timeStamp field keeps the raw
                // nullable value.
                val timeStamp = monitor.timeStamp ?: index
                
                // 长期任务标题处理：AI 医生建议使用 mealName，其他使用默认标题
                val title = when (taskType) {
                    // An AI doctor advice entry with no mealName gets an empty title, not the
                    // default.
                    HomeTodoTaskType.AI_DOCTOR_ADVICE -> monitor.mealName ?: ""
                    else -> taskType.defaultTitle
                }
                
                // 长期任务时间和数量处理
                val content = when (taskType) {
                    // A missing timeStamp leaves a trailing space, for example "Name " rather than
                    // "Name 13:30".
                    HomeTodoTaskType.AI_DOCTOR_ADVICE -> {
                        // 格式化为 "服药名称 13:30"
                        val timeText = monitor.timeStamp?.let { formatTimeHHmm(it) } ?: ""
                        "${monitor.medicineName ?: ""} $timeText"
                    }
                    HomeTodoTaskType.MEDICATION -> {
                        // 格式化为 "服药名称·剂量单位·服药方法 时间"
                        val medicineName = monitor.medicineName ?: ""
                        // Whole doses are shown without a decimal part, so 2.0 is "2" and 1.5 stays "1.5".
                        val doseQuantity = monitor.doseQuantity?.let {
                            if (it.toDouble() % 1.0 == 0.0) it.toLong().toString() else it.toString()
                        } ?: ""
                        val timeText = monitor.timeStamp?.let { formatTimeHHmm(it) } ?: ""
                        
                        // 通过 monitor.doseUnit.toString() 匹配字典项获取单位名称，标准化处理
                        val doseUnitConstant = "1382234128262500352"
                        // Fetches the dictionary list for a fixed id and matches each item's value
                        // against doseUnit's string form. A null repository, a missing list, a
                        // null doseUnit or no match all leave the unit name empty.
                        val doseUnitName = dictionaryRepository?.getDictionaryById(doseUnitConstant)?.let { dictList ->
                            dictList.find { it.value == monitor.doseUnit?.toString() }?.name
                        } ?: ""
                        
                        // Missing parts stay empty around the separators, so a task with only a
                        // name and time becomes "Name·· 08:00".
                        val usageMethod = monitor.usageMethod ?: ""
                        "${medicineName}·${doseQuantity}${doseUnitName}·${usageMethod} $timeText"
                    }
                    else -> monitor.mealName ?: ""
                }
                
                // 仅当任务类型为 EXERCISE 且 courseId 不为空时，设置特殊路由
                val specialRoute = if (
                    taskType == HomeTodoTaskType.EXERCISE && !monitor.courseId.isNullOrBlank()
                ) {
                    "course_player"
                } else {
                    // Null keeps the default jumpUrl; a custom route is set only for exercise
                    // tasks that have a non-blank courseId.
                    null
                }
                // Each color is null on its own when it is missing or invalid, so a partial JSON
                // still sets the colors it has.
                val parsedColors = parseColorsFromJson(monitor.color)
                
                // 构建 uniqueId: typeCode_schemeId_timeStamp_position
                val uniqueId = "${typeCode}_${schemeId}_${timeStamp}_${index}"
                
                // id holds the derived schemeId fallback, while the schemeId field keeps the raw,
                // possibly null, value.
                tasks.add(
                    HomeTodoTask(
                        id = schemeId,
                        uniqueKey = uniqueId,
                        taskType = taskType,
                        title = title,
                        subtitle = content,
                        timeText = monitor.monitorTime ?: "",
                        mealTypeText = monitor.mealName,
                        btnText = taskType.defaultBtnText,
                        jumpUrl = taskType.defaultJumpUrl,
                        customJumpUrl = specialRoute,
                        schemeId = monitor.schemeId,
                        medicineName = monitor.medicineName,
                        doseQuantity = monitor.doseQuantity,
                        doseUnit = monitor.doseUnit,
                        usageMethod = monitor.usageMethod,
                        timeStamp = monitor.timeStamp,
                        courseId = monitor.courseId,
                        originData = monitor,
                        taskNumberColor = parsedColors.taskNumberColor,
                        btnTextColor = parsedColors.buttonTextColor,
                        btnBorderColor = parsedColors.buttonBorderColor,
                        btnBgColor = parsedColors.buttonBackgroundColor
                    )
                )
            }
        }

        // Contract tasks come first, then the kept monitor tasks, each in source order.
        return tasks
    }

    /**
     * 完成日常用药任务
     * 调用 saveSportDietData 接口
     */
    fun completeMedicationTask(task: HomeTodoTask): Flow<ApiResult<String>> {
        // One clock read feeds beginTime, endTime and the fallback timestamp, so all three match.
        val currentTimeMs = Clock.System.now().toEpochMilliseconds()
        // With no task timestamp, planDoseTime becomes the current local time of day.
        val timeStamp = task.timeStamp ?: currentTimeMs
        val recordTime = formatTimeHHmm(timeStamp)
        
        // beginTime and endTime both come from the same current-millisecond value.
        val request = HomeSaveSportDietRequest(
            beginTime = currentTimeMs.toString(),
            endTime = currentTimeMs,
            businessId = 10,
            data = listOf(
                HomeSaveSportDietRequest.HomeSaveSportDietItem(
                    planId = task.schemeId,
                    name = task.medicineName,
                    type = 2,
                    unit = task.doseUnit,
                    quantity = task.doseQuantity,
                    usageType = 2,
                    planDoseTime = recordTime
                )
            )
        )
        // The repository's Flow is returned as is; this method does no error mapping.
        return repository.saveSportDietData(request)
    }

    /**
     * 完成常规任务
     * 调用 completeRExecutableRecord 接口
     */
    fun completeRegularTask(taskId: String): Flow<ApiResult<Boolean>> {
        // Passes the id straight through; the caller chooses which id, such as the task's id, to
        // send.
        return repository.completeRExecutableRecord(taskId)
    }

    /**
     * 获取合同详情
     */
    fun getContractDetail(contractId: String): Flow<ApiResult<UpdateContractResult>> {
        // Delegates directly to the repository with no caching.
        return repository.getContractById(contractId)
    }

    /**
     * 格式化时间戳为 HH:mm
     */
    private fun formatTimeHHmm(epochMs: Long): String {
        // Formats in the device's current time zone, so the same epoch value can show different
        // hours on different devices; for example, 0 ms in UTC gives "00:00". Any conversion
        // exception yields an empty string.
        return try {
            val instant = Instant.fromEpochMilliseconds(epochMs)
            val localDateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())
            "${localDateTime.hour.toString().padStart(2, '0')}:${localDateTime.minute.toString().padStart(2, '0')}"
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * All-null defaults mean no override, so the UI keeps its own colors.
     */
    private data class ParsedColors(
        val taskNumberColor: Long? = null,
        val buttonTextColor: Long? = null,
        val buttonBorderColor: Long? = null,
        val buttonBackgroundColor: Long? = null
    )

    private fun parseColorsFromJson(jsonStr: String?): ParsedColors {
        /**
         * A null or blank input skips parsing and returns all nulls.
         */
        if (jsonStr.isNullOrBlank()) return ParsedColors()
        return try {
            // If the root or pendingStatus is not a JSON object, or a color value is not a
            // primitive, the access throws. The outer catch then returns all nulls, not a partial
            // result.
            val root = json.parseToJsonElement(jsonStr).jsonObject
            val pendingStatus = root["pendingStatus"]?.jsonObject
            ParsedColors(
                taskNumberColor = parseHexColor(pendingStatus?.get("taskNumberColor")?.jsonPrimitive?.content),
                buttonTextColor = parseHexColor(pendingStatus?.get("buttonTextColor")?.jsonPrimitive?.content),
                buttonBorderColor = parseHexColor(pendingStatus?.get("buttonBorderColor")?.jsonPrimitive?.content),
                buttonBackgroundColor = parseHexColor(
                    pendingStatus?.get("buttonBackgroundColor")?.let { element ->
                        // 后端可能传数组或字符串，去掉外层方括号和引号后取值
                        try {
                            // An array ["#FF0000"] prints as [\"#FF0000\"], which becomes #FF0000
                            // once the brackets and quotes are stripped; a plain string only loses
                            // its quotes. A multi-element array keeps its inner commas and quotes,
                            // so parseHexColor rejects it by length.
                            element.toString().removeSurrounding("[", "]").removeSurrounding("\"").trim()
                        } catch (_: Exception) {
                            null
                        }
                    }
                )
            )
        } catch (_: Exception) {
            ParsedColors()
        }
    }

    /**
     * Returns a color value that always includes an alpha byte, or null for input it cannot read.
     */
    private fun parseHexColor(colorStr: String?): Long? {
        if (colorStr.isNullOrBlank()) return null
        val cleanHex = colorStr.trim().removePrefix("#")
        return try {
            when (cleanHex.length) {
                // Six digits get full opacity: "FF0000" becomes 0xFFFF0000.
                6 -> cleanHex.toLong(16) or 0xFF000000L
                // Eight digits are used as written, so the first pair lands in the top byte.
                8 -> cleanHex.toLong(16)
                else -> null
            }
        } catch (_: Exception) {
            // Non-hex characters make toLong throw; they end up here as null, the same as a wrong
            // length.
            null
        }
    }
}
