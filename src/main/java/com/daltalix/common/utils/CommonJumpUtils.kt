/*
 * Turns in-app link strings into navigation. jump accepts only paths that start with
 * "AngelDoctor", parses them as URIs and chooses the target by host. Most hosts open an LRouter
 * route; a few go through goShopMall, goCommunity or an ACTION_VIEW intent. isOwnHost compares a
 * URL's host with the app's configured hosts.
 */
package com.daltalix.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.LogCommon
import java.net.URLEncoder

/**
 * 首页和聊天跳转相关
 */
object CommonJumpUtils {
    private const val TAG = "CommonJumpUtils"

    /**
     * The prefix check is case-sensitive, so a path that starts with "angeldoctor" only logs an
     * error.
     */
    fun jump(context : Context?,path : String?,id : String? = null) {
        LogCommon.e(TAG,"jump path: $path")
        if (path == null) return

        // Every failure, whether a wrong prefix, an unknown or missing host, or an exception
        // thrown during parsing or navigation, only writes a log line.
        if (path.startsWith("AngelDoctor")) {
            try {
                val uri = Uri.parse(path)
                LogCommon.e(TAG, "url host: ${uri.host}  authority: ${uri.authority}")
                // Some hosts share a target: "yundong" and "yinshi" both open /diet/main.
                when (uri.host) {
                    "emergency" -> {
                        LRouter.build("/emergency/contact")
                            .withInt("code", 0)
                            .withInt("isPregnancyInfo", 1)
                            .navigation(context)
                    }
                    "xuetang" -> {
                        LRouter.build("/blood_sugar/main").navigation(context)
                    }
                    "tizhong" -> {
                        LRouter.build("/weight/main").navigation(context)
                    }

                    "yongyao" -> {
                        // The route name is URL-encoded so that it travels as one query value. If
                        // no activity handles the angeldoctor scheme, startActivity throws
                        // ActivityNotFoundException, and the outer catch logs it. With a null
                        // context, nothing happens.
                        val encodedString = URLEncoder.encode("route.MedicationHome", "utf-8")
                        context?.let {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("angeldoctor://kmp/main?router=$encodedString")
                            it.startActivity(intent)
                        }
                    }

                    "taixin" -> {
                        LRouter.build("/fhr/home").navigation(context)
                    }

                    "yundong" -> {
                        LRouter.build("/diet/main").navigation(context)
                    }

                    "yinshi" -> {
                        LRouter.build("/diet/main").navigation(context)
                    }

                    "BloodOxygen" -> {
                        LRouter.build("/blood_oxygen/main").navigation(context)
                    }

                    "shop" -> {
                        context?.let {
                            goShopMall(it)
                        }
                    }

                    //鏈接地址：AngelDoctor://shutaidongHistory
                    "shutaidongHistory" -> {
                        LRouter.build("/movement/move/history").navigation(context)
                    }

                    "tiwen" -> {
                        LRouter.build("/temperature/main").navigation(context)
                    }

                    "xueya" -> {
                        LRouter.build("/blood_pressure/main").navigation(context)
                    }

                    "huangdan" -> {
                        LRouter.build("/jaundice/jaundice").navigation(context)
                    }

                    "shutaidong" -> {
                        LRouter.build("/movement/move").navigation(context)
                    }

                    "addDynamics" -> {
                        LRouter.build("/send/dynamic").navigation(context)
                    }

                    "dynamics" -> {
                        // Opens the home screen, then posts 1 on the "jumper_communication" event;
                        // with a null context, neither step runs.
                        context?.let {
                            goCommunity(it)
                            LiveEventBus.get<Int>("jumper_communication").post(1)
                        }
                    }

                    "knowledge" -> {
                        LRouter.build("/know/lwdge").navigation(context)
                    }

                    else -> {
                        LogCommon.e(TAG, "jump: 地址错误")
                    }
                }
            }catch (e: Exception){
                LogCommon.e(TAG, "jump: 地址错误")
            }
        }else{
            LogCommon.e(TAG, "jump: 地址错误")
        }
    }

    fun goShopMall(context: Context){
        LRouter
            .build("/shopping/mall")
            .navigation(context)
    }

    /** Whether [url] goes to one of the app's own hosts, the only pages handed the user's token. */
    fun isOwnHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return listOf<String?>(BaseApplication.instance.h5NetHost, BaseApplication.instance.h5hostConsole,
            BaseApplication.BASE_NET_TYPE.uniHost, BaseApplication.instance.netHost)
            .any { Uri.parse(it.orEmpty()).host.equals(host, ignoreCase = true) }
    }

    fun goCommunity(context: Context){
        LRouter
            .build("/main/home")
            .withInt("jump",1)
            .withBoolean("isJump",true)
            .navigation(context)
    }

}
