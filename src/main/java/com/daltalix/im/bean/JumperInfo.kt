/*
 * Holds one immutable record of nullable values: every property is an Int except monitorId, which
 * is a String, and each defaults to null, so callers can build it with only the fields they have.
 */
package com.daltalix.im.bean

/**
 * Because every parameter has a default, JumperInfo() with no arguments is valid and leaves all
 * fields null. Equality, hashCode, toString, copy and componentN all follow the declared order of
 * these properties.
 */
data class JumperInfo(
        val acogList0: Int? = null,
        val acogList1: Int? = null,
        val acogList2: Int? = null,
        val acogList3: Int? = null,
        val acogList4: Int? = null,
        val acogList5: Int? = null,
        val acogList6: Int? = null,
        val acogList7: Int? = null,
        val acogList8: Int? = null,
        val algorithmType: Int? = null,
        val autoBaseLine: Int? = null,
        val autoBaseLineScore: Int? = null,
        val autoBpmVar: Int? = null,
        val autoBpmVarScore: Int? = null,
        val autoFetalMoveScore: Int? = null,
        val autoFreqVar: Int? = null,
        val autoFreqVarScore: Int? = null,
        val autoNumAcc: Int? = null,
        val autoNumAccScore: Int? = null,
        val autoNumDec: Int? = null,
        val autoNumDecScore: Int? = null,
        val autoNumFetalMove: Int? = null,
        val autoResult: Int? = null,
        val contractionsFlag: Int? = null,
        val decLoc: Int? = null,
        val existNsVd: Int? = null,
        val existSp: Int? = null,
        val formType: Int? = null,
        val monitorId: String? = null,
        val numEd: Int? = null,
        val numFm: Int? = null,
        val numLd: Int? = null,
        val numOd: Int? = null,
        val numPd: Int? = null,
        val numVd: Int? = null,
        val type: Int? = null)
