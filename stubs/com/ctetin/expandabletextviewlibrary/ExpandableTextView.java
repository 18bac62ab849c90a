// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary): a text shown cut to its
// first lines (ending in …) or whole; a tap switches between the two and is reported.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public class ExpandableTextView extends AppCompatTextView {

    private static final int CONTRACT_LINES = 4;

    private StatusType mStatus = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener mListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        // Only the TextView's own attributes take effect here; the library also reads its own
        // styled attributes from attrs, which this stub ignores, always cutting to CONTRACT_LINES.
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            boolean cut = getLayout() != null && getLayout().getLineCount() > 0
                    && getLayout().getEllipsisCount(getLayout().getLineCount() - 1) > 0;
            if (mStatus == StatusType.STATUS_CONTRACT && !cut) return;
            setCurrStatus(mStatus == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND);
            if (mListener != null) mListener.onClick(mStatus, this);
        });
        apply();
    }

    public void setContent(String content) {
        setText(content);
        apply();
    }

    public void setCurrStatus(StatusType type) {
        mStatus = type;
        apply();
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        mListener = listener;
    }

    private void apply() {
        setMaxLines(mStatus == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : CONTRACT_LINES);
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type, View view);
    }
}
