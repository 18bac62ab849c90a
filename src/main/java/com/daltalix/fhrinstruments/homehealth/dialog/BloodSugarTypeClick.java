/*
 * Single-method callback that receives the DictionaryChildren entry chosen by a click.
 */
package com.daltalix.fhrinstruments.homehealth.dialog;

import com.daltalix.common.bean.DictionaryChildren;

public interface BloodSugarTypeClick {
    void itemClick(DictionaryChildren dictionaryChildren);
}
