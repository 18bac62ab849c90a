/*
 * Empty LinearLayout subclass with no behaviour of its own, usable from code or from XML.
 */
package com.daltalix.fhrinstruments.premature.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/*
像这种方式新建的view 在xml文件中使用要使用全名称
e.g.
    <com.daltalix.fhrinstruments.premature.detail.widget.HeartEvaluationView
        android:layout_width="fill_parent"
        android:layout_height="wrap_content"
        android:orientation="vertical" />
 */
public class HeartEvaluationView extends LinearLayout {

    public HeartEvaluationView(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this two-argument constructor when the view appears in an XML layout;
     * without it, inflation fails.
     */
    public HeartEvaluationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
