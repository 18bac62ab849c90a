// Stand-in for Android-PickerView (com.bigkoo.pickerview): up to three linked wheels of options
// (the second's items depend on the first's choice, the third's on both); returnData() reports
// the indexes they show.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        View content = initContent(R.id.optionspicker);
        wheel1 = wheel(content, R.id.optionspicker, R.id.options1, true);
        wheel2 = wheel(content, R.id.optionspicker, R.id.options2, false);
        wheel3 = wheel(content, R.id.optionspicker, R.id.options3, false);
        wheel1.setOnItemSelectedListener(index -> fill2(0, 0));
        wheel2.setOnItemSelectedListener(index -> fill3(0));
        if (options.customListener != null) options.customListener.customLayout(content);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * Only linked wheels are offered here; the library's OptionsPickerView also has setNPicker for
     * three lists that don't depend on each other.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(items1));
        wheel1.setCurrentItem(0);
        wheel2.setVisibility(items2 != null ? View.VISIBLE : View.GONE);
        wheel3.setVisibility(items3 != null ? View.VISIBLE : View.GONE);
        fill2(0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        fill2(option2, option3);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    items2 != null ? wheel2.getCurrentItem() : 0, items3 != null ? wheel3.getCurrentItem() : 0, clickView);
        }
    }

    private void fill2(int option2, int option3) {
        if (items2 == null) return;
        int i1 = wheel1.getCurrentItem();
        wheel2.setAdapter(new ArrayWheelAdapter<>(i1 < items2.size() ? items2.get(i1) : null));
        wheel2.setCurrentItem(option2);
        fill3(option3);
    }

    private void fill3(int option3) {
        if (items3 == null) return;
        int i1 = wheel1.getCurrentItem();
        int i2 = wheel2.getCurrentItem();
        List<List<T>> level = i1 < items3.size() ? items3.get(i1) : null;
        wheel3.setAdapter(new ArrayWheelAdapter<>(level != null && i2 < level.size() ? level.get(i2) : null));
        wheel3.setCurrentItem(option3);
    }
}
