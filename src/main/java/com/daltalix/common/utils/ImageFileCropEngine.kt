/*
 * Bridges the picture selector's crop request to UCrop.
 */
package com.daltalix.common.utils

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * PictureSelector 的裁剪引擎：按 buildOptions 的参数交给 UCrop 裁剪
 */
class ImageFileCropEngine(private val context: Context) : CropFileEngine {

    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        // UCrop starts from the fragment's activity and delivers its result to the fragment under
        // requestCode; the options come from buildOptions with the stored context.
        UCrop.of(srcUri, destinationUri, dataSource)
            .withOptions(buildOptions(context))
            .start(fragment.requireActivity(), fragment, requestCode)
    }
}
