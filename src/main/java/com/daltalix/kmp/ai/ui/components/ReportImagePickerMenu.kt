package com.daltalix.kmp.ai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.PermissionRequestResult
import com.daltalix.kmp.overseas.rememberPermissionRequester
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.camera.CAMERA

import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberCameraPickerLauncher
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Delay between closing the menu and launching the picker. */
private const val PICKER_LAUNCH_AFTER_MENU_MS = 300L

/**
 * Photo-report entry component: tap to pop up a DropdownMenu with the options "Take photo / Choose from album",
 * launching the system camera / gallery.
 *
 * @param trigger the actual UI of the entry, and must carry the `onClick = open` callback; it can be any composable
 *   (an icon button, a text, a card, etc.).
 * @param onPhotosPicked returns the picked photo list (capped at [photoMaxCount]); during camera capture it is
 *   degraded to a single-element list. It is not called if cancelled.
 * @param menuWidth the width of the popup menu (defaults to 120.dp).
 *
 * The dropdown anchors to the trigger, and its x offset is derived from the trigger's width
 * (measured via `onGloballyPositioned`) so that the menu is centered horizontally under the component.
 */
@Composable
fun ReportImagePickerMenu(
  modifier: Modifier = Modifier,
  photoMaxCount: Int = 5,
  menuWidth: Dp = 120.dp,
  onPhotosPicked: (List<PlatformFile>) -> Unit,
  trigger: @Composable (open: () -> Unit) -> Unit,
) {
  val scope = rememberCoroutineScope()
  val cameraPermissionRequester = rememberPermissionRequester(Permission.CAMERA)

  // Result callbacks are remembered so the launchers below receive stable lambdas.
  val onPicked: (List<PlatformFile>?) -> Unit = remember(photoMaxCount, onPhotosPicked) {
    { picked ->
      if (picked != null) {
        // Only the first photoMaxCount items are kept; e.g. 7 picked with a cap of 5 passes items
        // 0–4. The gallery launcher is also given maxItems, so this cap applies to both sources. A
        // null result (cancelled) never reaches onPhotosPicked.
        onPhotosPicked(if (picked.size > photoMaxCount) picked.subList(0, photoMaxCount) else picked)
      }
    }
  }
  // Single-photo photo-taking entry.
  val onFilePicked: (PlatformFile?) -> Unit = remember(onPicked) {
    { file -> if (file != null) onPicked(listOf(file)) }
  }

  // Camera and gallery launchers, remembered and reused across clicks.
  val cameraLauncher = rememberCameraPickerLauncher(
    onResult = onFilePicked,
  )
  val galleryLauncher = rememberFilePickerLauncher(
    type = FileKitType.Image,
    mode = FileKitMode.Multiple(maxItems = photoMaxCount),
    onResult = onPicked,
  )

  // Set to false by dismissal and by either menu item.
  var expanded by remember { mutableStateOf(false) }
  // The trigger's width, measured via onGloballyPositioned (0 before the first measurement; the first layout returns the correct width).
  var triggerWidth by remember { mutableStateOf(0.dp) }
  val density = LocalDensity.current
  // Keyed on density so pixel-to-dp conversion uses the current density.
  val onMeasured: (LayoutCoordinates) -> Unit = remember(density) {
    { coordinates -> triggerWidth = with(density) { coordinates.size.width.toDp() } }
  }

  // The measured width is this Box's, including any size set through modifier, not the trigger's
  // alone.
  Box(
    modifier = modifier.onGloballyPositioned(onMeasured),
    contentAlignment = Alignment.TopStart,
  ) {
    // Remembered without keys, so trigger receives the same lambda on every recomposition.
    val open = remember { { expanded = true } }
    trigger(open)

    // x offset example: a 200.dp trigger and a 120.dp menu give (200 - 120) / 2 = 40.dp. A trigger
    // narrower than the menu gives a negative shift, e.g. 80.dp gives -20.dp. Before the first
    // measurement the width is 0, giving -60.dp.
    DropdownMenu(
      expanded = expanded,
      onDismissRequest = { expanded = false },
      modifier = Modifier
        .width(menuWidth)
        .wrapContentHeight()
        .background(Color.White),
      // The dropdown anchors to the trigger. The x offset centers the menu under the trigger element;
      // the y offset shifts it up by 20.dp.
      offset = DpOffset(x = (triggerWidth - menuWidth) / 2, y = (-20).dp),
    ) {
      // Menu item 1: take photo.
      //   - closes the menu, waits briefly, then requests the moko-permissions CAMERA permission;
      //   - the camera is launched only if the permission is granted.
      val onTakePhotoClick = remember(scope, cameraPermissionRequester, cameraLauncher) {
        {
          expanded = false
          // The scope comes from rememberCoroutineScope, so a pending launch is cancelled if this
          // composable leaves composition during the delay.
          scope.launch {
            // Waits after closing the menu before the permission dialog or picker is opened.
            delay(PICKER_LAUNCH_AFTER_MENU_MS)
            // Any result other than Granted ends silently: the camera is not opened and
            // onPhotosPicked is not called.
            if (cameraPermissionRequester.request() == PermissionRequestResult.Granted) {
              cameraLauncher.launch()
            }
          }
        }
      }
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .height(40.dp)
          .clickNoEffects(click = { onTakePhotoClick() }),
        contentAlignment = Alignment.Center,
      ) {
        // Label of the camera item.
        Text(text = "拍照", color = Color(0xFF333333), fontSize = 14.sp)
      }

      HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 0.5.dp,
        color = Color(0xFFEAEAEA),
      )

      // Menu item 2: choose from gallery. No permission is requested here; see above for the delayed launch.
      val onGalleryClick = remember(scope, galleryLauncher) {
        {
          expanded = false
          scope.launch {
            delay(PICKER_LAUNCH_AFTER_MENU_MS)
            galleryLauncher.launch()
          }
        }
      }
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .height(40.dp)
          .clickNoEffects(click = { onGalleryClick() }),
        contentAlignment = Alignment.Center,
      ) {
        // Label of the gallery item.
        Text(text = "相册", color = Color(0xFF333333), fontSize = 14.sp)
      }
    }
  }
}
