/*
 * Gives Gson the full List<RiskInfo> type for parsing JSON lists.
 */
package com.daltalix.account.ui.healthrecords

import com.google.gson.reflect.TypeToken
import com.daltalix.account.bean.RiskInfo

class RiskInfoListTypeToken : TypeToken<List<RiskInfo>>()
