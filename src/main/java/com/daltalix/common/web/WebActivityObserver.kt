/*
 * A LiveData observer that passes each changed value, including null, to the given function.
 */
package com.daltalix.common.web

import androidx.lifecycle.Observer

class WebActivityObserver(val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
