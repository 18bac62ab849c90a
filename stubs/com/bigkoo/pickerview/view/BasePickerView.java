// Stand-in for Android-PickerView (com.bigkoo.pickerview): a panel at the bottom of the screen
// (over the activity's content, or in a Dialog) that holds a picker's layout and its wheels.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public class BasePickerView {

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    private final FrameLayout rootView;
    /** Holds the picker's layout; sits at the bottom of rootView (FrameLayout.LayoutParams). */
    protected final FrameLayout contentContainer;
    private Dialog mDialog;
    /** The view whose tap returned the data. */
    protected View clickView;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.isDialog) {
            mDialog = new Dialog(context, R.style.custom_dialog2);
            mDialog.setContentView(rootView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            rootView.setBackgroundColor(0x60000000);
            // A tap outside the panel always dismisses in this stub; the library's builders can
            // turn this off with setOutSideCancelable.
            rootView.setOnClickListener(v -> dismiss());
        }
    }

    /**
     * Inflates the builder's layout (and hands it to its CustomListener), or builds a bar with
     * cancel, title and submit over a row for the wheels.
     * @return the layout's root
     */
    protected View initContent(int wheelsId) {
        View content;
        if (mPickerOptions.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer, false);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
            TextView cancel = barText(mPickerOptions.cancelText, mPickerOptions.cancelColor);
            cancel.setOnClickListener(v -> dismiss());
            TextView title = barText(mPickerOptions.titleText, mPickerOptions.titleColor);
            title.setGravity(Gravity.CENTER);
            TextView submit = barText(mPickerOptions.submitText, mPickerOptions.submitColor);
            submit.setOnClickListener(v -> {
                clickView = v;
                returnData();
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            column.addView(bar);
            LinearLayout wheels = new LinearLayout(context);
            wheels.setId(wheelsId);
            column.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content = column;
        }
        contentContainer.addView(content);
        return content;
    }

    private TextView barText(String text, int color) {
        TextView t = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setText(text);
        t.setTextColor(color);
        return t;
    }

    /** The wheel with this id in the layout, or a new one put in the wheels row. */
    protected WheelView wheel(View content, int wheelsId, int id, boolean shown) {
        WheelView wheel = content.findViewById(id);
        if (wheel == null) {
            ViewGroup row = content.findViewById(wheelsId);
            if (row == null) {
                row = new LinearLayout(context);
                row.setId(wheelsId);
                if (content instanceof ViewGroup) ((ViewGroup) content).addView(row);
            }
            wheel = new WheelView(context);
            wheel.setId(id);
            row.addView(wheel, row instanceof LinearLayout
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        wheel.setTextSize(mPickerOptions.contentTextSize);
        wheel.setCyclic(mPickerOptions.cyclic);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        return wheel;
    }

    /** Hands the picked values to the builder's listener. */
    public void returnData() {
    }

    /**
     * The panel appears and leaves at once in this stub, with no animation; without a dialog, the
     * library slides the panel in from the bottom and back out on dismiss.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        if (rootView.getParent() != null) return;
        Activity activity = activityOf(context);
        if (activity == null) throw new IllegalStateException("a picker outside a dialog needs an Activity");
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(rootView);
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : rootView.getParent() != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** The Dialog of a picker built with isDialog(true), else null. */
    public Dialog getDialog() {
        return mDialog;
    }

    public boolean isDialog() {
        return mDialog != null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
