/*
 * Renders a read-only diagnostics page, and outside debug builds it first asks for a code.
 * DebugInfoScreen keeps three remembered states: an unlocked flag, the dialog's visibility and the
 * typed code. The unlocked flag starts from isDebug(), and handleVerify is the only place that
 * later sets it to true, after DebugAuthManager.verify succeeds. While locked, the function draws
 * the dialog and a lock placeholder and returns early. Once unlocked, it reads network, runtime,
 * user and pregnancy-profile values from host bridges, turning failures or blanks into "--", and
 * lays them out as four DebugCard groups of DebugItemRow entries. Tapping a row sends that row's
 * copy text through onCopyText.
 */
package com.daltalix.kmp.overseas.ui.page.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.net.TokenProvider
import com.daltalix.kmp.overseas.utils.Constant
import route.LocalNavController

/** 卡片容器组件，统一展示调试分组块样式 */
@Composable
private fun DebugCard(
    title: String,
    content: @Composable () -> Unit,
) {
    // clip comes before background so the white fill follows the 12dp rounded corners, and padding
    // comes after background so the 16dp inset sits inside the white area rather than around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        // The caller's rows and dividers are emitted into this same Column, so they stack under
        // the title in call order with top alignment.
        content()
    }
}

/** 调试项行组件，展示单项信息并支持"点击复制"到剪贴板 */
@Composable
private fun DebugItemRow(
    label: String,
    value: String,
    onClick: () -> Unit,
) {
    // clickable is applied before padding, so the tappable area includes the 10dp vertical padding
    // and not just the text height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF333333),
        )
        // The spacer guarantees a 12dp gap, and the value Text below uses weight(1f, fill = false)
        // so a long value is limited to the remaining width and wraps, while a short one keeps its
        // natural width and is pushed right by SpaceBetween.
        Spacer(modifier = Modifier.width(12.dp))
        // 值文本靠右排布，数据为空时显示为浅灰色
        Text(
            text = value,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            color = if (value == "--") Color(0xFFBBBBBB) else Color(0xFF666666),
            modifier = Modifier.weight(1f, fill = false),
        )
    }
}

/** 分隔线组件，统一调试项间分割样式 */
@Composable
private fun DebugItemDivider() {
    // A thin light-grey line placed between rows within a card, never after the last row.
    HorizontalDivider(
        color = Color(0xFFF0F0F0),
        thickness = 0.5.dp,
    )
}

/**
 * 调试与环境只读信息页面。
 *
 * 非调试包下需先输入指令验证通过后才展示调试信息。
 */
@Composable
fun DebugInfoScreen() {
    // Used as the remember key for onCopyText, so the copy lambda is rebuilt if the clipboard
    // manager instance changes.
    val clipboardManager = LocalClipboardManager.current
    // May be null; the lock screen checks it before offering a back button.
    val navController = LocalNavController.current
    // isDebug() is read on every recomposition, but the two remember blocks below only use its
    // value from the first composition.
    val isDebugTag = com.daltalix.kmp.overseas.utils.isDebug()
    // Debug builds start unlocked with the dialog hidden, and other builds start locked with the
    // dialog shown. Because plain remember is used, an unlock lasts only while this screen stays
    // in the composition.
    val isUnlockedState = remember { mutableStateOf(isDebugTag) }

    val showPasswordDialog = remember { mutableStateOf(!isDebugTag) }
    val passwordInput = remember { mutableStateOf("") }

    // 验证指令的核心逻辑
    val handleVerify = remember {
        {
            // Surrounding whitespace is dropped before checking, so "  abc " is verified as "abc",
            // and a whitespace-only entry counts as empty: it shows the prompt toast and never
            // reaches verify.
            val inputCode = passwordInput.value.trim()
            if (inputCode.isEmpty()) {
                com.daltalix.kmp.overseas.utils.toast.toast("请输入指令")
            } else {
                val success = com.daltalix.kmp.overseas.ui.page.debug.DebugAuthManager.verify(inputCode)
                if (success) {
                    // Setting the flag makes the next recomposition skip the lock branch. The
                    // dialog is hidden in the same step, and the typed code is left in
                    // passwordInput.
                    isUnlockedState.value = true
                    showPasswordDialog.value = false
                    com.daltalix.kmp.overseas.utils.toast.toast("指令验证通过")
                } else {
                    // A wrong code keeps the dialog open with the text still in the field, so the
                    // user can edit it and retry.
                    com.daltalix.kmp.overseas.utils.toast.toast("指令错误，请重新输入")
                }
            }
        }
    }

    // 指令验证弹窗
    if (showPasswordDialog.value) {
        // Dismissing, whether by tapping outside, pressing back or pressing cancel, only hides the
        // dialog. The screen stays locked, and the lock page's button reopens it with the previous
        // input still filled in.
        AlertDialog(
            onDismissRequest = { showPasswordDialog.value = false },
            title = {
                Text(text = "调试指令验证")
            },
            text = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(
                        text = "当前处于正式环境，请输入指令以查看调试信息：",
                        fontSize = 14.sp,
                        color = Color(0xFF666666),
                    )
                    // The keyboard's Done action calls the same handleVerify as the confirm
                    // button, so both paths apply the same empty check and verification.
                    OutlinedTextField(
                        value = passwordInput.value,
                        onValueChange = { passwordInput.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(text = "请输入调试指令") },
                        shape = RoundedCornerShape(8.dp),
                        keyboardOptions = KeyboardOptions(imeAction = androidx.compose.ui.text.input.ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { handleVerify() }),
                        singleLine = true,
                    )
                }
            },
            confirmButton = {
                Button(
                    onClick = { handleVerify() },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                    ),
                ) {
                    Text(text = "确认")
                }
            },
            dismissButton = {
                OutlinedButton(
                    onClick = { showPasswordDialog.value = false },
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Text(text = "取消")
                }
            },
        )
    }

    // The locked branch depends only on isUnlockedState. Hiding the dialog alone never reveals the
    // data below.
    if (!isUnlockedState.value) {
        // 未解锁状态的锁定提示页
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF7F8FA))
                .padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Text(text = "🔒", fontSize = 48.sp)
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = "调试信息已锁定",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333),
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "正式环境下需输入指令方可查看",
                    fontSize = 14.sp,
                    color = Color(0xFF888888),
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The only way back into the dialog after it has been dismissed.
                Button(
                    onClick = { showPasswordDialog.value = true },
                    modifier = Modifier.fillMaxWidth().height(44.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                    ),
                ) {
                    Text(text = "输入指令")
                }
                // The back button appears only when a nav controller is provided through
                // LocalNavController.
                if (navController != null) {
                    Spacer(modifier = Modifier.height(12.dp))
                    OutlinedButton(
                        onClick = { navController.popBackStack() },
                        modifier = Modifier.fillMaxWidth().height(44.dp),
                        shape = RoundedCornerShape(8.dp),
                    ) {
                        Text(text = "返回")
                    }
                }
            }
        }
        // Because of this return, the clipboard lambda and every host-bridge, Koin and token read
        // below run only after unlocking.
        return // 未验证通过，提前退出，不渲染真实调试页面的内容
    }

    // --- 以下是已解锁状态的真实内容 ---

    // 动作：复制功能，将传入的文本复制到系统剪贴板
    val onCopyText = remember(clipboardManager) {
        { label: String, text: String ->
            if (text.isNotBlank() && text != "--") {
                // The guard above skips blank text and the "--" placeholder, so tapping a row
                // whose value is missing neither touches the clipboard nor shows a toast. For
                // example, an appVersion that resolved to "--" copies nothing.
                clipboardManager.setText(AnnotatedString(text))
                com.daltalix.kmp.overseas.utils.toast.toast("已复制 $label 到剪贴板")
            }
        }
    }


    // The background is applied before verticalScroll so it fills the viewport, and the padding is
    // applied after it so the insets scroll with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F8FA)) // 调试面板特有的浅灰背景
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Read once per composition. Every row in this card and its copy action use this same
        // snapshot.
        val currentNetType = com.daltalix.kmp.overseas.utils.Constant.currentNetType
        DebugCard(
            title = "1. 网络与多服务 Host 配置",
        ) {
            // The displayed text also includes the numeric value, but tapping copies only
            // typeName.
            DebugItemRow(
                label = "当前环境",
                value = "${currentNetType.typeName} (value: ${currentNetType.value})",
                onClick = { onCopyText("当前环境", currentNetType.typeName) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "API 网关 Host",
                value = currentNetType.host,
                onClick = { onCopyText("API 网关 Host", currentNetType.host) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "AI 智能服务 Host",
                value = currentNetType.aihost,
                onClick = { onCopyText("AI 智能服务 Host", currentNetType.aihost) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "H5 业务 Host",
                value = currentNetType.h5host,
                onClick = { onCopyText("H5 业务 Host", currentNetType.h5host) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "WebSocket Host",
                value = currentNetType.wshost,
                onClick = { onCopyText("WebSocket Host", currentNetType.wshost) },
            )
            Spacer(modifier = Modifier.height(12.dp))
            // 请求宿主打开网络环境切换页
            Button(
                onClick = {
                    val triggered = com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator.open(
                        com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute(
                            "switch_net_type",
                        ),
                    )
                    if (!triggered) {
                        // open reports whether a handler took the request. On false, only this
                        // toast appears and the screen stays as it is.
                        com.daltalix.kmp.overseas.utils.toast.toast("宿主未注册 switch_net_type 路由处理")
                    }
                },
                modifier = Modifier.fillMaxWidth().height(42.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                ),
            ) {
                Text(text = "切换网络环境")
            }
        }

        // Supplies both the platform row's name and the isAndroid check that gates the
        // capture-console button.
        val platformApi = com.daltalix.kmp.overseas.utils.getPlatform()
        // Each header value follows the same chain: a thrown exception becomes null through
        // getOrNull, a null or blank string is dropped by takeUnless, and either case ends as
        // "--". So "" and a failing call both display "--".
        val appVersion = runCatching { com.daltalix.kmp.overseas.utils.HttpHeaderBridge.getAppVersion() }
            .getOrNull()
            .takeUnless { it.isNullOrBlank() }
            ?: "--"
        val deviceInfo = runCatching { com.daltalix.kmp.overseas.utils.HttpHeaderBridge.getDeviceInformation() }
            .getOrNull()
            .takeUnless { it.isNullOrBlank() }
            ?: "--"
        val registerSource = runCatching { com.daltalix.kmp.overseas.utils.HttpHeaderBridge.getRegisterSource() }
            .getOrNull()
            .takeUnless { it.isNullOrBlank() }
            ?: "--"
        DebugCard(
            title = "2. 运行与调试状态",
        ) {
            // The row displays "DEBUG (调试包)" or "RELEASE (发布包)", but the copied text is just
            // "DEBUG" or "RELEASE".
            DebugItemRow(
                label = "构建模式",
                value = if (com.daltalix.kmp.overseas.utils.isDebug()) "DEBUG (调试包)" else "RELEASE (发布包)",
                onClick = { onCopyText("构建模式", if (com.daltalix.kmp.overseas.utils.isDebug()) "DEBUG" else "RELEASE") },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "运行平台",
                value = platformApi.name,
                onClick = { onCopyText("运行平台", platformApi.name) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "宿主 App 版本",
                value = appVersion,
                onClick = { onCopyText("宿主 App 版本", appVersion) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "设备信息",
                value = deviceInfo,
                onClick = { onCopyText("设备信息", deviceInfo) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "注册渠道",
                value = registerSource,
                onClick = { onCopyText("注册渠道", registerSource) },
            )
            DebugItemDivider()

            // Shows the enableLog value as read during this composition. Tapping copies "true" or
            // "false", which passes the copy guard because neither is blank.
            DebugItemRow(
                label = "日志输出 (Logger)",
                value = if (com.daltalix.kmp.overseas.utils.Logger.enableLog) "已开启" else "已关闭",
                onClick = { onCopyText("日志输出", com.daltalix.kmp.overseas.utils.Logger.enableLog.toString()) },
            )
            // The button to open the network capture console is added only when the platform
            // reports Android. Elsewhere the card ends at the logger row.
            if (platformApi.isAndroid) {
                Spacer(modifier = Modifier.height(12.dp))
                OutlinedButton(
                    onClick = { com.daltalix.kmp.overseas.net.LaunchWiretapConsole() },
                    modifier = Modifier.fillMaxWidth().height(42.dp),
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Text(text = "打开网络抓包控制台")
                }
            }
        }

        // A failing bridge call leaves userInfo null, so all three user fields fall through to
        // "--".
        val userInfo = runCatching { com.daltalix.kmp.overseas.utils.HostProfileBridge.getUserInfo() }.getOrNull()
        val userId = userInfo?.id?.takeIf { it.isNotBlank() } ?: "--"
        val userMobile = userInfo?.mobile?.takeIf { it.isNotBlank() } ?: "--"
        // The nickname is preferred. chineseName is used only when the nickname is null or blank,
        // and "--" is used when both are.
        val userNickname = userInfo?.nickname?.takeIf { it.isNotBlank() }
            ?: userInfo?.chineseName?.takeIf { it.isNotBlank() }
            ?: "--"
        // Only the first 24 characters are displayed, followed by "...", while tapping copies the
        // full token. A blank token shows "--" and copies nothing.
        val accessToken = com.daltalix.kmp.overseas.utils.Constant.token
        // The Koin root scope is queried for an optional TokenProvider. A missing definition or
        // any exception from the lookup leaves tokenProvider null.
        val tokenProvider =
            runCatching { Constant.getKoin().scopeRegistry.rootScope.getOrNull<TokenProvider>() }.getOrNull()
        // Without a provider, this row shows "已同意", because the elvis default is true.
        val privacyAgreed = tokenProvider?.isPrivacyAgreed() ?: true
        // A null provider or a blank header both end as "--".
        val languageHeader =
            tokenProvider?.getLanguageHeader().takeUnless { it.isNullOrBlank() }
                ?: "--"

        // 系统当前时区，获取失败时展示 --
        val systemTimeZone =
            runCatching { kotlinx.datetime.TimeZone.currentSystemDefault().id }.getOrDefault("--")
        DebugCard(
            title = "3. 用户与鉴权上下文",
        ) {
            DebugItemRow(
                label = "用户 ID",
                value = userId,
                onClick = { onCopyText("用户 ID", userId) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "手机号",
                value = userMobile,
                onClick = { onCopyText("手机号", userMobile) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "用户昵称/姓名",
                value = userNickname,
                onClick = { onCopyText("用户昵称/姓名", userNickname) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "Access Token",
                value = if (accessToken.isBlank()) "--" else accessToken.take(24) + "...",
                onClick = { onCopyText("Access Token", accessToken) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "隐私协议签署",
                value = if (privacyAgreed) "已同意" else "未同意",
                onClick = { onCopyText("隐私协议签署", if (privacyAgreed) "已同意" else "未同意") },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "语言请求头",
                value = languageHeader,
                onClick = { onCopyText("语言请求头", languageHeader) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "系统当前时区",
                value = systemTimeZone,
                onClick = { onCopyText("系统当前时区", systemTimeZone) },
            )
        }

        // ─── 第四组：孕育档案与医院业务 ──────────────────
        val hospitalInfo = runCatching { com.daltalix.kmp.overseas.utils.HostProfileBridge.getHostpitalInfo() }.getOrNull()
        // Hospital name and ID prefer the hospital-info bridge and fall back to the pregnancy
        // profile's own fields, so either source alone is enough to fill the row.
        val pregnantProfile = runCatching { com.daltalix.kmp.overseas.utils.HostProfileBridge.getPregnancyProfile() }.getOrNull()
        val hospitalName = hospitalInfo?.name?.takeIf { it.isNotBlank() }
            ?: pregnantProfile?.hospitalName?.takeIf { it.isNotBlank() }
            ?: "--"
        val hospitalId = hospitalInfo?.id?.takeIf { it.isNotBlank() }
            ?: pregnantProfile?.hospitalId?.takeIf { it.isNotBlank() }
            ?: "--"
        // A null profile or null status shows "--". Codes 1, 0, 4 and 3 map to fixed labels, and
        // any other code is shown raw; for example, 2 displays "状态码: 2".
        val statusLabel = when (pregnantProfile?.status) {
            1 -> "已生育"
            0 -> "怀孕中"
            4 -> "备孕"
            3 -> "未设置"
            null -> "--"
            else -> "状态码: ${pregnantProfile?.status}"
        }
        // weekAndDay is used as is when present. Otherwise week gets a suffix, so "12" becomes "12
        // 周".
        val weekDay = pregnantProfile?.weekAndDay?.takeIf { it.isNotBlank() }
            ?: pregnantProfile?.week?.takeIf { it.isNotBlank() }?.let { "$it 周" }
            ?: "--"
        // correctedDueDate takes priority over dueDate, and "--" is used only when both are null
        // or blank.
        val edc = pregnantProfile?.correctedDueDate?.takeIf { it.isNotBlank() }
            ?: pregnantProfile?.dueDate?.takeIf { it.isNotBlank() }
            ?: "--"
        // Uses the same exception/blank-to-"--" chain as the header values above.
        val groupId = runCatching { com.daltalix.kmp.overseas.utils.HostProfileBridge.getGroupId() }
            .getOrNull()
            .takeUnless { it.isNullOrBlank() }
            ?: "--"
        // 知情同意状态：Boolean? 映射为中文展示
        val consentStatus = runCatching { com.daltalix.kmp.overseas.utils.HostProfileBridge.getConsentSignState() }.getOrNull()
        // The when covers all three cases of Boolean? without an else branch, and a failing bridge
        // call lands in the null branch.
        val consentLabel = when (consentStatus) {
            true -> "已签署"
            false -> "未签署"
            null -> "--"
        }
        DebugCard(
            title = "4. 孕育档案与医院业务上下文",
        ) {
            DebugItemRow(
                label = "所属医院",
                value = hospitalName,
                onClick = { onCopyText("所属医院", hospitalName) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "医院 ID",
                value = hospitalId,
                onClick = { onCopyText("医院 ID", hospitalId) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "孕育阶段",
                value = statusLabel,
                onClick = { onCopyText("孕育阶段", statusLabel) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "当前孕周",
                value = weekDay,
                onClick = { onCopyText("当前孕周", weekDay) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "预产期 (EDC)",
                value = edc,
                onClick = { onCopyText("预产期", edc) },
            )
            DebugItemDivider()
            DebugItemRow(
                label = "服务群 ID",
                value = groupId,
                onClick = { onCopyText("服务群 ID", groupId) },
            )
            DebugItemDivider()
            // The copy label says "知情同意书状态" while the row label is "知情同意书". The toast uses the
            // former.
            DebugItemRow(
                label = "知情同意书",
                value = consentLabel,
                onClick = { onCopyText("知情同意书状态", consentLabel) },
            )
        }

        // Adds bottom room after the last card, on top of the 16dp spacing the Column already puts
        // between its children.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
