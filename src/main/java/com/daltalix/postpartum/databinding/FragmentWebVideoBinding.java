/*
 * Binds the fragment_web_video layout: a PreViewGSYVideoPlayer and a WebView from the
 * com.tencent.smtt.sdk package, both under a LinearLayout root. inflate produces the unattached
 * root, adds it to the parent only when asked, and passes it to bind. bind needs both ids present
 * before it builds the binding.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.postpartum.R;
import com.daltalix.postpartum.video.PreViewGSYVideoPlayer;
import com.tencent.smtt.sdk.WebView;

public final class FragmentWebVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreViewGSYVideoPlayer player;

  /**
   * webview is the SDK's WebView class, not android.webkit.WebView, so callers use that SDK's API
   * on it.
   */
  @NonNull
  public final WebView webview;

  private FragmentWebVideoBinding(@NonNull LinearLayout rootView,
      @NonNull PreViewGSYVideoPlayer player, @NonNull WebView webview) {
    this.rootView = rootView;
    this.player = player;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters only. The view is added to it by hand when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_web_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.player;
      PreViewGSYVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentWebVideoBinding((LinearLayout) rootView, player, webview);
    }
    // If player is missing, id still holds R.id.player and the WebView is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
