/*
 * Holds the details of one video entry as a single serializable value: required text and number
 * fields come first with no defaults, then mutable flags and nullable counters that default to
 * false or null, so callers can build an entry without giving those trailing values.
 */
package com.daltalix.common.bean

import java.io.Serializable

/**
 * Being a data class, its equals, hashCode and copy cover every constructor property, including
 * the var ones, so changing likeCount, isLike or isPrepared changes the instance's equality and
 * hash, which matters if instances sit in hashed collections.
 */
data class AngelDoctorDetailVideoResult (
    /**
     * id
     */
    val id    :   String,

    val aiDoctorId          :String,
    val aiDoctorName        :String,
    val aiDoctorAvatarUrl   :String,
    val businessType        :Int,
    val categoryContentId   :String,
    val categoryId          :String,
    val categoryIds         :String,
    val categoryName        :String,
    val categoryNames       :String,
    val clickCount          :Int,
    val commodityId         :String,

    /**
     * 视频地址
     */
    val contentUrl  :    String,

    val createId            :String,
    val createTime          :String,

    /**
     * 视频简介
     */
    var description  :    String,

    /**
     * 视频时长
     */
    val duration        :    String,

    /**
     * 封面
     */
    val imageUrl    :    String,

    val labelName           :String,

    /**
     * 点赞数
     */
    var likeCount       :    Int,

    val modifyId            :String,
    val modifyTime          :String,

    /**
     * 当前视频名称
     */
    val name            :    String,

    val pointId             :String,
    val recommend           :String,
    val showDuration        :String,
    val showSize            :String,
    val size                :Long,
    val sortId              :String,
    val source              :String,
    val sourceType          :Int,
    val status              :Int,
    val type                :Int,

    var isPrepared : Boolean = false,

    var isAutoComplete : Boolean = false,

    /**
     * 是否收藏
     */
    var isCollection : Boolean? = null,

    /**
     * 收藏数量
     */
    var  collectionNum : Int? = null,

    var  commentsNum : Int? = null,

    var  forwardNum : Int? = null,

    /**
     * 默认是否点赞
     */
    var isLike : Boolean? = null,

    /**
     * 点赞数量
     */
    var likeNum : Int? = null,

    val userId : String? = null,

    ): Serializable
