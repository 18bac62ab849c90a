/*
 * Full-screen dialog, anchored to the bottom, that loads an arbitrary web path into a WebView.
 * Before loading, it adds the network host and the account token to the URL as query parameters.
 * MyWebViewClient keeps every followed link inside the WebView. Tapping imageCons dismisses the
 * dialog.
 */
package com.daltalix.fhrinstruments.homehealth.main.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltalix.account.AccountHelper;
import com.daltalix.common.base.BaseApplication;
import com.daltalix.common.base.BaseDialog;
import com.daltalix.common.utils.DensityUtil;
import com.daltalix.common.utils.HttpUriUtils;
import com.daltalix.common.utils.NestedScrollWebView;
import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class WebCommonDialog extends BaseDialog implements View.OnClickListener {

    TextView name;
    NestedScrollWebView content;
    ImageView imageClose;
    ConstraintLayout imageCons;
    Context context;
    public String path;

    public WebCommonDialog(String path) {
        // It reuses the same layout as the search-device dialog, so the same view ids are bound
        // below.
        super(R.layout.search_device_dialog, 0);
        this.path = path;
    }

    @Override
    protected void initData(View v) {
        setGravity(Gravity.BOTTOM);
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim);


        name = v.findViewById(R.id.name);
        content = v.findViewById(R.id.content);
        imageClose = v.findViewById(R.id.imageClose);
        imageCons = v.findViewById(R.id.imageCons);

        content.getSettings().setDisplayZoomControls(false);
        content.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
        //安卓5.0不允许http和https混合使用的情况下，加载html，图片，视频会加载不出来
        content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        content.setWebViewClient(new MyWebViewClient());//重写 WebViewClient类

        // path is used as the complete page URL, with no base path prepended.
        String url = path;
        HttpUriUtils uri = HttpUriUtils.Companion.parse(url);
        // The host and the current login token are passed to the page as the url and token query
        // parameters.
        uri.putQuery("url", BaseApplication.instance.getNetHost());
        uri.putQuery("token", AccountHelper.INSTANCE.getToken());
        content.loadUrl(uri.getUrlString());


        // The whole imageCons area acts as the close control.
        imageCons.setOnClickListener(v1 -> dismiss());

    }


    @Override
    public void setLayoutParams(WindowManager.LayoutParams lp) {
        super.setLayoutParams(lp);
        // Assigned after super so that the full screen size overrides the base class's window
        // size.
        lp.height = DensityUtil.INSTANCE.getScreenHeight(getContext());
        lp.width = DensityUtil.INSTANCE.getScreenWidth(getContext());
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        //覆盖shouldOverrideUrlLoading 方法
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps navigation in this WebView; returning true means the system does not open the
            // link elsewhere.
            view.loadUrl(url);
            return true;
        }
    }


    //处理webView的显示问题
    private void imgReset() {
        // Runs a page script that caps each image at 100% width with auto height, so wide pictures
        // shrink to fit without distortion.
        content.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }


    public void windowDeploy() {
        // Needs a dialog that has already been created, otherwise getDialog() has no window to
        // adjust.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int maxScreenHeight = QMUIDisplayHelper.getScreenHeight(getContext());
        //设置dialog高度为屏幕高度的一半
        layoutParams.height = maxScreenHeight / 2;
        window.setAttributes(layoutParams);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {

    }
}
