/*
 * Wraps one inflated layout in an object with a typed, final field for each required child view.
 * One of those children is exposed as a nested binding object rather than a plain view. inflate
 * builds the tree from R.layout.activity_doctor_details and hands its root to bind. bind resolves
 * each id under that root, turns the view found for R.id.topConlayout into an
 * ActivityTopviewBinding, and passes everything to the private constructor. A single missing id
 * stops the whole bind with a NullPointerException that names it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ActivityDoctorDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doctorDp;

  @NonNull
  public final TextView doctorHp;

  @NonNull
  public final ConstraintLayout doctorInfo;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final RecyclerView doctorRecyclerView;

  @NonNull
  public final ConstraintLayout doctorService;

  @NonNull
  public final ConstraintLayout doctorTeam;

  @NonNull
  public final TextView doctorTitle;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView serviceTv;

  @NonNull
  public final View statusbar;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView teamTv;

  @NonNull
  public final ActivityTopviewBinding topConlayout;

  /**
   * Private so that instances come only from bind, after every lookup and the nested bind have
   * succeeded; the constructor only stores the references.
   */
  private ActivityDoctorDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doctorDp, @NonNull TextView doctorHp,
      @NonNull ConstraintLayout doctorInfo, @NonNull TextView doctorName,
      @NonNull RecyclerView doctorRecyclerView, @NonNull ConstraintLayout doctorService,
      @NonNull ConstraintLayout doctorTeam, @NonNull TextView doctorTitle,
      @NonNull TextView introduceTv, @NonNull ImageView ivBg,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView serviceTv, @NonNull View statusbar, @NonNull SuperImageView superImg,
      @NonNull TextView teamTv, @NonNull ActivityTopviewBinding topConlayout) {
    this.rootView = rootView;
    this.doctorDp = doctorDp;
    this.doctorHp = doctorHp;
    this.doctorInfo = doctorInfo;
    this.doctorName = doctorName;
    this.doctorRecyclerView = doctorRecyclerView;
    this.doctorService = doctorService;
    this.doctorTeam = doctorTeam;
    this.doctorTitle = doctorTitle;
    this.introduceTv = introduceTv;
    this.ivBg = ivBg;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.serviceTv = serviceTv;
    this.statusbar = statusbar;
    this.superImg = superImg;
    this.teamTv = teamTv;
    this.topConlayout = topConlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoctorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoctorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so the root gets parent's layout params
    // without being added; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_doctor_details, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoctorDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found. Lookups run in field order, so if doctorDp and teamTv were both absent, only doctorDp
    // would be reported.
    missingId: {
      id = R.id.doctorDp;
      // findChildViewById returns null when nothing under rootView has the id. The value is cast
      // to the declared type, so a view of a different class with this id raises
      // ClassCastException instead.
      TextView doctorDp = ViewBindings.findChildViewById(rootView, id);
      if (doctorDp == null) {
        break missingId;
      }

      id = R.id.doctorHp;
      TextView doctorHp = ViewBindings.findChildViewById(rootView, id);
      if (doctorHp == null) {
        break missingId;
      }

      id = R.id.doctorInfo;
      ConstraintLayout doctorInfo = ViewBindings.findChildViewById(rootView, id);
      if (doctorInfo == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.doctorRecyclerView;
      RecyclerView doctorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (doctorRecyclerView == null) {
        break missingId;
      }

      id = R.id.doctorService;
      ConstraintLayout doctorService = ViewBindings.findChildViewById(rootView, id);
      if (doctorService == null) {
        break missingId;
      }

      id = R.id.doctorTeam;
      ConstraintLayout doctorTeam = ViewBindings.findChildViewById(rootView, id);
      if (doctorTeam == null) {
        break missingId;
      }

      id = R.id.doctorTitle;
      TextView doctorTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorTitle == null) {
        break missingId;
      }

      id = R.id.introduceTv;
      TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.serviceTv;
      TextView serviceTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.teamTv;
      TextView teamTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTv == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      // Fetched as a plain View because it is used only as the root passed to
      // ActivityTopviewBinding.bind.
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // The nested bind runs before this object is built, so any exception it throws leaves this
      // bind without creating an instance.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      // Reached only when all eighteen lookups succeeded. rootView must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDoctorDetailsBinding((ConstraintLayout) rootView, doctorDp, doctorHp,
          doctorInfo, doctorName, doctorRecyclerView, doctorService, doctorTeam, doctorTitle,
          introduceTv, ivBg, nestedScrollView, recyclerView, serviceTv, statusbar, superImg, teamTv,
          binding_topConlayout);
    }
    // getResourceName turns the integer id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partial binding means every public field is non-null
    // whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
