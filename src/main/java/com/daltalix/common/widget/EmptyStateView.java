/*
 * A FrameLayout that inflates an empty-state layout holding an image, title, detail text and an
 * action button. Setters show, hide or fill each part. The two builder methods choose a message
 * from connectivity and the caller's text, then wire the button to a RefreshData callback. Those
 * builders replace any click listener set earlier on the button.
 */
package com.daltalix.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltalix.common.R;
import com.daltalix.common.utils.NetUtil;
import com.daltalix.common.utils.log.LogCommon;

/**
 * EmptyView, 空数据或联网出错时显示
 */
public class EmptyStateView extends FrameLayout {

    private ImageView mLoadingView;
    private TextView mTitleTextView;
    private TextView mDetailTextView;
    /**
     * The action button; protected so subclasses can reach it.
     */
    protected TextView empty_view_tv;

    public EmptyStateView(Context context) {
        this(context, null);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // The layout is attached to this view, and every view lookup below expects these ids in
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.empty_state_view, this, true);
        mLoadingView = (ImageView) findViewById(R.id.empty_view_loading);
        mTitleTextView = (TextView) findViewById(R.id.empty_view_title);
        mDetailTextView = (TextView) findViewById(R.id.empty_view_detail);
        empty_view_tv = (TextView) findViewById(R.id.empty_view_tv);
    }

    /**
     * 设置按钮的点击事件
     */
    public void setEmpty_view_tvOnclickListen(OnClickListener onclickListen) {
        empty_view_tv.setOnClickListener(onclickListen);
    }

    /**
     * 设置按钮消失
     */
    public void setEmpty_view_tvGone() {
        empty_view_tv.setVisibility(View.GONE);
    }

    /**
     * 设置按钮显示
     */
    public void setEmpty_view_tvVisible() {
        empty_view_tv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置图片
     */
    public void setmLoadingView(int resId) {
        // Sets the background, not the image source.
        this.mLoadingView.setBackgroundResource(resId);
    }

    /**
     * 设置图片显示
     */
    public void setmLoadingViewVisibility(int visibility) {
        this.mLoadingView.setVisibility(visibility);
    }

    /**
     * 设置标题
     */
    public void setEmpty_view_title(String title) {
        // Setting a title also makes it visible, undoing setEmpty_view_titleGone.
        this.mTitleTextView.setVisibility(View.VISIBLE);
        this.mTitleTextView.setText(title);
    }

    /**
     * 设置标题消失
     */
    public void setEmpty_view_titleGone() {
        this.mTitleTextView.setVisibility(View.GONE);
    }

    /**
     * 设置显示数据
     */
    public void setmDetailTextView(String title) {
        // Does not change visibility, so text set after setmDetailTextViewGone stays hidden.
        this.mDetailTextView.setText(title);
    }

    /**
     * 设置显示数据消失
     */
    public void setmDetailTextViewGone() {
        this.mDetailTextView.setVisibility(View.GONE);
    }


    /**
     * 创建网络错误的View
     */
    public void builderNetWorkError(String errorMsg, final RefreshData refreshData) {
        // When offline, the network-unavailable text replaces the caller's message. When online,
        // an empty message becomes the unknown-error text.
        if (NetUtil.netWorkIsValid(getContext())) {
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = getContext().getString(R.string.unknown_error);
            }
        } else {
            errorMsg = getContext().getString(R.string.network_unavailable);
        }
        builderNetWorkErrorView(errorMsg, refreshData);
    }

    /**
     * 创建网络异常的View程序
     */
    private void builderNetWorkErrorView(String errorMsg, final RefreshData refreshData) {
        mTitleTextView.setText(errorMsg);
        mTitleTextView.setVisibility(View.VISIBLE);
        // In this branch the button is always shown and enabled, even when refreshData is null.
        empty_view_tv.setVisibility(View.VISIBLE);
        LogCommon.INSTANCE.w("builderNetWorkErrorView","builderNetWorkErrorView123");
        empty_view_tv.setEnabled(true);
        // Overwrites any listener passed earlier to setEmpty_view_tvOnclickListen.
        empty_view_tv.setOnClickListener(view -> {
            LogCommon.INSTANCE.w("builderNetWorkErrorView","builderNetWorkErrorView");
            if (refreshData != null) {
                refreshData.refresh();
            }
        });
    }

    /**
     * 创建数据为空的View
     */
    public void builderNotDataError(String errorMsg, final RefreshData refreshData) {
        // Same message rule as builderNetWorkError, but an empty message while online falls back
        // to the no-data text.
        if (NetUtil.netWorkIsValid(getContext())) {
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = getContext().getString(R.string.not_data);
            }
        } else {
            errorMsg = getContext().getString(R.string.network_unavailable);
        }
        builderNotDataErrorView(errorMsg, refreshData);
    }

    /**
     * 创建数据为空的View程序
     */

    private void builderNotDataErrorView(String errorMsg, final RefreshData refreshData) {
        mTitleTextView.setText(errorMsg);
        mTitleTextView.setVisibility(View.VISIBLE);
        // Without a callback the button is made INVISIBLE, so it keeps its layout space, and its
        // previous listener stays attached.
        if (refreshData == null) {
            empty_view_tv.setVisibility(View.INVISIBLE);
        } else {
            empty_view_tv.setVisibility(View.VISIBLE);
            empty_view_tv.setOnClickListener(view -> {
                if (refreshData != null) {
                    refreshData.refresh();
                }
            });
        }


    }

    /**
     * Callback the builder methods invoke when the action button is clicked.
     */
    public interface RefreshData {
        /**
         * 刷新数据
         */
        void refresh();
    }
}
