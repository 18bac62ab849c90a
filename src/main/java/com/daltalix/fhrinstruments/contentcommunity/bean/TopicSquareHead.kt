/*
 * Pairs a list of TopicSquare records with an optional list of MainPageAdv entries.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

import com.daltalix.fhrinstruments.main.bean.MainPageAdv

/**
 * column_conversation has no default and cannot be null, so every construction must supply it.
 */
data class TopicSquareHead(
   var column_conversation : List<TopicSquare>,
   var community_advertisement: List<MainPageAdv>? = null
){
}
