/*
 * Builds this fragment's Dialog from hooks that each subclass supplies: layout id, dialog style,
 * cancel flag and window setup. onCreateDialog inflates the layout into mRootView, and
 * findViewById then searches that view.
 */
package com.daltalix.common.utils.taskqueue.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

public abstract class AbsDialogFragment extends DialogFragment {
    protected View mRootView;
    protected Context mContext;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The weak reference is read back at once, so mContext ends up holding a strong reference
        // to the activity.
        mContext = new WeakReference<>(getActivity()).get();
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        // canCancel drives both cancel and outside-touch cancel, but the key listener below
        // consumes the back key whatever it returns.
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        // Swallow the back key so the dialog is not dismissed by it
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    protected abstract int getLayoutId();

    protected abstract void setWindowAttributes(Window window);

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    /**
     * Returns null until onCreateDialog has inflated the root view.
     */
    protected View findViewById(int id) {
        if (mRootView != null) return mRootView.findViewById(id);
        return null;
    }
}
