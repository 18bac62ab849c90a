/*
 * A concrete BaseViewModel subclass that adds no state or behavior.
 */
package com.daltalix.common.base.blenet

import com.daltalix.common.base.BaseViewModel

class BleViewModel : BaseViewModel() {
}
