/*
 * Lists device kinds, each pairing a display label with an integer type code; declaration order
 * differs from code order, and codes 7 and 10 are absent.
 */
package com.daltalix.devicelib.device

enum class DevicesTypes(
    val deviceName:String,
    val deviceType:Int,
) {
    FETALHEARTRATEMONITOR1("胎心监护仪", 1),
    BODYFATWEIGHT3("体脂体重", 3),
    BLOODSUGAR2("血糖", 2),
    BLOODPRESSURE4("血压", 4),
    TEMPERATURE5("体温", 5),
    BLOODOXYGEN("血氧", 6),
    POSTPARTUMREHABILITATIONINSTRUMENT8("产后康复仪", 8),
    FETALHEARTRATEMONITOR9("胎心仪", 9),
    JAUNDICEMETER11("黄疸仪", 11),
}
