package com.daltalix.kmp.mod_profile.ui.theme

import androidx.compose.ui.graphics.Color
import com.daltalix.kmp.mod_profile.ui.profile.widget.isPlatformDialogDimmed

/**
 * 个人模块常量 - 颜色常量
 */
object ProfileColors {

    // ==================== 主题色 ====================

    /** 主色 */
    val primary: Color = Color(0xFFFF406F)

    /** 主色浅 */
    val primaryLight: Color = Color(0xFFFFEEF2)

    /** 辅助色 */
    val secondary: Color = Color(0xFFFF5B83)

    // ==================== 基础背景色 ====================

    /** 页面背景 - 浅灰 */
    val background: Color = Color(0xFFF1F3F5)

    /** 白色 */
    val white: Color = Color(0xFFFFFFFF)

    // ==================== 文字颜色 ====================

    /** 标题 - 黑 */
    val title: Color = Color(0xFFE5000000)

    /** 内容 - 深灰 */
    val content: Color = Color(0xFF352E30)

    /** 副内容 - 灰 */
    val subContent: Color = Color(0xFF4A4446)

    /** 次要文字 - 浅灰 */
    val secondaryText: Color = Color(0xFFACA6A8)

    /** 灰色提示 */
    val hint: Color = Color(0xFFCCCCCC)

    /** 禁用态 */
    val disabled: Color = Color(0xFFADADAD)

    // ==================== 分割线 ====================

    /** 分割线 - 最浅灰 */
    val divider: Color = Color(0xFFF2F2F2)

    /** 列表分割线 */
    val listDivider: Color = Color(0xFFF8F8F8)

    // ==================== 滚轮 ====================

    /** 滚轮中间项 */
    val wheelCenter: Color = Color(0xFF4A4446)

    /** 滚轮外侧项 */
    val wheelOut: Color = Color(0xFFCAC2C3)

    // ==================== 按钮区分线 ====================

    /** 按钮区分线 - 20% 黑 */
    val buttonDivider: Color = Color(0x33000000)

    // ==================== 背景蒙版 ====================

    /** 蒙版背景 - 平台弹窗已自带背景变暗时为透明，否则为 50% 黑 */
    val mask: Color = if (isPlatformDialogDimmed) Color.Transparent else Color(0x80000000)

    // ==================== 列表项/分组文字 ====================

    /** 浅灰背景 */
    val lightGrayBg: Color = Color(0xFFF8F8F9)

    /** 列表分组背景 */
    val listSectionBg: Color = Color(0xFFF9F8F8)

    /** 列表分组文字 */
    val sectionText: Color = Color(0xFF888485)

    /** 搜索框提示文字 */
    val searchHint: Color = Color(0xFFA6A9B3)

    /** 添加宝宝背景 */
    val addBabyBg: Color = Color(0xFFF2F2F2)

    // ==================== 必填/提示 ====================

    /** 必填标志 - 红色 */
    val required: Color = Color(0xFFFC524D)

    // ==================== 其他 ====================

    /** 半透明内容文字 */
    val textContent60: Color = Color(0x90000000)

    // ==================== 对话框文字 ====================

    val dialogTitle: Color = Color(0xFF333333)
    /**
     * Fully opaque grey, lighter than dialogTitle: each channel is 0x66 here and 0x33 there.
     */
    val dialogCancel: Color = Color(0xFF666666)
    /**
     * Same value as wheelOut, 0xFFCAC2C3. Keep the two in step by hand if they should match.
     */
    val dialogTitleLight: Color = Color(0xFFCAC2C3)

    // ==================== 尺子刻度线 ====================

    val rulerLine: Color = Color(0x80222222)

    // ==================== 风险因素 ====================

    val riskLow: Color = Color(0xFF60D699)
    /**
     * The risk level colors all have alpha 0xFF, so they are fully opaque and show no background
     * through.
     */
    val riskNormal: Color = Color(0xFFFBAB2D)
    /**
     * Same ARGB value as required, 0xFFFC524D. They are separate constants, so changing one does
     * not change the other; edit both if they should stay equal.
     */
    val riskHigh: Color = Color(0xFFFC524D)
    val riskInfectious: Color = Color(0xFFAE79FF)
}
