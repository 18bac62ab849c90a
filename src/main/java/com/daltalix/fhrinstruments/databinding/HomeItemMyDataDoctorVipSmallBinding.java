/*
 * Binds the home_item_my_data_doctor_vip_small layout, whose root is a CardView, to seven typed
 * child views. inflate builds the tree from the layout resource and passes its root to bind. bind
 * looks up each required id in turn and hands the views, with the root, to the private constructor
 * only if all are present. A missing view makes bind throw NullPointerException naming that id, so
 * it never returns a partly filled binding.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class HomeItemMyDataDoctorVipSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView contentBg;

  @NonNull
  public final ImageView ivDatas;

  @NonNull
  public final ImageView ivDoctor;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvMyDataTitleSmall;

  @NonNull
  public final TextView tvSeeSmall;

  @NonNull
  public final TextView tvSmallDesc;

  private HomeItemMyDataDoctorVipSmallBinding(@NonNull CardView rootView,
      @NonNull ImageView contentBg, @NonNull ImageView ivDatas, @NonNull ImageView ivDoctor,
      @NonNull ImageView ivVip, @NonNull TextView tvMyDataTitleSmall,
      @NonNull TextView tvSeeSmall, @NonNull TextView tvSmallDesc) {
    this.rootView = rootView;
    this.contentBg = contentBg;
    this.ivDatas = ivDatas;
    this.ivDoctor = ivDoctor;
    this.ivVip = ivVip;
    this.tvMyDataTitleSmall = tvMyDataTitleSmall;
    this.tvSeeSmall = tvSeeSmall;
    this.tvSmallDesc = tvSmallDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemMyDataDoctorVipSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemMyDataDoctorVipSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's CardView root, which bind needs,
    // while parent still supplies its LayoutParams. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.home_item_my_data_doctor_vip_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemMyDataDoctorVipSmallBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // The labelled block is the exit for a missing view: any null lookup breaks to the throw
    // below, with id set to that lookup's id, and the later lookups are skipped.
    missingId: {
      id = R.id.content_bg;
      ImageView contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.iv_datas;
      ImageView ivDatas = ViewBindings.findChildViewById(rootView, id);
      if (ivDatas == null) {
        break missingId;
      }

      id = R.id.iv_doctor;
      ImageView ivDoctor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctor == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_my_data_title_small;
      TextView tvMyDataTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDataTitleSmall == null) {
        break missingId;
      }

      id = R.id.tv_see_small;
      TextView tvSeeSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeSmall == null) {
        break missingId;
      }

      id = R.id.tv_small_desc;
      TextView tvSmallDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallDesc == null) {
        break missingId;
      }

      // Reached only with all seven lookups non-null; casting rootView to CardView throws
      // ClassCastException for any other root type.
      return new HomeItemMyDataDoctorVipSmallBinding((CardView) rootView, contentBg, ivDatas,
          ivDoctor, ivVip, tvMyDataTitleSmall, tvSeeSmall, tvSmallDesc);
    }
    // Example: if content_bg and iv_datas resolve but iv_doctor does not, id is R.id.iv_doctor
    // here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
