/*
 * Binds the hospital_introduction layout, whose entire tree is a single WebView from
 * com.tencent.smtt.sdk. Because of that, the root and the webView field are the same object.
 * inflate builds the view and hands it to bind, which wraps it without any ID lookup.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;
import com.tencent.smtt.sdk.WebView;

public final class HospitalIntroductionBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private HospitalIntroductionBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hospital_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalIntroductionBinding bind(@NonNull View rootView) {
    // No children are searched, so this explicit check is the only guard against a missing view; a
    // null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not this WebView class.
    WebView webView = (WebView) rootView;

    return new HospitalIntroductionBinding((WebView) rootView, webView);
  }
}
