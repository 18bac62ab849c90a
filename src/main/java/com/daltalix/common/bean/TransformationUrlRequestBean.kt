/*
 * Wraps a required, non-null list of URL strings with no default value.
 */
package com.daltalix.common.bean

data class TransformationUrlRequestBean(val urls:  List<String>)
