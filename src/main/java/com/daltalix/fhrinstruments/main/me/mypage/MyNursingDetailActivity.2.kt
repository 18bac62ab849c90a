package com.daltalix.fhrinstruments.main.me.mypage

/**
 * Maps a field key to its display label. linkedMapOf keeps insertion order, so iterating gives the
 * entries in the order written here.
 */
private val default1MapOld = linkedMapOf<String, String>(
    "diaperTime" to "换尿片时间", "urinate" to "小便", "stool" to "大便",
    "shape" to "大便性状", "color" to "大便颜色", "milkValve" to "奶瓣"
)

private val default2MapOld = linkedMapOf<String, String>(
    "eatTime" to "进食时间", "breastMilk" to "母乳(ml)", "formula" to "配方(ml)"
)

private val default3MapOld = linkedMapOf<String, String>(
    "summarize" to "总结", "vitalSigns" to "生命体征", "temperature" to "体温",
    "babyTouch" to "宝宝抚触", "facialCare" to "五官护理", "nailCare" to "护理指甲"
)

private val default4MapOld = linkedMapOf<String, String>(
    "jaundice" to "黄疸", "degree" to "程度", "symptom" to "症状", "nursingMeasures" to "护理措施", "diaperRash" to "皮肤状态",
    "otherSituations" to "其它异常情况", "drugName" to "药名", "usage" to "用法", "dosage" to "用量"
)

private val default5MapOld = linkedMapOf<String, String>(
    "trainingTime" to "训练时间", "trainingContent" to "训练内容"
)

private val default6MapOld = linkedMapOf<String, String>(
    "todayEatTime" to "进食时间", "ricePaste" to "米糊(ml)", "congee" to "粥(ml)",
    "otherFoodName" to "其它食物名称", "otherFoodQuantity" to "其它食物用量"
)


///////////////////////////////新版字段//////////////////////////////////////////////

private val default0MapNew = linkedMapOf<String, String>(
    "createTime" to "填写日期", "birthDays" to "出生天数（天）", "todayWeightKg" to "今日体重（kg）"
)

/**
 * Same keys and labels as default1MapOld.
 */
private val default1MapNew = linkedMapOf<String, String>(
    "diaperTime" to "换尿片时间", "urinate" to "小便", "stool" to "大便",
    "shape" to "大便性状", "color" to "大便颜色", "milkValve" to "奶瓣"
)

/**
 * Compared with default2MapOld, this adds "breastFeeding" ahead of "breastMilk" and relabels
 * "formula".
 */
private val default2MapNew = linkedMapOf<String, String>(
    "eatTime" to "进食时间", "breastFeeding" to "亲喂（分钟）", "breastMilk" to "母乳(ml)", "formula" to "配方奶(ml)"
)

/**
 * "formula" is also a key in default2MapNew. Each map is separate, so both entries are kept.
 */
private val default3MapNew = linkedMapOf<String, String>(
    "summarize" to "合计",
    "urinateCount" to "小便次数",
    "shapeCount" to "大便次数",
    "breastFeedingCount" to "亲喂（次）",
    "bottleFeedingCount" to "瓶喂母乳（ml）",
    "formula" to "配方奶（ml）",
    "temperature" to "体温",
    "babyTouch" to "宝宝抚触",
    "facialCare" to "五官护理",
    "nailCare" to "护理指甲"
)

/**
 * Keeps the default4MapOld keys and adds red-buttocks, facial-secretion and medication-time
 * entries. Some shared keys, such as "jaundice", get new labels.
 */
private val default4MapNew = linkedMapOf<String, String>(
    "redButtocks" to "红臀", "redButtocksPart" to "红臀部位",
    "facialSecretions" to "五官分泌物", "facialSecretionsPart" to "五官分泌物部位",
    "jaundice" to "黄疸（头/胸）", "degree" to "程度",
    "symptom" to "症状", "nursingMeasures" to "护理措施", "diaperRash" to "皮肤状态",
    "otherSituations" to "其它异常情况",
    "drugName" to "药名", "usage" to "用法", "dosage" to "用量",
    "medicationTime" to "用药时间"
)

private val default5MapNew = linkedMapOf<String, String>(
    "trainingTime" to "训练时间", "trainingContent" to "训练内容"
)

private val default6MapNew = linkedMapOf<String, String>(
    "todayEatTime" to "进食时间", "ricePaste" to "米糊(ml)", "congee" to "粥(ml)",
    "otherFoodName" to "其它食物名称", "otherFoodQuantity" to "其它食物用量"
)

private val default7MapNew = linkedMapOf<String, String>(
    "nursingRecords" to "妈妈护理",
    "breastCare" to "乳房护理",
    "motherMedication" to "妈妈用药"
)
