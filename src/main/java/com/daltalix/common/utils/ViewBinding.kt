/*
 * Extension helpers that create view bindings. The Activity and Dialog versions are lazy and set
 * the content view on first access, while the ViewGroup and tab versions inflate at once.
 */
package com.daltalix.common.utils

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout

/**
 * setContentView runs only when the binding is first read, so reading it early in onCreate is what
 * sets the screen.
 */
fun <VB : ViewBinding> Activity.binding(inflate: (LayoutInflater) -> VB) = lazy {
    inflate(layoutInflater).also { setContentView(it.root) }
}

fun <VB : ViewBinding> Fragment.binding(bind: (View) -> VB) = FragmentBindingDelegate(bind)

fun <VB : ViewBinding> Dialog.binding(inflate: (LayoutInflater) -> VB) = lazy {
    inflate(layoutInflater).also { setContentView(it.root) }
}

fun <VB : ViewBinding> ViewGroup.binding(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    attachToParent: Boolean = true
): VB {
    val inflater = LayoutInflater.from(this.context)
    // When attaching, this view is passed as the parent and the root is added to it; otherwise no
    // parent is given.
    return inflate.invoke(inflater, if (attachToParent) this else null, attachToParent)
}

fun <VB : ViewBinding> TabLayout.Tab.setCustomView(inflate: (LayoutInflater) -> VB, onBindView: (VB) -> Unit) {
    // Throws if the tab has no parent TabLayout, whose context is used for inflating.
    val viewGroup = this.parent!!
    val inflater = LayoutInflater.from(viewGroup.context)
    val view = inflate(inflater)
    onBindView(view)
    customView = view.root
}
