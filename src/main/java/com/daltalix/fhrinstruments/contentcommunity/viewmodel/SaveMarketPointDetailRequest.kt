package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.SaveMarketPoint
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 保存埋点信息
 */
suspend fun saveMarketPointDetailRequest(info: SaveMarketPoint) = HttpRepo.contentCommunityService.saveMarketPointDetail(info)
