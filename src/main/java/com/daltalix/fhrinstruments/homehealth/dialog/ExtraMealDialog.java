/*
 * Shows a bottom dialog with three extra-meal choices. Tapping one opens AddDietActivity with a
 * numeric meal type for that choice and the date given to the constructor, then closes the dialog.
 */
package com.daltalix.fhrinstruments.homehealth.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.daltalix.common.base.BaseDialog;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.dietexercise.AddDietActivity;

/**
 * 描述： 添加饮食  加餐
 */
public class ExtraMealDialog extends BaseDialog implements View.OnClickListener {

    TextView morningMeal;
    TextView lunchPlus;
    TextView lateMeal;
    String date;

    public ExtraMealDialog(Context context, String date) {
        super(R.layout.dialog_extra_meal, 0);
        this.date = date;
    }

    @Override
    public void onClick(View v) {
        // Maps morningMeal to 2, lunchPlus to 4 and lateMeal to 6. Only these three views get this
        // listener, so the default 0 is never passed on.
        int type = 0;
        if (v.getId() == R.id.morningMeal) {
            type = 2;
        } else if (v.getId() == R.id.lunchPlus) {
            type = 4;
        } else if (v.getId() == R.id.lateMeal) {
            type = 6;
        }
        // The activity is started from the dialog's context before the dialog is dismissed. The
        // date string and the flag false are passed through unchanged.
        AddDietActivity.start(getContext(), type, date, false);
        dismiss();
    }

    @Override
    protected void initData(View v) {
        setGravity(Gravity.BOTTOM);
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim);
        morningMeal = v.findViewById(R.id.morningMeal);
        lunchPlus = v.findViewById(R.id.lunchPlus);
        lateMeal = v.findViewById(R.id.lateMeal);
        morningMeal.setOnClickListener(this);
        lunchPlus.setOnClickListener(this);
        lateMeal.setOnClickListener(this);
    }


    @Override
    public int dialogType() {
        return 1;
    }
}
