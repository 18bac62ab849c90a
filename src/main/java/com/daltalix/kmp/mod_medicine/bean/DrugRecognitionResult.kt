/*
 * Bundles an image and its file details with the chosen drug, dose, unit and task id.
 */
package com.daltalix.kmp.mod_medicine.bean

data class DrugRecognitionResult(
    val imageUri: String?,
    val previewUrl: String? = null,//图片url
    val fileUrl: String? = null,
    val fileType: String? = null,

    val selectedDrug: Drug? = null,
    val dosage: Double? = null,//用量
    val unit: String? = null,
    val taskId:String? = null

)
