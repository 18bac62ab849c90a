/*
 * Bottom sheet with three wheel pickers for systolic pressure, diastolic pressure and heart rate,
 * starting at the values given to the constructor. Each wheel's selection listener writes the
 * picked number straight into the matching public field. Submit hands the three fields to
 * OnClickValue.setValue and closes, while cancel closes without calling back. Only selection
 * events change the fields, so submitting without scrolling returns the constructor values.
 */
package com.daltalix.fhrinstruments.homehealth.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.daltalix.common.base.BaseDialog;
import com.daltalix.fhrinstruments.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated(since =  "no use")
public class BloodpressureDialog  extends BaseDialog  implements View.OnClickListener {
    /**
     * Must be set before submit is tapped, because it is called without a null check.
     */
    OnClickValue onClickValue;

    public void setOnClickValue(OnClickValue onClickValue) {
        this.onClickValue = onClickValue;
    }

    public BloodpressureDialog(int systolicPressure,int diastolicPressure,int heartRate) {
        super(R.layout.dialog_bloodpressure, Gravity.NO_GRAVITY);
        this.systolicPressure=systolicPressure;
        this.diastolicPressure=diastolicPressure;
        this.heartRate=heartRate;
    }

    @Override
    public int dialogType() {
        return 1;
    }

    public WheelView wheelview,wheelview1,wheelview2;
    /**
     * Current picks: they start as the constructor arguments, are updated by wheel events and are
     * what submit reports.
     */
    public   int systolicPressure,diastolicPressure,heartRate;
    public  TextView submit,tvCannel;
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            onClickValue.setValue(systolicPressure,diastolicPressure,heartRate);
            dismiss();
            // Returning here skips the cancel check for a submit click.
            return;
        }
        if (v.getId() == R.id.tvCannel) {
            dismiss();
        }
    }

    @Override
    protected void initData(View view) {
        setGravity(Gravity.BOTTOM);
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim);
        wheelview=(WheelView)view.findViewById(R.id.wheelview);
        wheelview1=(WheelView)view.findViewById(R.id.wheelview1);
        wheelview2=(WheelView)view.findViewById(R.id.wheelview2);
        submit=(TextView)view.findViewById(R.id.submit);
        tvCannel=(TextView)view.findViewById(R.id.tvCannel);
        submit.setOnClickListener(this);
        tvCannel.setOnClickListener(this);
        wheelview.setCyclic(false); // 是否循环滚动
        wheelview.setTextSize(16);
        wheelview.setLineSpacingMultiplier(3);
        wheelview.setItemsVisibleCount(5);
        wheelview1.setCyclic(false); // 是否循环滚动
        wheelview1.setTextSize(16);
        wheelview1.setLineSpacingMultiplier(3);
        wheelview1.setItemsVisibleCount(5);
        wheelview2.setCyclic(false); // 是否循环滚动
        wheelview2.setTextSize(16);
        wheelview2.setLineSpacingMultiplier(3);
        wheelview2.setItemsVisibleCount(5);
        List<Integer> mOptionsItems= new ArrayList<>();
        List<Integer> mOptionsItems1= new ArrayList<>();
        List<Integer> mOptionsItems2= new ArrayList<>();
        // Both pressure wheels list 40 to 300 inclusive, which is 261 entries, so an index equals
        // the value minus 40. Heart rate lists 20 to 220 inclusive, which is 201 entries, so its
        // index equals the value minus 20.
        for (int i = 40; i <=300 ; i++) {
            mOptionsItems.add(i);
            mOptionsItems1.add(i);
        }
        for (int i = 20; i <=220 ; i++) {
            mOptionsItems2.add(i);
        }

        wheelview.setAdapter(new ArrayWheelAdapter<Integer>(mOptionsItems));
        // Converts the starting value to an index, e.g. systolic 120 selects index 80, so the
        // constructor value must lie within 40 to 300.
        wheelview.setCurrentItem(systolicPressure-40);
        wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                // Maps the index back to a value through the list, the inverse of the minus-40
                // shift.
                systolicPressure=mOptionsItems.get(index);
            }
        });
        wheelview1.setAdapter(new ArrayWheelAdapter<Integer>(mOptionsItems1));
        // Same shift as systolic, e.g. diastolic 80 selects index 40.
        wheelview1.setCurrentItem(diastolicPressure-40);
        wheelview1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                diastolicPressure=mOptionsItems1.get(index);
            }
        });
        wheelview2.setAdapter(new ArrayWheelAdapter<Integer>(mOptionsItems2));
        // Heart rate uses a minus-20 shift, so 72 selects index 52, and the value must lie within
        // 20 to 220.
        wheelview2.setCurrentItem(heartRate-20);
        wheelview2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                heartRate=mOptionsItems2.get(index);
            }
        });

    }

    public interface  OnClickValue{
        void setValue(int systolicPressure, int diastolicPressure, int heartRate);
    }
}
