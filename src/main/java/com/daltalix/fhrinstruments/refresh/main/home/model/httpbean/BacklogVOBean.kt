/*
 * Models a backlog payload with two optional lists, monitoring items and contract items, both
 * parcelable. For a monitoring item, the color field holds JSON that getColor_2 parses once into
 * ColorBean and caches in a field left out of parceling. It then turns the pending-status color
 * strings into Compose colors.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import com.daltalix.common.utils.JsonUtils
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

data class BacklogVOBean(
    val monitorBacklogs: List<MonitorBacklogBean>?,
    val contractBacklogs: List<ContractBacklogBean>?
) {
    @Parcelize
    data class MonitorBacklogBean(
        val type: Int?,
        val mealType: Int?,
        val mealName: String?,
        val timeStamp: Long?,
        val monitorTime: String?,
        val imageUrl: String?,
        val color: String?,
        val courseId: String? = null, //疗程id
        val schemeId: String? = null, //计划id
        val medicineName: String? = null, //药品名
        val doseQuantity: Double? = null, //剂量
        val doseUnit: Int? = null, //剂量单位
        val usageMethod: String? = null, //给药方式
    ) : Parcelable {

        // 扩展字段，缓存从 color 解析出的颜色配置
        @IgnoredOnParcel
        private var colorBean: ColorBean? = null
        /**
         * Returns null when there is no pending status. Otherwise each color is parsed on its own,
         * and a missing or unparseable value gives null for that color only. For example,
         * "#FF0000" becomes opaque red.
         */
        fun getColor_2(): ComposeColorBean? {
            if (colorBean == null && !color.isNullOrBlank()) {
                try {
                    // If parsing throws, the cache stays null, so the next call parses the JSON
                    // again.
                    colorBean = JsonUtils.fromJson<ColorBean>(color)
                } catch (e:Exception) {

                }
            }
            // 没有待办状态的颜色配置时返回 null
            val pendingStatus = colorBean?.pendingStatus ?: return null
            return ComposeColorBean(
                taskNumberColor = try{Color(android.graphics.Color.parseColor(pendingStatus.taskNumberColor ?: ""))}catch (e:Exception){null},
                buttonTextColor = try{Color(android.graphics.Color.parseColor(pendingStatus.buttonTextColor ?: ""))}catch (e:Exception){null},
                buttonBorderColor = try{Color(android.graphics.Color.parseColor(pendingStatus.buttonBorderColor ?: ""))}catch (e:Exception){null},
                buttonBackgroundColor = try{ Color(android.graphics.Color.parseColor(pendingStatus.buttonBackgroundColor?.firstOrNull() ?: ""))}catch (E:Exception){null})
        }
        // 解析后的颜色值
        data class ComposeColorBean(
            val taskNumberColor: Color?,
            val buttonTextColor: Color?,
            val buttonBorderColor: Color?,
            val buttonBackgroundColor: Color?
        )
        // 颜色配置的数据结构
        data class ColorBean(
            val pendingStatus: ColorItemBean?,
            val doneStatus: ColorItemBean?
        )
        /**
         * Holds raw color strings in a form android.graphics.Color.parseColor accepts, such as
         * "#RRGGBB".
         */
        data class ColorItemBean(
            val taskNumberColor: String?,
            val buttonTextColor: String?,
            val buttonBorderColor: String?,
            val buttonBackgroundColor: List<String>?
        )
    }

    /**
     * Holds only an id and a creation time, both kept as strings.
     */
    @Parcelize
    data class ContractBacklogBean(
        val createTime: String?,
        val id: String?
    ) : Parcelable
}
