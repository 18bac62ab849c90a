package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 按内容名称查询知识内容列表
 */
suspend fun selectContentByCategoryIdRequest(contentName: String?) = HttpRepo.contentCommunityService.selectContentByCategoryId(contentName = contentName)
