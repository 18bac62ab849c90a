package com.daltalix.fhrinstruments.main.bean

/**
 * Every field is a String defaulting to empty, so on the JVM the class also gets a no-argument
 * constructor, and any field left out of a constructor call holds "". Measurements such as weight
 * and temperature are kept as text, with no unit or number check.
 */
data class NursingTypBean2(
    /**宝宝姓名*/
    val babyName : String = "",
    /**性别*/
    val babySex : String = "",
    /**出生日期*/
    val babyBirthday : String = "",
    /**出生体重*/
    val babyWeight : String = "",
    /**身长*/
    val babyHeight : String = "",
    /**头围*/
    val babyHeadCircumference : String = "",
    /**体温*/
    val babyTemperature : String = "",
    /**心率*/
    val heartRate : String = "",

    /**查房体重*/
    val wardRoundsWeight : String = "",
    /**查房身长*/
    val wardRoundsHeight : String = "",
    /**查房头围*/
    val wardRoundsHeadCircumference : String = "",
    /**查房黄疸指数*/
    val wardRoundsJaundice : String = "",
    /**喂养方式*/
    val feedingMethod : String = "",

    /**黄疸*/
    val yellowSkin : String = "",
    /**皮肤*/
    val skin : String = "",
    /**哭声*/
    val cry : String = "",
    /**头*/
    val head : String = "",
    /**前囟*/
    val anteriorFontanelle : String = "",
    /**后囟*/
    val posteriorFontanelle : String = "",
    /**眼*/
    val eye : String = "",
    /**耳*/
    val ear : String = "",
    /**口腔*/
    val oralCavity : String = "",
    /**颈*/
    val neck : String = "",
    /**肩*/
    val shoulder : String = "",
    /**腹部*/
    val abdomen : String = "",
    /**脐部*/
    val umbilical : String = "",
    /**外生殖器*/
    val externalGenitalia : String = "",
    /**肛门*/
    val anal : String = "",
    /**四肢*/
    val limbs : String = "",

    /**当前疫苗接种情况*/
    val vaccination : String = "",
    /**服药情况**/
    val babyWithMedicine : String = "",
    /**其他交代*/
    val otherInstructions : String = ""

)
