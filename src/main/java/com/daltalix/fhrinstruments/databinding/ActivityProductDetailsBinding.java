/*
 * Keeps typed references to the children of the activity_product_details layout, so callers reach
 * each view without their own id lookups. Either inflate overload inflates that layout and passes
 * the root to bind. bind finds every required child by id in a fixed order and only then calls the
 * private constructor to fill the final fields. A binding is therefore either complete or never
 * built: the first absent id ends bind with a NullPointerException naming it. getRoot hands back
 * the same root view that bind received, typed as RelativeLayout.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.daltalix.common.widget.NestedScrollView;
import com.daltalix.fhrinstruments.R;
import com.zhpan.bannerview.BannerViewPager;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Instances exist only through bind, since the constructor is private. After construction every
 * field is fixed and refers to a view that was present in the tree passed to bind.
 */
public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * This is the view bind was given, cast to RelativeLayout, and getRoot returns it unchanged. A
   * root of any other class makes bind throw ClassCastException at the constructor call.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names mirror the layout ids with underscores dropped and the next letter capitalized, so
   * add_shopping gives addShopping and select_doctor_arr gives selectDoctorArr. Ids that already
   * lack underscores, such as llService or tvPackageDes, keep their spelling.
   */
  @NonNull
  public final TextView addShopping;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final ImageView detailsPic;

  @NonNull
  public final ImageView detailsPic1;

  @NonNull
  public final ImageView detailsPic2;

  @NonNull
  public final ImageView doctorImage;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView goPay;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llTitleview;

  @NonNull
  public final LinearLayout llpackagedes;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout nameCon;

  /**
   * Typed as the NestedScrollView from com.daltalix.common.widget rather than the androidx class.
   * The generic result of findChildViewById is cast on assignment, so a view of another class
   * under this id makes bind fail with ClassCastException.
   */
  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final TextView packageType;

  /**
   * BannerViewPager from the zhpan banner library. As with every typed field, the view under the
   * picture id must be this class or a subclass for bind to succeed.
   */
  @NonNull
  public final BannerViewPager picture;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectDoctor;

  @NonNull
  public final ImageView selectDoctorArr;

  /**
   * Declared as plain View, so any view class under the statusbar id is accepted, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View statusbar;

  @NonNull
  public final CommonTabLayout tab;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvIndicator;

  /**
   * HtmlTextView from the htmltextview library. bind requires the tvPackageDes element to be that
   * class, so callers can use its HtmlTextView methods without casting.
   */
  @NonNull
  public final HtmlTextView tvPackageDes;

  @NonNull
  public final TextView tvPrice;

  /**
   * Also plain View, for the view id; like statusbar, it accepts any view class.
   */
  @NonNull
  public final View view;

  /**
   * bind is the only caller. It passes the views it found, all non-null, plus the root already
   * cast to RelativeLayout.
   */
  private ActivityProductDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addShopping, @NonNull ImageView backIcon, @NonNull ImageView background,
      @NonNull ImageView cartIcon, @NonNull ImageView detailsPic, @NonNull ImageView detailsPic1,
      @NonNull ImageView detailsPic2, @NonNull ImageView doctorImage, @NonNull TextView doctorName,
      @NonNull TextView goPay, @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llDetails,
      @NonNull LinearLayout llIndicator, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llService,
      @NonNull LinearLayout llTitleview, @NonNull LinearLayout llpackagedes, @NonNull TextView name,
      @NonNull ConstraintLayout nameCon, @NonNull NestedScrollView nestedScrollview,
      @NonNull TextView packageType, @NonNull BannerViewPager picture, @NonNull TextView price,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout selectDoctor,
      @NonNull ImageView selectDoctorArr, @NonNull View statusbar, @NonNull CommonTabLayout tab,
      @NonNull TextView tvBuy, @NonNull TextView tvIndicator, @NonNull HtmlTextView tvPackageDes,
      @NonNull TextView tvPrice, @NonNull View view) {
    // These are plain field stores with no checks. The @NonNull contract rests on bind having
    // rejected every null lookup before reaching here.
    this.rootView = rootView;
    this.addShopping = addShopping;
    this.backIcon = backIcon;
    this.background = background;
    this.cartIcon = cartIcon;
    this.detailsPic = detailsPic;
    this.detailsPic1 = detailsPic1;
    this.detailsPic2 = detailsPic2;
    this.doctorImage = doctorImage;
    this.doctorName = doctorName;
    this.goPay = goPay;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.llBottom = llBottom;
    this.llDetails = llDetails;
    this.llIndicator = llIndicator;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llService = llService;
    this.llTitleview = llTitleview;
    this.llpackagedes = llpackagedes;
    this.name = name;
    this.nameCon = nameCon;
    this.nestedScrollview = nestedScrollview;
    this.packageType = packageType;
    this.picture = picture;
    this.price = price;
    this.recyclerView = recyclerView;
    this.selectDoctor = selectDoctor;
    this.selectDoctorArr = selectDoctorArr;
    this.statusbar = statusbar;
    this.tab = tab;
    this.tvBuy = tvBuy;
    this.tvIndicator = tvIndicator;
    this.tvPackageDes = tvPackageDes;
    this.tvPrice = tvPrice;
    this.view = view;
  }

  /**
   * Returns the RelativeLayout root stored at construction, the object to hand to setContentView
   * or add to a container. The return type narrows ViewBinding's View to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the inflated root gets no layout
   * params from any container and stays detached.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent, optionally adds the root to it, then binds. Attaching
   * happens before bind, so if bind throws, the root has already been added to parent.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from parent's type, while
    // false keeps inflate returning the layout root itself. With true, inflate would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    // Attaching is done by hand here instead, so parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding a detached root or a newly added one gives the same result, since bind only searches
    // below the root.
    return bind(root);
  }

  /**
   * Looks up each required child below rootView with findChildViewById, which matches descendants
   * but not rootView itself. Before each lookup it stores the id being tried in id. On full
   * success it builds the binding; otherwise control reaches the throw after the block.
   */
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.add_shopping;
      TextView addShopping = ViewBindings.findChildViewById(rootView, id);
      if (addShopping == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // Example: if add_shopping and back_icon are found but background is not, id still holds the
      // background id when the break runs. The message then names background, and none of the
      // later lookups happen.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cart_icon;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.details_pic;
      ImageView detailsPic = ViewBindings.findChildViewById(rootView, id);
      if (detailsPic == null) {
        break missingId;
      }

      id = R.id.details_pic1;
      ImageView detailsPic1 = ViewBindings.findChildViewById(rootView, id);
      if (detailsPic1 == null) {
        break missingId;
      }

      id = R.id.details_pic2;
      ImageView detailsPic2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsPic2 == null) {
        break missingId;
      }

      id = R.id.doctor_image;
      ImageView doctorImage = ViewBindings.findChildViewById(rootView, id);
      if (doctorImage == null) {
        break missingId;
      }

      id = R.id.doctor_name;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.go_pay;
      TextView goPay = ViewBindings.findChildViewById(rootView, id);
      if (goPay == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llService;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_titleview;
      LinearLayout llTitleview = ViewBindings.findChildViewById(rootView, id);
      if (llTitleview == null) {
        break missingId;
      }

      id = R.id.llpackagedes;
      LinearLayout llpackagedes = ViewBindings.findChildViewById(rootView, id);
      if (llpackagedes == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameCon;
      ConstraintLayout nameCon = ViewBindings.findChildViewById(rootView, id);
      if (nameCon == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.packageType;
      TextView packageType = ViewBindings.findChildViewById(rootView, id);
      if (packageType == null) {
        break missingId;
      }

      id = R.id.picture;
      BannerViewPager picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_doctor;
      LinearLayout selectDoctor = ViewBindings.findChildViewById(rootView, id);
      if (selectDoctor == null) {
        break missingId;
      }

      id = R.id.select_doctor_arr;
      ImageView selectDoctorArr = ViewBindings.findChildViewById(rootView, id);
      if (selectDoctorArr == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.tab;
      CommonTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tvPackageDes;
      HtmlTextView tvPackageDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDes == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many neighbours share a type,
      // such as eleven ImageView and nine TextView parameters, so a swap would still compile yet
      // bind fields to the wrong views. The root cast throws ClassCastException unless the layout
      // root is a RelativeLayout.
      return new ActivityProductDetailsBinding((RelativeLayout) rootView, addShopping, backIcon,
          background, cartIcon, detailsPic, detailsPic1, detailsPic2, doctorImage, doctorName,
          goPay, iv1, iv2, iv3, llBottom, llDetails, llIndicator, llLeft, llRight, llService,
          llTitleview, llpackagedes, name, nameCon, nestedScrollview, packageType, picture, price,
          recyclerView, selectDoctor, selectDoctorArr, statusbar, tab, tvBuy, tvIndicator,
          tvPackageDes, tvPrice, view);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the error message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built by concat, and no binding object is returned for a partial layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
