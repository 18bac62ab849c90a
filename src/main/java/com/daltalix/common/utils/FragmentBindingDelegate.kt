/*
 * Creates a view binding for a fragment's current view on first read and drops it when that view
 * is destroyed. The first read calls bind on requireView(), caches the result, and registers an
 * observer on the view lifecycle. The observer's ON_DESTROY handler clears both the binding and
 * the observer reference, so a read after the view is recreated binds to and observes the new
 * view.
 */
package com.daltalix.common.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(
        private val bind: (View) -> VB
) : ReadOnlyProperty<Fragment, VB> {

    private var _binding: VB? = null
    private var lifecycleObserver: LifecycleObserver? = null

    private val binding
        get() = _binding!!

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        // The destroy observer is registered once per view, on the view lifecycle seen at
        // first access.
        if (lifecycleObserver == null) {
            val observer = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    _binding = null
                    lifecycleObserver = null
                }
            }

            thisRef.viewLifecycleOwner.lifecycle.addObserver(observer)
            lifecycleObserver = observer
        }

        if (_binding == null) {
            // Reads are valid only while the fragment has a view.
            _binding = bind(thisRef.requireView())
        }

        return binding
    }
}
