/*
 * Hosts the Compose App screen and picks its start route from the launch intent, preferring a
 * deep-link router query parameter over the router extra. The route string also sets the
 * transitions: routes starting with route.GlobalSearch open and close with no animation, and
 * route.AiHome closes with a bottom exit animation. onCreate repeats the context and host-data
 * setup before setContent. The companion start method builds the launching intent.
 */
package com.daltalix.kmp.overseas

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.daltalix.kmp.overseas.config.initKMP
import com.daltalix.kmp.overseas.utils.setKmpContext
import kotlin.jvm.JvmStatic

class KMPMainActivity : FragmentActivity() {

    /**
     * Kept in a field so finish can choose the exit animation from the same route that onCreate
     * read.
     */
    private var router: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 优先从 Intent.data（DeepLink）获取 router，如果没有再从 Bundle extras 获取
        router = if (intent.data != null) {
            intent.data?.getQueryParameter("router")
        } else {
            intent.getStringExtra("router")
        }
        if (router?.startsWith("route.GlobalSearch") == true) {
            // This is a prefix match, so any route beginning with route.GlobalSearch opens without
            // an enter animation.
            overridePendingTransition(0,0)
        }
        setKmpContext(this.applicationContext)
        initKMP.initHostData()
        System.setProperty("kotlinx.coroutines.debug", "off")
        setContent {
            App(router)
        }
    }

    override fun finish() {
        super.finish()
        if (router?.startsWith("route.GlobalSearch") == true) {
            overridePendingTransition(0,0)
            return
        }

        // Routes matching neither prefix keep the default exit animation.
        if (router?.startsWith("route.AiHome") == true) {
            overridePendingTransition(0, R.anim.dialog_bottom_exit)
            return
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context?, router: String? = null) {
            context?.let { ctx ->
                val intent = Intent(ctx, KMPMainActivity::class.java)
                // Starting an activity from a non-activity context, such as the application,
                // requires a new task.
                if (ctx !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("router", router)
                ctx.startActivity(intent)
            }

            // This still runs when context is null, but the Activity check then fails and nothing
            // happens.
            if (router?.startsWith("route.GlobalSearch") == true) {
                if (context is Activity) {
                    context.overridePendingTransition(0,0)
                }
            }

        }
    }
}
