/*
 * Gives typed access to the root and sixteen child views of the
 * activity_perfect_user_data_new_main layout, laid out in birth, pp and pregnant groups plus a
 * back image, a name and a title. The inflate overloads build the layout and always finish in
 * bind. bind resolves every child by id in a fixed order and only then calls the private
 * constructor, so no binding exists with a null field. A failed lookup ends bind with a
 * NullPointerException naming the missing id, and a view whose class differs from its field type
 * fails at the assignment instead.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;
import com.daltalix.common.widget.ShadowLayout;

public final class ActivityPerfectUserDataNewMainBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, unlike the public child fields; it is
   * the same view instance that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView birthBackImage;

  @NonNull
  public final ConstraintLayout birthConstraintLayout;

  @NonNull
  public final ImageView birthImage;

  @NonNull
  public final TextView birthName;

  @NonNull
  public final ShadowLayout birthShadowLayout;

  @NonNull
  public final ConstraintLayout ppConstraintLayout;

  @NonNull
  public final ImageView ppImage;

  @NonNull
  public final ShadowLayout ppShadowLayout;

  @NonNull
  public final ImageView pregnantBackImage;

  @NonNull
  public final ConstraintLayout pregnantConstraintLayout;

  @NonNull
  public final ImageView pregnantImage;

  @NonNull
  public final TextView pregnantName;

  @NonNull
  public final ShadowLayout pregnantShadowLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to build an instance; it stores views that bind has
   * already checked and does no checks of its own.
   */
  private ActivityPerfectUserDataNewMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView birthBackImage,
      @NonNull ConstraintLayout birthConstraintLayout, @NonNull ImageView birthImage,
      @NonNull TextView birthName, @NonNull ShadowLayout birthShadowLayout,
      @NonNull ConstraintLayout ppConstraintLayout, @NonNull ImageView ppImage,
      @NonNull ShadowLayout ppShadowLayout, @NonNull ImageView pregnantBackImage,
      @NonNull ConstraintLayout pregnantConstraintLayout, @NonNull ImageView pregnantImage,
      @NonNull TextView pregnantName, @NonNull ShadowLayout pregnantShadowLayout,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.birthBackImage = birthBackImage;
    this.birthConstraintLayout = birthConstraintLayout;
    this.birthImage = birthImage;
    this.birthName = birthName;
    this.birthShadowLayout = birthShadowLayout;
    this.ppConstraintLayout = ppConstraintLayout;
    this.ppImage = ppImage;
    this.ppShadowLayout = ppShadowLayout;
    this.pregnantBackImage = pregnantBackImage;
    this.pregnantConstraintLayout = pregnantConstraintLayout;
    this.pregnantImage = pregnantImage;
    this.pregnantName = pregnantName;
    this.pregnantShadowLayout = pregnantShadowLayout;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectUserDataNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectUserDataNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true the parent must be
    // non-null, since addView below is called on it.
    View root = inflater.inflate(R.layout.activity_perfect_user_data_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectUserDataNewMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share the one throw path below. id is overwritten
    // before each search, so after a break it names the first view not found in this order. For
    // example, if backImage and birthBackImage resolve but birthConstraintLayout does not, the
    // error reports birthConstraintLayout even if later views are also missing.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.birthBackImage;
      ImageView birthBackImage = ViewBindings.findChildViewById(rootView, id);
      if (birthBackImage == null) {
        break missingId;
      }

      id = R.id.birthConstraintLayout;
      ConstraintLayout birthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.birthImage;
      ImageView birthImage = ViewBindings.findChildViewById(rootView, id);
      if (birthImage == null) {
        break missingId;
      }

      id = R.id.birthName;
      TextView birthName = ViewBindings.findChildViewById(rootView, id);
      if (birthName == null) {
        break missingId;
      }

      id = R.id.birthShadowLayout;
      // ShadowLayout comes from the common widget package; findChildViewById is generic, so if the
      // view under this id is not a ShadowLayout, the assignment throws ClassCastException before
      // the null check is reached.
      ShadowLayout birthShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthShadowLayout == null) {
        break missingId;
      }

      id = R.id.ppConstraintLayout;
      ConstraintLayout ppConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ppConstraintLayout == null) {
        break missingId;
      }

      id = R.id.ppImage;
      ImageView ppImage = ViewBindings.findChildViewById(rootView, id);
      if (ppImage == null) {
        break missingId;
      }

      id = R.id.ppShadowLayout;
      ShadowLayout ppShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (ppShadowLayout == null) {
        break missingId;
      }

      id = R.id.pregnantBackImage;
      ImageView pregnantBackImage = ViewBindings.findChildViewById(rootView, id);
      if (pregnantBackImage == null) {
        break missingId;
      }

      id = R.id.pregnantConstraintLayout;
      ConstraintLayout pregnantConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (pregnantConstraintLayout == null) {
        break missingId;
      }

      id = R.id.pregnantImage;
      ImageView pregnantImage = ViewBindings.findChildViewById(rootView, id);
      if (pregnantImage == null) {
        break missingId;
      }

      id = R.id.pregnantName;
      TextView pregnantName = ViewBindings.findChildViewById(rootView, id);
      if (pregnantName == null) {
        break missingId;
      }

      id = R.id.pregnantShadowLayout;
      ShadowLayout pregnantShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (pregnantShadowLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // fails here with ClassCastException, after all children were found.
      return new ActivityPerfectUserDataNewMainBinding((ConstraintLayout) rootView, backImage,
          birthBackImage, birthConstraintLayout, birthImage, birthName, birthShadowLayout,
          ppConstraintLayout, ppImage, ppShadowLayout, pregnantBackImage, pregnantConstraintLayout,
          pregnantImage, pregnantName, pregnantShadowLayout, tvName, tvTitle);
    }
    // getResourceName yields the package:type/entry form of the id, so the message identifies the
    // missing view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
