// Stand-in for Android-PickerView (com.bigkoo.pickerview): told the indexes picked in an
// OptionsPickerView (0 for a wheel that isn't used).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
