/*
 * Names which bottom sheet is open: the drug list or the upload method.
 */
package com.daltalix.kmp.mod_medicine.ui.temp_record

enum class MedicationTempRecordSheet {
    DRUG_PICKER,
    UPLOAD_METHOD
}
