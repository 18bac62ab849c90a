/*
 * Gives process-wide access to a BaseActivity, which must be assigned before it is read.
 */
package com.daltalix.fhrinstruments.productive.activity.game.util

import com.daltalix.common.base.BaseActivity

object Common {
    lateinit var mainActivity: BaseActivity
}
