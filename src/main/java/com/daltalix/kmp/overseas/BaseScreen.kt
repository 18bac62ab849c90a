/*
 * Provides the shared screen scaffold in Compose. BaseScreenVM resolves a view model through Koin
 * and passes it to BaseScreenContent. That function starts collectors for the model's navigation,
 * finish and toast events, and installs a back handler when asked. It then stacks a top bar, the
 * caller's content and a loading overlay in one full-size Box. The wrappers read the model's state
 * flows, so the model can override the bar's visibility and title and switch the blocking loading
 * dialog on and off. The CommonImage overloads darken images with a translucent black tint when
 * the app theme is dark.
 */
package com.daltalix.kmp.overseas

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import coil3.compose.AsyncImage
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.isDebug
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import com.daltalix.kmp.overseas.widget.RotatingBarLoadingIndicator
import com.dorvavo.core.resources.Res
import com.dorvavo.core.resources.common_default_icon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import route.LocalNavController

/**
 * Alpha of the black tint that both CommonImage overloads use by default in dark theme, so the
 * tint blends 20% black into the drawn image.
 */
private const val imageLayerAlpha = 0.2f

/**
 * 可封装为 MvvmScreen
 * 泛型 VM 必须为 BaseViewModel
 */
@Composable
inline fun <reified VM : BaseViewModel> BaseScreenVM(
    isShowTopbar: Boolean = true,
    titleRes: StringResource? = null,
    titleStr: String = "",
    bgColor: Color = MaterialTheme.colorScheme.primaryContainer,
    noinline rightContent: (@Composable (VM) -> Unit)? = null,
    noinline interceptBack: ((VM) -> Unit)? = null,
    noinline content: @Composable (VM) -> Unit,
) {
    // koinViewModel needs the concrete class at runtime, which is why VM is reified and the
    // function inline. The lambdas are noinline because they are passed on as values.
    val model: VM = koinViewModel<VM>()
    BaseScreenContent(
        model,
        isShowTopbar,
        titleRes,
        titleStr,
        bgColor,
        rightContent,
        interceptBack,
        content
    )
}

/**
 * 泛型 VM 必须为 BaseViewModel
 *  loading 通过 LoadingDialog 控制
 */
@Composable
fun <VM : BaseViewModel> BaseScreenContent(
    viewModel: VM,
    isShowTopbar: Boolean = true,
    titleRes: StringResource? = null,
    titleStr: String = "",
    bgColor: Color = MaterialTheme.colorScheme.primaryContainer,
    rightContent: (@Composable (VM) -> Unit)? = null,
    interceptBack: ((VM) -> Unit)? = null,
    content: @Composable (VM) -> Unit,
) {

    // Jobs launched in this scope belong to this composition and are cancelled when the screen
    // leaves it.
    val coroutineScope = rememberCoroutineScope()
    val controller = LocalNavController.current
    // Debug builds only: logs the route and every lifecycle state change of the current owner.
    if (isDebug()) {
        // Read once per composition; the collector below logs this captured value, not a fresh
        // lookup.
        val currentRoute = controller?.currentDestination?.route
        Logger.d(">>>>BaseScreen", "---route: $currentRoute")
        val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
        // 如果 key 变了，这个 Effect 会被重启
        LaunchedEffect(lifecycleOwner) {
            // currentStateFlow emits the current state first and then each change, until the
            // effect is cancelled.
            lifecycleOwner.lifecycle.currentStateFlow.collect {
                // it 是当前 lifecycleOwner 的状态
                if (it == Lifecycle.State.DESTROYED) {
                    Logger.d(">>>>BaseScreen", "--- $currentRoute is DESTROYED" )
                } else if (it == Lifecycle.State.RESUMED) {
                    Logger.d(">>>>BaseScreen", "--- $currentRoute is RESUMED")
                } else {
                    Logger.d(">>>>BaseScreen", ">>>>>route state: $it" )
                }
            }
        }
    }

    //  逻辑处理的统一放到这里
    Logger.d(">>>>BaseScreen", "---当前basescreen vm: $viewModel")
    // Obtained during composition because collectPageFinish needs it inside a coroutine, where it
    // cannot be remembered.
    val currentActivity  = rememberHostCloser()
    // Keyed on Unit, so the four collectors start once when the screen enters composition, not on
    // every recomposition. Each runs in its own coroutine of coroutineScope, so they run side by
    // side.
    LaunchedEffect(Unit){
        coroutineScope.launch {
            collectNavigationRoutes(viewModel, controller)
        }
        coroutineScope.launch {
            collectNavigationFinish(viewModel, controller)
        }
        coroutineScope.launch {
            // The back stack is popped; when nothing is left to pop the host is closed instead.
            collectPageFinish(viewModel, controller, currentActivity)
        }
        coroutineScope.launch {
            collectToasterEvents(viewModel)
        }
    }
    // Registered only when an interceptor is given. A completed system back then calls the
    // interceptor with the model instead of default navigation.
    if (interceptBack != null) {
        val navigationEventState = rememberNavigationEventState(currentInfo = NavigationEventInfo.None)
        NavigationBackHandler(
            state = navigationEventState,
            isBackEnabled = true,
            onBackCompleted = {
                interceptBack.invoke(viewModel)
            }
        )
    }

    //  处理页面 padding
    val isGestureNavigation = isGestureNavigation()
    // The result depends on gesture mode: with gesture navigation the bottom padding is 0 dp;
    // otherwise the value of calculateBottomPadding is kept clear at the bottom.
    val bottomPadding = calculateBottomPadding
    // Recomputed only when the navigation mode or the padding value changes.
    val _bottomPadding = remember(isGestureNavigation, bottomPadding) {
        when {
            isGestureNavigation -> 0.dp
            else -> bottomPadding
        }
    }
    // 统一 box 管理 layer 显示
    Box(modifier = Modifier.fillMaxSize().padding(bottom = _bottomPadding)) {
         // Top bar and content share this column and its background. The loading layer is drawn
         // after it in the same Box, so it covers both.
         Column(
             modifier = Modifier.fillMaxSize().background(color = MaterialTheme.colorScheme.background)
         ) {
             TopBarWrapper(
                 viewModel = viewModel,
                 isShowTopbar = isShowTopbar,
                 titleRes = titleRes,
                 titleStr = titleStr,
                 bgColor = bgColor,
                 rightContent = rightContent,
                 interceptBack = interceptBack,
             )
             content(viewModel)
         }
         LoadingDialogWrapper(viewModel)
     }
}

@Composable
private fun <VM : BaseViewModel> TopBarWrapper(
    viewModel: VM,
    isShowTopbar: Boolean,
    titleRes: StringResource?,
    titleStr: String,
    bgColor: Color,
    rightContent: (@Composable (VM) -> Unit)?,
    interceptBack:((VM) -> Unit)?,
) {
    // showTopbarEvent 可以控制是否显示 TopBar
    val streamTopBar = viewModel.showTopbarEvent.collectAsState()
    // A null from showTopbarEvent means no override. For example, an emitted false hides the bar
    // even when isShowTopbar is true.
    val isShowTopBar = streamTopBar.value ?: isShowTopbar
    if (isShowTopBar) {
        // titleEvent 可以设置 title
        val streamState = viewModel.titleEvent.collectAsState()
        // Title precedence: a non-empty titleEvent value, then titleRes, then titleStr. With
        // titleEvent "" and titleRes null, titleStr is shown.
        var newTitle = streamState.value
        if (newTitle.isNullOrEmpty()) {
            newTitle = titleRes?.run { stringResource(titleRes) } ?: titleStr
        }
        // Turns the model-taking interceptor into a no-argument callback. It keeps the same
        // instance across recompositions while the interceptor and model are unchanged.
        val _interceptBack = remember(interceptBack, viewModel) {
            interceptBack?.let { { it.invoke(viewModel) } }
        }
        BaseTopBar(
            title = newTitle ?: "",
            bgColor = bgColor,
            interceptBack = _interceptBack,
            rihgtContent = {
                rightContent?.let {
                    it.invoke(viewModel)
                }
            })
    }
}

@Composable
private fun <VM : BaseViewModel> LoadingDialogWrapper(viewModel: VM) {
    // The dialog stays while loading.isLoading is true. Its dismiss callback is empty, so the user
    // cannot close it; only the model's state can.
    val streamState = viewModel.loading.collectAsState()
    val loading = streamState.value

    if (loading.isLoading) {
        LoadingDialog(loading.loadingTips) { }
    }
}

@Composable
fun BaseTopBar(
    title: String = "",
    bgColor: Color = MaterialTheme.colorScheme.primaryContainer,
    interceptBack: (() -> Unit)? = null,
    rihgtContent: (@Composable() () -> Unit)? = null,
) {
    // The dark-theme flag comes from the Koin-provided BaseApplication and is passed on, so
    // CommonTitleView skips its own lookup.
    val baseApplication: BaseApplication = koinInject()
    val currentThemeIsDark = baseApplication.getCurrentThemeIsDark()
    var interceptBackEnabled by remember {
        mutableStateOf(false)
    }
    // 进入页面 0.4s 后可以点击
    LaunchedEffect(Unit) {
        // For the first 400 ms the interceptor is withheld. A back tap in that window takes
        // CommonTitleView's default path, popping or closing the host, rather than the
        // interceptor.
        delay(400)
        interceptBackEnabled = true
    }
    val interceptBackInner = if (interceptBackEnabled) {
        interceptBack
    } else {
        null
    }
    // No leftContent is passed, so the default back button is always shown here.
    CommonTitleView(title, modifier = Modifier, bgColor, currentThemeIsDark, interceptBackInner, rightContent = rihgtContent)
}

// topbar
/**
 * @param title 文字
 * @param modifier
 * @param isDarkParam 为 null 时使用当前主题
 */
@Composable
fun CommonTitleView(
    title: String,
    modifier: Modifier = Modifier,
    bgColor: Color = Color.Transparent,
    isDarkParam :Boolean? = null,
    interceptBack: (() -> Unit)? = null,
    leftContent: (@Composable (() -> Unit))? = null,
    rightContent: (@Composable (() -> Unit))? = null,
) {
    // When isDarkParam is null, the app theme from BaseApplication decides the colours.
    val isDark = isDarkParam ?: koinInject<BaseApplication>().getCurrentThemeIsDark()
    val controller = LocalNavController.current
    val hostCloser =  rememberHostCloser()
    // The background is drawn before the top padding, so it also fills the padded area. With 24 dp
    // of top padding the bar is 68 dp tall and its 44 dp row sits below the padding.
    val topPadding = calculateTopPadding
    Box(
        modifier
            .background(bgColor)
            .padding(top = topPadding)
            .fillMaxWidth()
            .height(44.dp),
        contentAlignment = Alignment.Center,
    ) {
        // 左侧icon
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A caller-supplied leftContent replaces the back button entirely, so interceptBack
            // has no effect then.
            if (leftContent != null) {
                leftContent.invoke()
            } else {
                IconButton(
                    onClick = {
                        if (interceptBack == null) {
                            controller.run {
                                // A null controller gives null and a failed pop gives false.
                                // Either way the host is closed, so the button always leaves the
                                // page.
                                if (this?.popBackStack() != true) {
                                    /*  处理页面内部的退出  */
                                    hostCloser.invoke()
                                }
                            }
                        } else {
                            /*  当前页的拦截，自己处理退出的逻辑  */
                            interceptBack.invoke()
                        }
                    },
                ) {
                    // In dark theme the icon is forced white; otherwise it follows the surrounding
                    // content colour.
                    val tint = if (isDark) Color.White else LocalContentColor.current
                    Icon(Icons.AutoMirrored.Filled.ArrowBackIos, null, tint = tint)
                }
            }
        }

        // 居中的 title
        TitleText(
            title,
            Modifier
                .wrapContentSize()
                .padding(start = 60.dp, end = 60.dp)
                .fillMaxWidth(),
            color = if (isDark) Color.White else Color(0xFF333333),
        )
        // Drawn after the title in the same Box, so right-side actions lie above the title where
        // they overlap. The 60 dp title insets keep text clear of both sides.
        Row(
            modifier = Modifier.fillMaxWidth().padding(end = 10.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            rightContent?.invoke()
        }
    }
}

/**
 * Text with one line, no wrapping and an ellipsis, so long titles are cut rather than growing the
 * 44 dp bar. The explicit size and weight take precedence over those in titleMedium.
 */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.onPrimaryContainer) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * The tint is applied only in dark theme. In light theme colorFilter is null and the painter draws
 * unchanged.
 */
@Composable
fun CommonImage(
    painter: Painter,
    contentDescription: String? = null,
    tintColor: Color = Color.Black.copy(alpha = imageLayerAlpha),
    blendMode: BlendMode = BlendMode.SrcAtop,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alignment : Alignment = Alignment.Center,
) {
    val baseApplication: BaseApplication = koinInject()
    // 如果是暗黑模型需要加上Layer  0.2
    val colorFilter : ColorFilter? =
        if (baseApplication.getCurrentThemeIsDark()) ColorFilter.tint(tintColor, blendMode = blendMode)
        else null
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

/**
 * Coil-backed variant for any model Coil accepts. Placeholder and error both default to the common
 * icon, and failures are logged with the throwable's message.
 */
@Composable
fun CommonImage(
    model: Any?,
    contentDescription : String? = "image",
    modifier: Modifier = Modifier,
    // alpha 调节颜色不透明度 // 如果是暗黑模型需要加上Layer  0.2
    tintColor: Color = Color.Black.copy(alpha = imageLayerAlpha),
    blendMode: BlendMode = BlendMode.SrcAtop,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = painterResource(Res.drawable.common_default_icon),
    error: Painter? = painterResource(Res.drawable.common_default_icon),
    alignment : Alignment = Alignment.Center,
) {
    val baseApplication: BaseApplication = koinInject()
    // 如果是暗黑模型需要加上Layer  0.2
    val colorFilter : ColorFilter? =
        if (baseApplication.getCurrentThemeIsDark()) ColorFilter.tint(tintColor, blendMode = blendMode)
        else null
    // The same dark-theme tint rule as the painter overload applies here through colorFilter.
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        onError = {
            Logger.d(">>>coil", "--error:"+it.result.throwable.message)
        },
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}

/**
 * A fixed 100 dp box with a spinner. A non-null message adds an 8 dp gap and white text below it.
 */
@Composable
fun FullScreenLoadingOverlay(message: String?) {
    Box(
        modifier = Modifier
            .size(100.dp)
    ) {
        // loading 显示
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator()
            if (message != null) {
                Spacer(Modifier.height(8.dp))
                Text(text = message, color = Color.White)
            }
        }
    }
}

/**
 * 全屏透明层拦截点击，中间显示 loading
 */
@Composable
fun LoadingDialog(
    loadingMessage: String?,
    onDismissRequest: () -> Unit,
) {
    // 禁止交互
    val interactionSource = remember { MutableInteractionSource() }
    // The empty click handler with no indication consumes every tap on the screen without a
    // ripple, so content underneath cannot be used while the dialog is shown.
    Box(
        modifier = Modifier.background(Color.Transparent).fillMaxSize().clickable(interactionSource = interactionSource, indication = null) { },
        contentAlignment = Alignment.Center,
    ) {
        // dialog
        Column(
            modifier = Modifier.size(100.dp).background(Color(0x99000000), RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RotatingBarLoadingIndicator(size = 40.dp, barCount = 10)
            // A null message falls back to the literal text "Loading...".
            val tips = loadingMessage?:"Loading..."
            Text(text = tips, color = Color.White, fontSize = 12.sp)
        }
    }
}
