/*
 * A pie chart slice that carries an extra nullable value beside the one the chart draws.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import com.github.mikephil.charting.data.PieEntry

class JumperPieEntry(value: Float, label: String?) : PieEntry(value, label){

    var mValue:Float? = 0f

    public fun getmValue():Float?{
        return mValue
    }

    public fun setmValue(mValue:Float?){
        this.mValue = mValue
    }
}
