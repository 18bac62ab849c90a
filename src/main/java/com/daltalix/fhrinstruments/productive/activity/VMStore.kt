/*
 * Counts the LifecycleOwners that share one ViewModelStore. register adds an owner together with
 * an observer that watches for its destroy event, and viewModelStore creates the store only when
 * it is first asked for. The last destroy removes this object from vMStores, clears every
 * ViewModel in the store and drops it, so a later access starts a fresh store.
 */
package com.daltalix.fhrinstruments.productive.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The ViewModels that the owners registered under one scope name share (see shareViewModels).
 * When the last of them is destroyed the ViewModels are cleared and the scope leaves vMStores.
 */
class VMStore : ViewModelStoreOwner {

    private val owners = mutableListOf<LifecycleOwner>()
    private var store: ViewModelStore? = null

    override val viewModelStore: ViewModelStore
        get() = store ?: ViewModelStore().also { store = it }

    fun register(owner: LifecycleOwner) {
        // A second register of the same owner is ignored, so each owner is counted and removed
        // exactly once.
        if (owners.contains(owner)) return
        owners.add(owner)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_DESTROY) return
                source.lifecycle.removeObserver(this)
                owners.remove(owner)
                if (owners.isEmpty()) {
                    vMStores.values.remove(this@VMStore)
                    store?.clear()
                    store = null
                }
            }
        })
    }
}
