/*
 * Gathers the AI module's helpers and constants, each passing straight through to shared app
 * components. The user id and AI host are read from BaseApplication. Image picking wraps
 * startSelectImage. Page launches go either to WebActivityAI or through LRouter to a routed video
 * list screen.
 */
package com.daltalix.ai.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.aleyn.router.LRouter
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.video.VideoLaunchParam
import com.daltalix.common.utils.startSelectImage
import com.daltalix.common.web.WebActivityAI
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

object AIConstant {

    /**
     * 获取用户id
     */
    val userId: String get() = BaseApplication.instance.getUserId_2()

    /**
     * Evaluated per call, so it follows the current BASE_NET_TYPE value.
     */
    fun aiBaseHost(): String = BaseApplication.BASE_NET_TYPE.aiHost

    fun selectImage(
        context: FragmentActivity,
        openCamera: Boolean,
        callback: (List<LocalMedia>) -> Unit
    ) {
        startSelectImage(
            context,
            1,
            "为了让您能够上传图片反馈问题，天使医生需要获取您的文件存储权限",
            SelectMimeType.ofImage(),
            false,
            openCamera
        ) {
            // The picked media list is passed to the caller unchanged.
            callback.invoke(it)
        }
    }

    /**
     * 启动webview
     */
    fun startWebPage(context: Context, url: String) {
        WebActivityAI.start(context, url, false, 0)
    }

    /**
     * 跳转到视频页
     */
    fun startVideo(context: Context, bean: VideoLaunchParam?) {
        // Navigation is by path string, so the target must be registered under this exact route; a
        // null bean is still passed under the key "bean".
        LRouter
            .build("/im/VideoVPListActivity")
            .withSerializable("bean", bean)
            .withBoolean("isNoLoadMore", true)
            .navigation(context)
    }

    /**
     * 接入渠道
     */
    const val accessChannel = "1"

    const val accessChannelDoctor = "4"
}
