/*
 * Receives a push launch whose data URI has the scheme "rong", parses the "options" string extra
 * as JSON and hands the conversation type, target id and appData to LauncherActivity before
 * finishing. The base class view hooks are left empty because this screen shows nothing itself.
 */
package com.daltalix.fhrinstruments.main.push

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import com.daltalix.common.base.BaseActivity
import com.daltalix.fhrinstruments.main.launch.LauncherActivity
import org.json.JSONException
import org.json.JSONObject

class HuaWeiPushActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var intent = intent
        // The data URI is dereferenced with !!, so a launch without data throws here.
        if (intent.data!!.scheme == "rong" && intent.data!!.getQueryParameter("isFromPush") != null) {
            Log.e(
                "HuaWeiPushActivity",
                "  HuaWeiPushActivity" + intent.data
            )
            if (intent.data!!.getQueryParameter("isFromPush") == "true") {
                val options: String? = intent.getStringExtra("options")
                try {
                    // The "rc" value arrives as a quoted, escaped object; for
                    // {"rc":"{\"targetId\":\"a\"}"} removing backslashes and both quotes gives
                    // {"rc":{"targetId":"a"}}, which can be read as a nested object.
                    val jsonStr: String? = options?.replace("\\", "")?.replace("\"rc\":\"",  "\"rc\":")?.replace("\"}\"", "\"}")
                    if (jsonStr != null) {
                        val jsonObject = JSONObject(jsonStr)
                        Log.e(
                            "HuaWeiPushActivity",
                            "  jsonObject" + jsonObject.toString()
                        )
                        val rc: JSONObject? = jsonObject.optJSONObject("rc")
                        // A missing "appData" key is passed on as an empty string.
                        val appData: String? = if (jsonObject.has("appData")) {
                            jsonObject.getString("appData")
                        } else {
                            ""
                        }
                        // When "rc" is absent or not an object, both values stay empty strings.
                        var targetId: String? = ""
                        // 会话类型
                        var conversationType: String? = ""
                        if (rc != null) {
                            targetId = rc.optString("targetId")
                            conversationType = rc.optString("conversationType")
                        }
                        LauncherActivity.startFromHuaWeiPush(this@HuaWeiPushActivity, conversationType, targetId, appData)
                        finish()
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }

    /**
     * These overrides are required by BaseActivity but do nothing here.
     */
    override fun initView() {
    }

    override fun initLayoutView(llContent: ViewGroup?) {
    }

    override fun initData() {
    }
}
