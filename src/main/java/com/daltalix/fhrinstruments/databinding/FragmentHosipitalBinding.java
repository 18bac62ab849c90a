/*
 * Keeps typed references to the views of the fragment_hosipital layout, so callers can reach each
 * one without repeated id lookups. Callers either use one of the inflate overloads, which always
 * end in bind, or pass an already inflated root to bind directly. bind finds every required child
 * by id in a fixed order and hands all of them to the private constructor. The first id it cannot
 * find stops the build with an exception that names that id. The finished object keeps the views
 * in final fields and exposes the root FrameLayout through getRoot.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.daltalix.common.widget.FlowLayout;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.common.widget.alpha.QMUIAlphaImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * The constructor is private and bind is its only caller. So every field of an instance holds a
 * view that bind actually found under the root, or the root itself.
 */
public final class FragmentHosipitalBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout. bind casts the view it receives to FrameLayout,
   * so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final QMUIAlphaImageView btCallPhone;

  @NonNull
  public final ConstraintLayout clService;

  /**
   * This field is not looked up by id. bind assigns the root itself here, so this field and
   * getRoot return the same FrameLayout instance.
   */
  @NonNull
  public final FrameLayout coordinatorLayout;

  @NonNull
  public final RecyclerView doctorRecycler;

  @NonNull
  public final ConstraintLayout doctorTeam;

  @NonNull
  public final RecyclerView doctorTeamRecyclerView;

  @NonNull
  public final TextView doctorTeamTitle;

  @NonNull
  public final RecyclerView healthRecycler;

  @NonNull
  public final ConstraintLayout hospitalDetailInfo;

  @NonNull
  public final QMUIAlphaConstraintLayout hospitalInfo;

  @NonNull
  public final ConstraintLayout hospitalInfoItem;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final RecyclerView hospitalServicesRecycler;

  @NonNull
  public final RecyclerView infoRecyclerView;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final ImageView ivHeadTop;

  @NonNull
  public final FlowLayout lablesFlow;

  @NonNull
  public final View line;

  @NonNull
  public final View lineService;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout llHealthServices;

  @NonNull
  public final LinearLayout llHospitalServices;

  @NonNull
  public final LinearLayout llTeamDoctor;

  @NonNull
  public final ConstraintLayout nestedScrollLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout serviceCon;

  @NonNull
  public final RecyclerView serviceRecycler;

  @NonNull
  public final RecyclerView serviceRecyclerView;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final QMUIAlphaImageView shopImg;

  /**
   * statusBar, statusBars and viewStatusBar are three separate views under three different ids,
   * and bind requires all three to be present.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final View statusBars;

  /**
   * title1 through title8 are eight distinct LinearLayouts. Each has its own id, and bind checks
   * each one separately.
   */
  @NonNull
  public final LinearLayout title1;

  @NonNull
  public final LinearLayout title2;

  @NonNull
  public final LinearLayout title3;

  @NonNull
  public final LinearLayout title4;

  @NonNull
  public final LinearLayout title5;

  @NonNull
  public final LinearLayout title6;

  @NonNull
  public final LinearLayout title7;

  @NonNull
  public final LinearLayout title8;

  @NonNull
  public final TextView tvDoctorMore;

  @NonNull
  public final TextView tvHealthTitle;

  @NonNull
  public final TextView tvHospitalLocation;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvHospitalServicesTitle;

  @NonNull
  public final ExpandableTextView tvInfo;

  @NonNull
  public final QMUIAlphaTextView tvModifyHospital;

  @NonNull
  public final TextView tvServiceMore;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvTeamDoctorTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final View viewStatusBar;

  /**
   * Stores each argument as given, with no checks of its own. It relies on bind, which has already
   * rejected every missing view and passes the root twice: once as rootView and once as
   * coordinatorLayout.
   */
  private FragmentHosipitalBinding(@NonNull FrameLayout rootView, @NonNull BannerViewPager banner,
      @NonNull QMUIAlphaImageView btCallPhone, @NonNull ConstraintLayout clService,
      @NonNull FrameLayout coordinatorLayout, @NonNull RecyclerView doctorRecycler,
      @NonNull ConstraintLayout doctorTeam, @NonNull RecyclerView doctorTeamRecyclerView,
      @NonNull TextView doctorTeamTitle, @NonNull RecyclerView healthRecycler,
      @NonNull ConstraintLayout hospitalDetailInfo,
      @NonNull QMUIAlphaConstraintLayout hospitalInfo, @NonNull ConstraintLayout hospitalInfoItem,
      @NonNull TextView hospitalName, @NonNull RecyclerView hospitalServicesRecycler,
      @NonNull RecyclerView infoRecyclerView, @NonNull TextView infoTitle,
      @NonNull ImageView ivHeadTop, @NonNull FlowLayout lablesFlow, @NonNull View line,
      @NonNull View lineService, @NonNull LinearLayout linear,
      @NonNull LinearLayout llHealthServices, @NonNull LinearLayout llHospitalServices,
      @NonNull LinearLayout llTeamDoctor, @NonNull ConstraintLayout nestedScrollLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout serviceCon,
      @NonNull RecyclerView serviceRecycler, @NonNull RecyclerView serviceRecyclerView,
      @NonNull TextView serviceTitle, @NonNull QMUIAlphaImageView shopImg, @NonNull View statusBar,
      @NonNull View statusBars, @NonNull LinearLayout title1, @NonNull LinearLayout title2,
      @NonNull LinearLayout title3, @NonNull LinearLayout title4, @NonNull LinearLayout title5,
      @NonNull LinearLayout title6, @NonNull LinearLayout title7, @NonNull LinearLayout title8,
      @NonNull TextView tvDoctorMore, @NonNull TextView tvHealthTitle,
      @NonNull TextView tvHospitalLocation, @NonNull TextView tvHospitalName,
      @NonNull TextView tvHospitalServicesTitle, @NonNull ExpandableTextView tvInfo,
      @NonNull QMUIAlphaTextView tvModifyHospital, @NonNull TextView tvServiceMore,
      @NonNull TextView tvServiceTitle, @NonNull TextView tvTeamDoctorTitle,
      @NonNull TextView tvTitle1, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.btCallPhone = btCallPhone;
    this.clService = clService;
    this.coordinatorLayout = coordinatorLayout;
    this.doctorRecycler = doctorRecycler;
    this.doctorTeam = doctorTeam;
    this.doctorTeamRecyclerView = doctorTeamRecyclerView;
    this.doctorTeamTitle = doctorTeamTitle;
    this.healthRecycler = healthRecycler;
    this.hospitalDetailInfo = hospitalDetailInfo;
    this.hospitalInfo = hospitalInfo;
    this.hospitalInfoItem = hospitalInfoItem;
    this.hospitalName = hospitalName;
    this.hospitalServicesRecycler = hospitalServicesRecycler;
    this.infoRecyclerView = infoRecyclerView;
    this.infoTitle = infoTitle;
    this.ivHeadTop = ivHeadTop;
    this.lablesFlow = lablesFlow;
    this.line = line;
    this.lineService = lineService;
    this.linear = linear;
    this.llHealthServices = llHealthServices;
    this.llHospitalServices = llHospitalServices;
    this.llTeamDoctor = llTeamDoctor;
    this.nestedScrollLayout = nestedScrollLayout;
    this.nestedScrollView = nestedScrollView;
    this.serviceCon = serviceCon;
    this.serviceRecycler = serviceRecycler;
    this.serviceRecyclerView = serviceRecyclerView;
    this.serviceTitle = serviceTitle;
    this.shopImg = shopImg;
    this.statusBar = statusBar;
    this.statusBars = statusBars;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.title7 = title7;
    this.title8 = title8;
    this.tvDoctorMore = tvDoctorMore;
    this.tvHealthTitle = tvHealthTitle;
    this.tvHospitalLocation = tvHospitalLocation;
    this.tvHospitalName = tvHospitalName;
    this.tvHospitalServicesTitle = tvHospitalServicesTitle;
    this.tvInfo = tvInfo;
    this.tvModifyHospital = tvModifyHospital;
    this.tvServiceMore = tvServiceMore;
    this.tvServiceTitle = tvServiceTitle;
    this.tvTeamDoctorTitle = tvTeamDoctorTitle;
    this.tvTitle1 = tvTitle1;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Implements ViewBinding by returning the same top-level view that bind received, which is the
   * view the hosting code should display.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches. The root therefore gets no layout parameters from
   * a parent until some caller adds it to one.
   */
  @NonNull
  public static FragmentHosipitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_hosipital and binds the result. If attachToParent is true, it also adds the
   * root to parent before binding.
   */
  @NonNull
  public static FragmentHosipitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // suited to parent. It still returns the inflated root rather than parent, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.fragment_hosipital, parent, false);
    // Attaching is done here by hand instead. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown even though the
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree, such as one inflated elsewhere. rootView must
   * be a FrameLayout that contains every id checked below; extra views are ignored.
   */
  @NonNull
  public static FragmentHosipitalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error can name the missing view.
    int id;
    // This labeled block is the single exit for failures. Each null lookup breaks out of it to the
    // error code after it, and success returns from inside. So the lines after the block run only
    // when some required view is missing.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches below rootView for the id and returns null if none is found.
      // The result is cast to the declared variable type, so a view of another class under this id
      // fails with a ClassCastException, not a null.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bt_call_phone;
      QMUIAlphaImageView btCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (btCallPhone == null) {
        break missingId;
      }

      id = R.id.cl_service;
      ConstraintLayout clService = ViewBindings.findChildViewById(rootView, id);
      if (clService == null) {
        break missingId;
      }

      // The root doubles as coordinatorLayout. No search is made, so this step cannot fail and
      // leaves id at the value from the lookup before it.
      FrameLayout coordinatorLayout = (FrameLayout) rootView;

      id = R.id.doctor_recycler;
      RecyclerView doctorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (doctorRecycler == null) {
        break missingId;
      }

      id = R.id.doctorTeam;
      ConstraintLayout doctorTeam = ViewBindings.findChildViewById(rootView, id);
      if (doctorTeam == null) {
        break missingId;
      }

      id = R.id.doctorTeamRecyclerView;
      RecyclerView doctorTeamRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (doctorTeamRecyclerView == null) {
        break missingId;
      }

      id = R.id.doctorTeamTitle;
      TextView doctorTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorTeamTitle == null) {
        break missingId;
      }

      id = R.id.health_recycler;
      RecyclerView healthRecycler = ViewBindings.findChildViewById(rootView, id);
      if (healthRecycler == null) {
        break missingId;
      }

      id = R.id.hospitalDetailInfo;
      ConstraintLayout hospitalDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (hospitalDetailInfo == null) {
        break missingId;
      }

      id = R.id.hospitalInfo;
      QMUIAlphaConstraintLayout hospitalInfo = ViewBindings.findChildViewById(rootView, id);
      if (hospitalInfo == null) {
        break missingId;
      }

      id = R.id.hospitalInfoItem;
      ConstraintLayout hospitalInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (hospitalInfoItem == null) {
        break missingId;
      }

      id = R.id.hospitalName;
      TextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.hospital_services_recycler;
      RecyclerView hospitalServicesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hospitalServicesRecycler == null) {
        break missingId;
      }

      id = R.id.infoRecyclerView;
      RecyclerView infoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (infoRecyclerView == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.iv_head_top;
      ImageView ivHeadTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadTop == null) {
        break missingId;
      }

      id = R.id.lables_flow;
      FlowLayout lablesFlow = ViewBindings.findChildViewById(rootView, id);
      if (lablesFlow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_service;
      View lineService = ViewBindings.findChildViewById(rootView, id);
      if (lineService == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.ll_health_services;
      LinearLayout llHealthServices = ViewBindings.findChildViewById(rootView, id);
      if (llHealthServices == null) {
        break missingId;
      }

      id = R.id.ll_hospital_services;
      LinearLayout llHospitalServices = ViewBindings.findChildViewById(rootView, id);
      if (llHospitalServices == null) {
        break missingId;
      }

      id = R.id.ll_team_doctor;
      LinearLayout llTeamDoctor = ViewBindings.findChildViewById(rootView, id);
      if (llTeamDoctor == null) {
        break missingId;
      }

      // Each id is searched from rootView, whatever the nesting, so the order of these lookups
      // only decides which missing id is reported first. For example, if both nestedScrollLayout
      // and nestedScrollView were absent, only nestedScrollLayout would be named.
      id = R.id.nestedScrollLayout;
      ConstraintLayout nestedScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.serviceCon;
      ConstraintLayout serviceCon = ViewBindings.findChildViewById(rootView, id);
      if (serviceCon == null) {
        break missingId;
      }

      id = R.id.service_recycler;
      RecyclerView serviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecycler == null) {
        break missingId;
      }

      id = R.id.serviceRecyclerView;
      RecyclerView serviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.serviceTitle;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.shopImg;
      QMUIAlphaImageView shopImg = ViewBindings.findChildViewById(rootView, id);
      if (shopImg == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.statusBars;
      View statusBars = ViewBindings.findChildViewById(rootView, id);
      if (statusBars == null) {
        break missingId;
      }

      id = R.id.title1;
      LinearLayout title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      LinearLayout title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      LinearLayout title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      LinearLayout title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      LinearLayout title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      LinearLayout title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      id = R.id.title7;
      LinearLayout title7 = ViewBindings.findChildViewById(rootView, id);
      if (title7 == null) {
        break missingId;
      }

      id = R.id.title8;
      LinearLayout title8 = ViewBindings.findChildViewById(rootView, id);
      if (title8 == null) {
        break missingId;
      }

      id = R.id.tv_doctor_more;
      TextView tvDoctorMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorMore == null) {
        break missingId;
      }

      id = R.id.tv_health_title;
      TextView tvHealthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTitle == null) {
        break missingId;
      }

      id = R.id.tv_hospital_location;
      TextView tvHospitalLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalLocation == null) {
        break missingId;
      }

      id = R.id.tv_hospital_name;
      TextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tv_hospital_services_title;
      TextView tvHospitalServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalServicesTitle == null) {
        break missingId;
      }

      // tvInfo is typed as the library's ExpandableTextView. Like every other view here, bind
      // checks only that it is present, not how it is set up.
      id = R.id.tv_info;
      ExpandableTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_modify_hospital;
      QMUIAlphaTextView tvModifyHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyHospital == null) {
        break missingId;
      }

      id = R.id.tv_service_more;
      TextView tvServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMore == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_team_doctor_title;
      TextView tvTeamDoctorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamDoctorTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every check in the block
      // passed.
      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // rootView is cast again for the root field. The identical cast for coordinatorLayout has
      // already succeeded, so both fields hold one object.
      return new FragmentHosipitalBinding((FrameLayout) rootView, banner, btCallPhone, clService,
          coordinatorLayout, doctorRecycler, doctorTeam, doctorTeamRecyclerView, doctorTeamTitle,
          healthRecycler, hospitalDetailInfo, hospitalInfo, hospitalInfoItem, hospitalName,
          hospitalServicesRecycler, infoRecyclerView, infoTitle, ivHeadTop, lablesFlow, line,
          lineService, linear, llHealthServices, llHospitalServices, llTeamDoctor,
          nestedScrollLayout, nestedScrollView, serviceCon, serviceRecycler, serviceRecyclerView,
          serviceTitle, shopImg, statusBar, statusBars, title1, title2, title3, title4, title5,
          title6, title7, title8, tvDoctorMore, tvHealthTitle, tvHospitalLocation, tvHospitalName,
          tvHospitalServicesTitle, tvInfo, tvModifyHospital, tvServiceMore, tvServiceTitle,
          tvTeamDoctorTitle, tvTitle1, viewStatusBar);
    }
    // Runs only after a break, when id still holds the value set just before the failing lookup.
    // getResourceName turns that id into its full resource name for the message. For example, if
    // tv_info were absent, every lookup up to tv_hospital_services_title succeeds and id is left
    // at R.id.tv_info. Later ids such as tv_modify_hospital are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists on this path, because the constructor call sits inside the block
    // that was left. Callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
