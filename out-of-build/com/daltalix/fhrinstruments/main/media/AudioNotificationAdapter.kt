/*
 * Supplies the media notification with its title, artist line, duration subtext, tap target and
 * large icon, each read from the current player's metadata whenever PlayerNotificationManager
 * asks. Missing title and artist fall back to fixed placeholder strings. The large icon is
 * answered at once with a bitmap drawn from the app's round icon, while any artwork URI is fetched
 * through Glide and handed back later through the BitmapCallback. The notification therefore first
 * appears with the default icon and is refreshed once the artwork arrives.
 */
package com.daltalix.fhrinstruments.main.media

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.media3.common.Player
import androidx.media3.ui.PlayerNotificationManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.ActivityManager
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.main.grow.NewBabyGrowActivity
import java.util.Locale

class AudioNotificationAdapter : PlayerNotificationManager.MediaDescriptionAdapter {

    override fun getCurrentContentTitle(player: Player): CharSequence {
        // 增加空安全处理
        return player.mediaMetadata.title?.toString() ?: "未知标题"
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // The tap target is chosen each time the notification asks for it. If NewBabyGrowActivity
        // is the top activity at that moment, the tap returns there; otherwise it opens
        // MainActivity.
        val intent = Intent(
            BaseApplication.instance,
            if (ActivityManager.getTopActivity() is NewBabyGrowActivity) NewBabyGrowActivity::class.java else MainActivity::class.java
        ).apply {
            // SINGLE_TOP reuses the activity when it is already on top instead of stacking a
            // second copy.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls for the same activity
        // update one shared PendingIntent. Android 12 and later require an explicit mutability
        // flag such as FLAG_IMMUTABLE.
        return PendingIntent.getActivity(
            BaseApplication.instance,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        return player.mediaMetadata.artist?.toString() ?: "未知艺术家"
    }

    override fun getCurrentSubText(player: Player): CharSequence? {
        // 检查总时长（单位：毫秒）
        val duration = player.duration
        // While the duration is unknown, player.duration is C.TIME_UNSET, which is negative, so
        // the > 0 test hides the subtext for unprepared or live media.
        return if (duration > 0) {
            formatDuration(duration) // 格式化为 "mm:ss"
        } else {
            null // 不显示无效时长
        }
    }

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {

        val defaultBitmap = createDefaultBitmap(BaseApplication.instance) // 默认图标
        val artworkUri = player.mediaMetadata.artworkUri
        if (artworkUri != null) {
            // Artwork is fetched only when the metadata has an artwork URI. Otherwise the default
            // bitmap below stays for good.
            loadBitmapAsync(artworkUri, callback) // 异步加载网络图片
        }
        return defaultBitmap // 立即返回默认图
    }

    /**
     * 将毫秒时长格式化为 "mm:ss" 格式
     */
    @SuppressLint("DefaultLocale")
    private fun formatDuration(durationMs: Long): String {
        // Integer division truncates and minutes do not roll into hours. For example, 125900 ms
        // gives 125 s, 2 min and 5 s, shown as "02:05", while 3725000 ms shows as "62:05".
        val seconds = durationMs / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format(Locale.getDefault(),"%02d:%02d", minutes, remainingSeconds)
    }

    // 使用应用图标绘制默认位图
    private fun createDefaultBitmap(context: Context): Bitmap {
        val drawable = ContextCompat.getDrawable(context, R.mipmap.icon_app_round)
        // A new 256×256 bitmap is drawn on every call. If the drawable cannot be resolved, the
        // bitmap stays fully transparent.
        return Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            drawable?.setBounds(0, 0, canvas.width, canvas.height)
            drawable?.draw(canvas)
        }
    }

    private fun loadBitmapAsync(
        url: Uri,
        callback: PlayerNotificationManager.BitmapCallback
    ) {
        // Glide is bound to the application context, so the request follows the app's lifetime
        // rather than any activity's.
        Glide.with(BaseApplication.instance)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                // Handing the bitmap to the callback makes PlayerNotificationManager repost the
                // notification with the loaded image.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback.onBitmap(resource) // 加载完成后更新通知
                }

                // Nothing keeps a reference to the bitmap, so there is nothing to release on
                // clear. No failure handler is overridden, so after a failed load the default icon
                // remains.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
