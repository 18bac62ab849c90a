/*
 * Shows a dialog where the user picks exactly one fetal position and any number of labels per
 * report dimension, adds a free-text remark, and then confirms or cancels. The fetal position
 * options come once from a dictionary lookup cached in modelMap. Dimension labels are read from
 * the passed config and written back into it on every click. The caller therefore receives the
 * same mutated config object on confirm, along with the remark text. LabelItem draws every chip,
 * and each group's click handler decides whether the group behaves as single-select or
 * multi-select.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.bean.ScoreLabels
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.common.utils.toast

/** 西贝报告—评估对话框参数配置数据源 */
private val modelMap: List<ScoreLabels>? by lazy {
    // Runs lazily, once per process, on first access, so every dialog instance shares this list. A
    // null dictionary result leaves modelMap null, which the dialog turns into an empty position
    // list.
    getDictionaryChildrenByID("1930157163008729090")?.map { ScoreLabels(it.value, it.name) }
}


/** 西贝报告—评估对话框 */
@Composable
fun FhrMonitorXibeiEvaluationDialogUI(
    config: MkServiceConfigVO?,
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: (vo: MkServiceConfigVO, remarks: String) -> Unit
) {

    // 本次胎方位数据
    val fetusPositionData = remember {
        // toList gives this dialog its own list. Selection replaces entries through copy(), so the
        // shared cached ScoreLabels objects are never changed. There is no remember key, so a
        // selection lasts across recompositions but is lost once the dialog leaves composition.
        mutableStateOf(modelMap?.toList() ?: listOf())
    }

    // Dismissal from outside the card (back press or an outside tap) only calls onDismissRequest,
    // never onCancel.
    Dialog(onDismissRequest = { onDismissRequest() }) {
        Card(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .wrapContentHeight(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // 备注
            val remarks = remember { mutableStateOf("") }
            // The outer column holds the title, the scrollable body and the button row, in that
            // order.
            Column(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "上传数据",
                    fontSize = 16.sp,
                    color = Color(0xFF352E30),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = 10.dp)
                )

                // 评估参数文字区域
                Column(
                    modifier = Modifier
                        .weight(1f, false)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // 本次胎方位
                    val currentFetalPosition = buildAnnotatedString {
                        // The red asterisk marks the fetal position as required; the confirm
                        // button enforces this.
                        withStyle(style = SpanStyle(color = Color.Red)) {
                            append("*")
                        }
                        withStyle(style = SpanStyle(color = Color(0xE6000000))) {
                            append("本次胎方位")
                        }
                    }
                    Text(
                        text = currentFetalPosition,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(vertical = 14.dp)
                    )
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // 单选：只保留当前点击的标签为选中
                        fetusPositionData.value?.forEach { item ->
                            LabelItem(item, true) {
                                // Each click rebuilds the whole list so that only the clicked
                                // entry is checked. With A, B, C and B checked, clicking C gives A
                                // false, B false and C true. Clicking the chip that is already
                                // selected keeps it selected, so the position can be changed but
                                // not cleared.
                                fetusPositionData.value = fetusPositionData.value.map { scoreModel ->
                                    scoreModel.copy(isCheck = scoreModel == item)
                                }
                            }
                        }
                    }

                    // 报告配置参数
                    config?.dimensionVOList?.forEach { item ->
                        val title = item.name ?: ""
                        Text(
                            text = title,
                            fontSize = 14.sp,
                            color = Color(0xE6000000),
                            modifier = Modifier.padding(top = 20.dp, bottom = 12.dp)
                        )
                        // 标签
                        val mutableScoreLabels = remember(item) {
                            // Keyed on item, so each dimension keeps its own chip state. A fresh
                            // state is built from item.scoreLabels only when a different dimension
                            // object takes this slot.
                            mutableStateOf(item.scoreLabels?.toList() ?: listOf())
                        }
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // 多选：切换当前点击标签的选中状态，并写回配置
                            mutableScoreLabels.value?.forEachIndexed { currentRowIndex, label ->
                                LabelItem(label, false) {
                                    // Only the tapped index flips, and the other labels are kept
                                    // as they are. With chips [on, off, off], tapping index 1
                                    // gives [on, on, off].
                                    val newLabels = mutableScoreLabels.value.mapIndexed { index, scoreModel ->
                                        if (index == currentRowIndex) scoreModel.copy(isCheck = !scoreModel.isCheck) else scoreModel
                                    }
                                    // Setting the state value is what recomposes the chips.
                                    // Mutating item alone would not redraw anything, because item
                                    // is not Compose state.
                                    mutableScoreLabels.value = newLabels
                                    // Writes the new selection straight into the caller's config,
                                    // so the change persists even if the dialog is cancelled. A
                                    // new ArrayList is stored because the property holds an
                                    // ArrayList rather than the read-only list built by
                                    // mapIndexed.
                                    item.scoreLabels = ArrayList(newLabels)
                                }
                            }
                        }
                    }

                    // 备注
                    OutlinedTextField(
                        value = remarks.value,
                        onValueChange = {
                            remarks.value = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp)
                            .heightIn(min = 80.dp),
                        placeholder = {
                            Text(text = "请输入备注")
                        },
                        shape = RoundedCornerShape(8.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = Color(0xFFFF406F),
                            unfocusedBorderColor = Color(0xFFF0F0F0)
                        )
                    )
                }

                // 按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 22.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // 取消
                    Button(
                        onClick = {
                            if (onCancel != null) {
                                // The cancel callback runs first, and the dialog is then dismissed
                                // in the same click.
                                onCancel()
                            }
                            onDismissRequest()
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(38.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF1F2F2)),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Text(
                            text = "取消",
                            color = Color(0xff2B2B30),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // 开始分析
                    Button(
                        onClick = {
                            if (config != null) {
                                // find returns the first checked entry. The single-select handler
                                // keeps at most one checked, so this is the chosen position.
                                val currentFetalPosition = fetusPositionData.value.find {
                                    it.isCheck
                                }
                                // Confirmation needs a chosen position. The dimension labels and
                                // the remark may be left empty.
                                if (currentFetalPosition != null) {
                                    // The caller reads the chosen position from fPosition.
                                    config.fPosition = currentFetalPosition.id?.toIntOrNull()
                                    // The dialog is dismissed before onConfirm runs. onConfirm
                                    // then gets the config, already updated with fPosition and the
                                    // dimension selections, together with the current remark text,
                                    // which may be empty.
                                    onDismissRequest()
                                    onConfirm(config, remarks.value)
                                } else {
                                    // Shown when no position chip is checked.
                                    toast("请选择本次胎方位")
                                }
                            } else {
                                // With a null config there is nothing to write the position into,
                                // so the dialog stays open and shows the same prompt.
                                toast("请选择本次胎方位")
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(38.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF406F)),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Text(
                            text = "开始分析",
                            fontSize = 14.sp,
                            color = Color(0xFFFFFFFF),
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }

}

/**
 * Draws one selectable chip whose colours follow label.isCheck. The click is passed straight to
 * the caller, which owns the selection rule and the state update. The chip has no state of its
 * own, so it redraws only when the caller hands it an updated ScoreLabels.
 */
@Composable
/** 标签 */
fun LabelItem(label: ScoreLabels, isSingleSelect: Boolean, onClick: () -> Unit) {
    // The background comes before clickable and padding in the modifier chain, so the tinted
    // rounded area and the touch area both include the inner padding.
    Box(
        modifier = Modifier
            .background(
                if (label.isCheck) Color(0x1AFF406F) else Color(0xFFF1F2F2),
                RoundedCornerShape(16.dp)
            )
            .clickable {
                onClick()
            }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A null label text shows as an empty chip that can still be clicked.
        Text(
            text = label.label ?: "",
            color = Color(if (label.isCheck) 0xFFFF406F else 0xFF4A4446),
            fontSize = 10.sp
        )
    }

}
