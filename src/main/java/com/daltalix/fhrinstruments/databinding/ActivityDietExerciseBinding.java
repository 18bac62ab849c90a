/*
 * Binds the diet exercise layout to typed fields: meal and motion entries, reminder buttons, a
 * recycler view, two time labels and an included calendar layout. Both inflate paths funnel into
 * bind, which resolves every view in a fixed order before the private constructor runs. The
 * included calendar is bound by handing its root to CalendarDietNewItemBinding.bind, so its
 * children are reached through the canlendar field rather than directly. The first missing id
 * aborts binding with a NullPointerException that names it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityDietExerciseBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to ConstraintLayout only after every lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView breakfastImg;

  @NonNull
  public final LinearLayout breakfastLL;

  @NonNull
  public final TextView btnAiRecognition;

  @NonNull
  public final TextView btnRemind;

  @NonNull
  public final TextView btnRemindStart;

  /**
   * Holds a nested binding rather than a view, so callers reach the included layout's children
   * through this object and its root through its own getRoot.
   */
  @NonNull
  public final CalendarDietNewItemBinding canlendar;

  @NonNull
  public final ConstraintLayout constraFooter;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView dinner;

  @NonNull
  public final LinearLayout dinnerLL;

  @NonNull
  public final ImageView extraMeal;

  @NonNull
  public final LinearLayout extraMealLL;

  @NonNull
  public final LinearLayout llRemind;

  @NonNull
  public final ImageView lunchImg;

  @NonNull
  public final LinearLayout lunchLL;

  @NonNull
  public final ImageView motion;

  @NonNull
  public final LinearLayout motionLL;

  @NonNull
  public final RecyclerView recyclerViewScroll;

  @NonNull
  public final TextView timeM;

  @NonNull
  public final TextView timeS;

  /**
   * Private so that bind is the only caller; it runs only once every reference, including the
   * nested binding, exists.
   */
  private ActivityDietExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView breakfastImg, @NonNull LinearLayout breakfastLL,
      @NonNull TextView btnAiRecognition, @NonNull TextView btnRemind,
      @NonNull TextView btnRemindStart, @NonNull CalendarDietNewItemBinding canlendar,
      @NonNull ConstraintLayout constraFooter, @NonNull ConstraintLayout constraint,
      @NonNull ImageView dinner, @NonNull LinearLayout dinnerLL, @NonNull ImageView extraMeal,
      @NonNull LinearLayout extraMealLL, @NonNull LinearLayout llRemind,
      @NonNull ImageView lunchImg, @NonNull LinearLayout lunchLL, @NonNull ImageView motion,
      @NonNull LinearLayout motionLL, @NonNull RecyclerView recyclerViewScroll,
      @NonNull TextView timeM, @NonNull TextView timeS) {
    this.rootView = rootView;
    this.breakfastImg = breakfastImg;
    this.breakfastLL = breakfastLL;
    this.btnAiRecognition = btnAiRecognition;
    this.btnRemind = btnRemind;
    this.btnRemindStart = btnRemindStart;
    this.canlendar = canlendar;
    this.constraFooter = constraFooter;
    this.constraint = constraint;
    this.dinner = dinner;
    this.dinnerLL = dinnerLL;
    this.extraMeal = extraMeal;
    this.extraMealLL = extraMealLL;
    this.llRemind = llRemind;
    this.lunchImg = lunchImg;
    this.lunchLL = lunchLL;
    this.motion = motion;
    this.motionLL = motionLL;
    this.recyclerViewScroll = recyclerViewScroll;
    this.timeM = timeM;
    this.timeS = timeS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is this layout's root, which bind requires;
    // the parent, if any, supplies layout params.
    View root = inflater.inflate(R.layout.activity_diet_exercise, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietExerciseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
    // For example, if canlendar is missing, the message names canlendar and the lookups after it
    // are skipped.
    missingId: {
      id = R.id.breakfastImg;
      ImageView breakfastImg = ViewBindings.findChildViewById(rootView, id);
      if (breakfastImg == null) {
        break missingId;
      }

      id = R.id.breakfastLL;
      LinearLayout breakfastLL = ViewBindings.findChildViewById(rootView, id);
      if (breakfastLL == null) {
        break missingId;
      }

      id = R.id.btnAiRecognition;
      TextView btnAiRecognition = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRecognition == null) {
        break missingId;
      }

      id = R.id.btnRemind;
      TextView btnRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.btnRemindStart;
      TextView btnRemindStart = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindStart == null) {
        break missingId;
      }

      id = R.id.canlendar;
      // Looked up as a plain View because only the include's root is needed here; the views inside
      // it are resolved by the nested bind call below.
      View canlendar = ViewBindings.findChildViewById(rootView, id);
      if (canlendar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight to the caller, bypassing the
      // labeled block and its message.
      CalendarDietNewItemBinding binding_canlendar = CalendarDietNewItemBinding.bind(canlendar);

      // Lookups continue after the nested bind; if a later one fails, the nested binding just
      // built is discarded along with everything else.
      id = R.id.constraFooter;
      ConstraintLayout constraFooter = ViewBindings.findChildViewById(rootView, id);
      if (constraFooter == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.dinner;
      ImageView dinner = ViewBindings.findChildViewById(rootView, id);
      if (dinner == null) {
        break missingId;
      }

      id = R.id.dinnerLL;
      LinearLayout dinnerLL = ViewBindings.findChildViewById(rootView, id);
      if (dinnerLL == null) {
        break missingId;
      }

      id = R.id.extraMeal;
      ImageView extraMeal = ViewBindings.findChildViewById(rootView, id);
      if (extraMeal == null) {
        break missingId;
      }

      id = R.id.extraMealLL;
      LinearLayout extraMealLL = ViewBindings.findChildViewById(rootView, id);
      if (extraMealLL == null) {
        break missingId;
      }

      id = R.id.llRemind;
      LinearLayout llRemind = ViewBindings.findChildViewById(rootView, id);
      if (llRemind == null) {
        break missingId;
      }

      id = R.id.lunchImg;
      ImageView lunchImg = ViewBindings.findChildViewById(rootView, id);
      if (lunchImg == null) {
        break missingId;
      }

      id = R.id.lunchLL;
      LinearLayout lunchLL = ViewBindings.findChildViewById(rootView, id);
      if (lunchLL == null) {
        break missingId;
      }

      id = R.id.motion;
      ImageView motion = ViewBindings.findChildViewById(rootView, id);
      if (motion == null) {
        break missingId;
      }

      id = R.id.motionLL;
      LinearLayout motionLL = ViewBindings.findChildViewById(rootView, id);
      if (motionLL == null) {
        break missingId;
      }

      id = R.id.recyclerViewScroll;
      RecyclerView recyclerViewScroll = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScroll == null) {
        break missingId;
      }

      // The layout ids are time_m and time_s while the fields are timeM and timeS, so renaming a
      // field does not change which id is looked up.
      id = R.id.time_m;
      TextView timeM = ViewBindings.findChildViewById(rootView, id);
      if (timeM == null) {
        break missingId;
      }

      id = R.id.time_s;
      TextView timeS = ViewBindings.findChildViewById(rootView, id);
      if (timeS == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded, the calendar include among them.
      return new ActivityDietExerciseBinding((ConstraintLayout) rootView, breakfastImg, breakfastLL,
          btnAiRecognition, btnRemind, btnRemindStart, binding_canlendar, constraFooter, constraint,
          dinner, dinnerLL, extraMeal, extraMealLL, llRemind, lunchImg, lunchLL, motion, motionLL,
          recyclerViewScroll, timeM, timeS);
    }
    // Converts the failing integer id into its package-qualified resource name so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding either fully succeeds or throws; a partial instance is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
