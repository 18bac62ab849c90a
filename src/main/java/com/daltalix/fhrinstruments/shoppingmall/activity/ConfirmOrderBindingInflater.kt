/*
 * Wraps the binding's inflate method as a reusable singleton function value.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityConfirmOrderBinding

/**
 * Invocation is delegated to inflate, and the parent may be null.
 */
private object ConfirmOrderBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ActivityConfirmOrderBinding by ActivityConfirmOrderBinding::inflate
