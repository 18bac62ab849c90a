package com.daltalix.im.bean

//血氧检测结果
data class IMOxygenBean(val ave: Int,
                        val value: Int,
                        val maxValue: Int,
                        val minValue: Int,
                        val monitorResultsId: Int,
                        val monitorResults: String,
                        val color: String,
                        val recordTime: String) {
}
