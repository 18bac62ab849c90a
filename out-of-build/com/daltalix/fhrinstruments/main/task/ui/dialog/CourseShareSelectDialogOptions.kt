/*
 * Bundles a list of share items with an optional callback that takes the dialog and one item.
 */
package com.daltalix.fhrinstruments.main.task.ui.dialog

data class CourseShareSelectDialogOptions(
  val list: List<ShareItem> = emptyList(),
  val onShareSelect: ((CourseShareSelectDialog, ShareItem) -> Unit)? = null,
) {

  data class ShareItem(val name: String, val imageResInt: Int)

}
