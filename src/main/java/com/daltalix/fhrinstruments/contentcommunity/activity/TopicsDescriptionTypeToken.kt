/*
 * Captures the nullable TopicsCpmtemtDescription type, so Gson can read it through getType when
 * deserializing.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.google.gson.reflect.TypeToken
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicsCpmtemtDescription

class TopicsDescriptionTypeToken : TypeToken<TopicsCpmtemtDescription?>()
