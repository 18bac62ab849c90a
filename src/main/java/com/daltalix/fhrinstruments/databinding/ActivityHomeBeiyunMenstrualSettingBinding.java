/*
 * Binds the menstrual setting layout: a LinearLayout root with two title texts, two LinearLayout
 * items, two text views, a plain View and a next text view. inflate inflates the layout detached
 * and hands it to bind. bind resolves the eight children by id in turn and builds the object, or
 * throws NullPointerException naming the first id it could not find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityHomeBeiyunMenstrualSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMenstrualNext;

  @NonNull
  public final TextView editName1;

  @NonNull
  public final TextView editName2;

  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final LinearLayout item2;

  /**
   * Typed as plain View, so whatever widget carries id line in the layout binds without a cast
   * failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private ActivityHomeBeiyunMenstrualSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMenstrualNext, @NonNull TextView editName1, @NonNull TextView editName2,
      @NonNull LinearLayout item1, @NonNull LinearLayout item2, @NonNull View line,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnMenstrualNext = btnMenstrualNext;
    this.editName1 = editName1;
    this.editName2 = editName2;
    this.item1 = item1;
    this.item2 = item2;
    this.line = line;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBeiyunMenstrualSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBeiyunMenstrualSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is done by hand below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_home_beiyun_menstrual_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBeiyunMenstrualSettingBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that view's id. For example, if item1 is
    // present but item2 is not, the error names item2, and line, tv_title and tv_title2 are never
    // searched.
    missingId: {
      id = R.id.btnMenstrualNext;
      TextView btnMenstrualNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMenstrualNext == null) {
        break missingId;
      }

      // The layout ids edit_name1, edit_name2, tv_title and tv_title2 use underscores, while the
      // fields take camel-case names.
      id = R.id.edit_name1;
      TextView editName1 = ViewBindings.findChildViewById(rootView, id);
      if (editName1 == null) {
        break missingId;
      }

      id = R.id.edit_name2;
      TextView editName2 = ViewBindings.findChildViewById(rootView, id);
      if (editName2 == null) {
        break missingId;
      }

      id = R.id.item1;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout.
      return new ActivityHomeBeiyunMenstrualSettingBinding((LinearLayout) rootView,
          btnMenstrualNext, editName1, editName2, item1, item2, line, tvTitle, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
