/*
 * Builds and shows custom-layout AlertDialogs for an Activity: plain two-button prompts with three
 * message alignments, a text-entry prompt, and a refund prompt that shows receiver, phone and
 * address. Each method inflates its layout, fills and hides views, and wires button clicks to a
 * caller listener. It then creates the dialog into the shared static field and shows it unless the
 * activity is destroyed. Last, it gives the window a transparent background and four fifths of the
 * screen width. Button handlers dismiss through that shared field at click time, so they act on
 * whichever dialog these methods created last.
 */
package com.daltalix.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltalix.common.R;

/**
 * Description 通用的提示dialog
 */

public class DialogUtils {

    /**
     * Holds the dialog most recently created by any method here; every call overwrites it, and
     * every button handler reads it when clicked.
     */
    private static AlertDialog dialog;

    /**
     * Callback pair for the two-button dialogs; one method runs per button press, either before or
     * after the dismiss depending on the show method.
     */
    public interface AlertDialogBtnClickListener {
        void clickPositive();

        void clickNegative();
    }

    /**
     * Same contract as the plain listener, but the positive callback receives the text typed into
     * the edit field.
     */
    public interface AlertDialogEditextBtnClickListener {
        void clickPositive(String content);

        void clickNegative();
    }

    /**
     * An empty title hides the title view, and an empty button text hides that button. title,
     * positiveText and negativeText must be non-null, since each is compared with equals. The back
     * key always cancels; outside taps cancel only when cancelableTouchOut is true.
     */
    public static void showNormalDialog(Activity activity, String title, String msg, String positiveText,
                                        String negativeText, boolean cancelableTouchOut, final AlertDialogBtnClickListener alertDialogBtnClickListener) {
        // Inflating with a null parent drops the layout root's own layout params; the window width
        // set at the end decides the dialog width instead.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.show_normal_dialog, null);
        TextView mTitle = rootView.findViewById(R.id.title);
        TextView mMessage = rootView.findViewById(R.id.message);
        TextView mPositiveButton = rootView.findViewById(R.id.positiveButton);
        TextView mNegativeButton = rootView.findViewById(R.id.negativeButton);
        View view = rootView.findViewById(R.id.view);
        // INVISIBLE rather than GONE keeps the title's space in the layout even when no title is
        // shown.
        if (title.equals("")) {
            mTitle.setVisibility(View.INVISIBLE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        mMessage.setText(msg);
        // If either button text is empty, R.id.view is set GONE; the VISIBLE branches below never
        // restore it.
        if (positiveText.equals("")) {
            mPositiveButton.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            mPositiveButton.setVisibility(View.VISIBLE);
            mPositiveButton.setText(positiveText);
        }
        if (negativeText.equals("")) {
            mNegativeButton.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            mNegativeButton.setVisibility(View.VISIBLE);
            mNegativeButton.setText(negativeText);
        }
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs before the callback, so a dialog the callback opens stays shown.
                dialog.dismiss();
                alertDialogBtnClickListener.clickPositive();
            }
        });
        // Here the callback runs before dismiss(), so the dismiss targets whatever the shared
        // field holds once the callback returns.
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogBtnClickListener.clickNegative();
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(rootView);
        builder.setCancelable(true);
        dialog = builder.create();
        // The window exists right after create(), so the transparent background can be set before
        // showing and only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(cancelableTouchOut);
        // On a destroyed activity, show() is skipped, but the dialog is still stored in the field
        // and its window is still sized below.
        if (!activity.isDestroyed()) {
            dialog.show();
        }
        // setAttributes writes the edited width back to the window; editing the params object
        // without it would not relayout the dialog.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Integer arithmetic multiplies first: a 1080-pixel-wide screen gives 1080 * 4 / 5 = 864
        // pixels, while 4 / 5 alone would truncate to zero.
        lp.width = d.widthPixels * 4 / 5; // 宽度为屏幕4/5
        dialogWindow.setAttributes(lp);
    }

    /**
     * Differs from showNormalDialog in three ways: the message is centered both ways, the back key
     * obeys the cancelable flag, and both buttons dismiss before calling back.
     */
    public static void showNormalMsgCenterDialog(Activity activity,
            String title,
            String msg,
            String positiveText,
            String negativeText,
            boolean cancelable,
            boolean cancelableTouchOut,
            final AlertDialogBtnClickListener alertDialogBtnClickListener) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.show_normal_dialog, null);
        TextView mTitle = rootView.findViewById(R.id.title);
        TextView mMessage = rootView.findViewById(R.id.message);
        TextView mPositiveButton = rootView.findViewById(R.id.positiveButton);
        TextView mNegativeButton = rootView.findViewById(R.id.negativeButton);
        mMessage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        View view = rootView.findViewById(R.id.view);
        if (title.equals("")) {
            mTitle.setVisibility(View.INVISIBLE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        mMessage.setText(msg);
        if (positiveText.equals("")) {
            mPositiveButton.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            mPositiveButton.setVisibility(View.VISIBLE);
            mPositiveButton.setText(positiveText);
        }
        if (negativeText.equals("")) {
            mNegativeButton.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            mNegativeButton.setVisibility(View.VISIBLE);
            mNegativeButton.setText(negativeText);
        }
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                alertDialogBtnClickListener.clickPositive();
            }
        });
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first in both handlers means a dialog opened by either callback
                // through these methods stays shown.
                dialog.dismiss();
                alertDialogBtnClickListener.clickNegative();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(rootView);
        // cancelable controls the back key only; outside taps are governed separately by
        // cancelableTouchOut below.
        builder.setCancelable(cancelable);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(cancelableTouchOut);
        if (!activity.isDestroyed() && !dialog.isShowing()) {
            dialog.show();
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels * 4 / 5; // 宽度为屏幕4/5
        dialogWindow.setAttributes(lp);
    }

    /**
     * Same flow as showNormalDialog, but the message text sits at the bottom of its view; the
     * positive button dismisses first, and the negative button calls back first.
     */
    public static void showNormalMsgBottomDialog(Activity activity, String title, String msg, String positiveText,
                                                 String negativeText, boolean cancelableTouchOut, final AlertDialogBtnClickListener alertDialogBtnClickListener) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.show_normal_dialog, null);
        TextView mTitle = rootView.findViewById(R.id.title);
        TextView mMessage = rootView.findViewById(R.id.message);
        TextView mPositiveButton = rootView.findViewById(R.id.positiveButton);
        TextView mNegativeButton = rootView.findViewById(R.id.negativeButton);
        mMessage.setGravity(Gravity.BOTTOM);
        View view = rootView.findViewById(R.id.view);
        if (title.equals("")) {
            mTitle.setVisibility(View.INVISIBLE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        mMessage.setText(msg);
        if (positiveText.equals("")) {
            mPositiveButton.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            mPositiveButton.setVisibility(View.VISIBLE);
            mPositiveButton.setText(positiveText);
        }
        if (negativeText.equals("")) {
            mNegativeButton.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            mNegativeButton.setVisibility(View.VISIBLE);
            mNegativeButton.setText(negativeText);
        }
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                alertDialogBtnClickListener.clickPositive();
            }
        });
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogBtnClickListener.clickNegative();
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(rootView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(cancelableTouchOut);
        if (!activity.isDestroyed()) {
            dialog.show();
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels * 4 / 5; // 宽度为屏幕4/5
        dialogWindow.setAttributes(lp);
    }

    /**
     * Text-entry variant: the hint shows in the empty field, maxlength caps input, the keyboard
     * opens once the dialog is shown, and the positive button returns the typed text.
     */
    public static void showEditextCenterDialog(Activity activity,
            String title,
            String hint,
            String positiveText,
            String negativeText,
            boolean cancelableTouchOut,
            int maxlength,
            final AlertDialogEditextBtnClickListener alertDialogBtnClickListener) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.show_editext_dialog, null);
        TextView mTitle = rootView.findViewById(R.id.title);
        EditText mMessage = rootView.findViewById(R.id.message);
        TextView mPositiveButton = rootView.findViewById(R.id.positiveButton);
        TextView mNegativeButton = rootView.findViewById(R.id.negativeButton);
        View view = rootView.findViewById(R.id.view);
        if (title.equals("")) {
            mTitle.setVisibility(View.INVISIBLE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        mMessage.setHint(hint);
        // LengthFilter cuts typed or pasted text at maxlength characters, so with 20 the callback
        // never gets more than 20 characters.
        InputFilter[] FILTERS = {new InputFilter.LengthFilter(maxlength)};
        mMessage.setFilters(FILTERS);
        if (positiveText.equals("")) {
            mPositiveButton.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            mPositiveButton.setVisibility(View.VISIBLE);
            mPositiveButton.setText(positiveText);
        }
        if (negativeText.equals("")) {
            mNegativeButton.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            mNegativeButton.setVisibility(View.VISIBLE);
            mNegativeButton.setText(negativeText);
        }
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden while the field is still attached, then the dialog is
                // dismissed. The text is read afterwards from the same EditText object, which
                // still holds it.
                KeyboardUtils.INSTANCE.hideSoftInput(mMessage);
                dialog.dismiss();
                alertDialogBtnClickListener.clickPositive(mMessage.getText().toString());

            }
        });
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogBtnClickListener.clickNegative();
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(rootView);
        builder.setCancelable(true);
        dialog = builder.create();
        // Requesting the keyboard in the show listener waits until the dialog and its field are on
        // screen.
        dialog.setOnShowListener(dialog -> {
            KeyboardUtils.INSTANCE.showSoftInput(mMessage);
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(cancelableTouchOut);
        if (!activity.isDestroyed()) {
            dialog.show();
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels * 4 / 5; // 宽度为屏幕4/5
        dialogWindow.setAttributes(lp);
    }

    /**
     * 退款指导弹窗
     */
    public static void refundInstructDialog(Activity activity, String title, String msg, String address, String phone,
                                            String receiver, boolean cancelableTouchOut, final AlertDialogBtnClickListener alertDialogBtnClickListener) {
        // Unlike the other methods, this one never hides the buttons; their texts are whatever the
        // layout provides, and receiver, phone and address go straight into their text views.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.refund_instruct_dialog, null);
        TextView mTitle = rootView.findViewById(R.id.title);
        TextView mMessage = rootView.findViewById(R.id.message);
        TextView mPositiveButton = rootView.findViewById(R.id.positiveButton);
        TextView mNegativeButton = rootView.findViewById(R.id.negativeButton);
        TextView mReceiver = rootView.findViewById(R.id.receiver);
        TextView mPhone = rootView.findViewById(R.id.phone);
        TextView mAddress = rootView.findViewById(R.id.ll_express_info_text);
        mReceiver.setText(receiver);
        mPhone.setText(phone);
        mAddress.setText(address);
        // GONE here, unlike INVISIBLE elsewhere, removes the title's space when the title is
        // empty.
        if (title.equals("")) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        mMessage.setText(msg);
        // The positive handler dismisses before calling back, and the negative handler calls back
        // first.
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                alertDialogBtnClickListener.clickPositive();
            }
        });
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogBtnClickListener.clickNegative();
                dialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(rootView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(cancelableTouchOut);
        if (!activity.isDestroyed()) {
            dialog.show();
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels * 4 / 5; // 宽度为屏幕4/5
        dialogWindow.setAttributes(lp);
    }

}
