/*
 * Declares a class with no state whose calculate method has an empty body, so calling it does
 * nothing.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

class MenstrualHolder {

    fun calculate(){
    }

}
