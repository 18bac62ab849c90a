/*
 * Renders a markdown table block as a column of rows: the header first, then each body row, all
 * sharing one column count so that the cells line up. Each row splits its width equally by weight.
 * Each row also takes the intrinsic min height of its tallest cell. Each cell draws only its own
 * top and left lines. The last column adds a right line and the last row adds a bottom line, so
 * the whole grid is outlined without doubled interior lines.
 */
package com.daltalix.kmp.ai.ui.markdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun MarkdownTableView(
    table: MarkdownBlock.TableBlock,
    textColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
    borderColor: Color = Color(0xFFEEEEEE),
    borderWidth: Dp = 1.dp,
) {
    // The column count is the widest of the header and any row, so shorter rows get blank filler
    // cells. For example, a header of 2 with rows of 3 and 1 gives 3. With no rows at all, it
    // falls back to the header size.
    val columnCount = maxOf(
        table.header.size,
        table.rows.maxOfOrNull { it.size } ?: 0
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header counts as the last row only when there are no body rows, and it then draws
        // the table's bottom border.
        MarkdownTableRow(
            cells = table.header,
            isHeader = true,
            isLastRow = table.rows.isEmpty(),
            columnCount = columnCount,
            textColor = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            borderColor = borderColor,
            borderWidth = borderWidth
        )
        table.rows.forEachIndexed { index, row ->
            MarkdownTableRow(
                cells = row,
                isHeader = false,
                isLastRow = index == table.rows.lastIndex,
                columnCount = columnCount,
                textColor = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                borderColor = borderColor,
                borderWidth = borderWidth
            )
        }
    }
}

@Composable
private fun MarkdownTableRow(
    cells: List<TableCell>,
    isHeader: Boolean,
    isLastRow: Boolean,
    columnCount: Int,
    textColor: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    borderColor: Color,
    borderWidth: Dp
) {
    // 每一行使用 weight 来弹性分列
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A missing cell renders an empty string, so every row still gets columnCount equal-weight
        // cells.
        repeat(columnCount) { columnIndex ->
            val cell = cells.getOrNull(columnIndex)
            val annotated = cell?.annotated ?: AnnotatedString("")
            val inlineMap: Map<String, InlineTextContent> = cell?.inlineMap ?: emptyMap()
            // fillMaxHeight, combined with the row's IntrinsicSize.Min height, stretches each cell
            // to the tallest one so that the vertical lines stay continuous. The border comes
            // before the padding, so it spans the full cell.
            Text(
                text = annotated,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .cellGridBorder(columnIndex == columnCount - 1, isLastRow, borderColor, borderWidth)
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                color = textColor,
                fontSize = fontSize,
                fontWeight = if (isHeader) FontWeight.Bold else fontWeight,
                lineHeight = fontSize * 1.5f,
                inlineContent = inlineMap
            )
        }
    }
}

/** 单元格四边描边：顶/左与外接边默认画；末列补右边；末行补底边。内部竖线由左边覆盖。 */
private fun Modifier.cellGridBorder(
    isLastInRow: Boolean,
    isLastRow: Boolean,
    color: Color,
    width: Dp
): Modifier = this.drawBehind {
    // Lines are inset by half the stroke so that they stay inside the cell. For example, 1dp at
    // density 2 gives a 2px stroke and a 1px inset, so a 100px-wide cell draws from x=1 to x=99.
    val stroke = width.toPx()
    val half = stroke / 2f
    val right = size.width - half
    val bottom = size.height - half

    // 顶边
    drawLine(color, Offset(half, half), Offset(right, half), stroke)
    // 左边
    drawLine(color, Offset(half, half), Offset(half, bottom), stroke)
    // 右边：只有末列补一条右边，与左边共同包围表格
    if (isLastInRow) {
        drawLine(color, Offset(right, half), Offset(right, bottom), stroke)
    }
    // 底边：只有末行补底边，内部横线由顶边接手代替
    if (isLastRow) {
        drawLine(color, Offset(half, bottom), Offset(right, bottom), stroke)
    }
}
