/*
 * Shares ViewModels across lifecycle owners through a global map from scope name to VMStore:
 * shareViewModels finds or creates the named store, registers the caller with it, and returns a
 * lazy that reads the ViewModel from that store on first access.
 */
package com.daltalix.fhrinstruments.productive.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

val vMStores = hashMapOf<String, VMStore>()

/**
 * Owners using the same scope name share one VMStore and therefore the same ViewModel instances.
 */
inline fun <reified VM : ViewModel> LifecycleOwner.shareViewModels(
    scopeName:String,
    factory: ViewModelProvider.Factory? = null
)
        : Lazy<VM> {
    var store:VMStore
    if(vMStores.keys.contains(scopeName)){
        store = vMStores.get(scopeName)!!
    }else{
        store = VMStore()
        vMStores[scopeName] = store
    }
    store.register(this)
    // Without a factory, NewInstanceFactory is used, which needs VM to have a public no-argument
    // constructor.
    return ViewModelLazy(VM::class, { store.viewModelStore },
        { factory ?: ViewModelProvider.NewInstanceFactory() })
}
