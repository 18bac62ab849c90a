// Stand-in for Android-PickerView (com.bigkoo.pickerview): wheels for year, month, day, hour,
// minute and second within the builder's range; returnData() reports the time they show.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    /**
     * These labels are fixed in this stub; the library's TimePickerBuilder can change them with
     * setLabel.
     */
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final WheelView[] wheels = new WheelView[6];
    /** year, month (1-12), day, hour, minute, second shown now */
    private final int[] values = new int[6];
    private final int[] start;
    private final int[] end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = fields(options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1, 0, 0, 0));
        end = fields(options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59));
        int[] date = fields(options.date != null ? options.date : Calendar.getInstance());
        View content = initContent(R.id.timepicker);
        for (int i = 0; i < 6; i++) {
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            wheels[i] = wheel(content, R.id.timepicker, IDS[i], shown);
            wheels[i].setLabel(LABELS[i]);
            final int level = i;
            wheels[i].setOnItemSelectedListener(index -> {
                values[level] = (Integer) wheels[level].getAdapter().getItem(index);
                fill(level + 1);
            });
        }
        System.arraycopy(date, 0, values, 0, 6);
        fill(0);
        if (options.customListener != null) options.customListener.customLayout(content);
    }

    /** Shows the given time (kept within the range). */
    public void setDate(Calendar date) {
        System.arraycopy(fields(date), 0, values, 0, 6);
        fill(0);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar c = new GregorianCalendar(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clickView);
        }
    }

    /** Refills the wheels from this level down, each within what the levels above allow. */
    private void fill(int from) {
        for (int level = from; level < 6; level++) {
            int lo = natural(level, true);
            int hi = natural(level, false);
            if (same(start, level)) lo = Math.max(lo, start[level]);
            if (same(end, level)) hi = Math.min(hi, end[level]);
            if (hi < lo) hi = lo;
            values[level] = Math.max(lo, Math.min(hi, values[level]));
            List<Integer> items = new ArrayList<>();
            for (int v = lo; v <= hi; v++) items.add(v);
            wheels[level].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[level].setCurrentItem(values[level] - lo);
        }
    }

    /** Whether every level above this one shows the given bound's value. */
    private boolean same(int[] bound, int level) {
        for (int i = 0; i < level; i++) {
            if (values[i] != bound[i]) return false;
        }
        return true;
    }

    private int natural(int level, boolean min) {
        switch (level) {
            case 0: return min ? 1900 : 2100;
            case 1: return min ? 1 : 12;
            case 2: return min ? 1 : new GregorianCalendar(values[0], values[1] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return min ? 0 : 23;
            default: return min ? 0 : 59;
        }
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }
}
