/*
 * Binds the blood sugar readings screen: an included tab strip, four count labels and a SmartTable
 * of readings. inflate creates the tree and hands it to bind, which finds each child in order. For
 * the include, bind wraps its root in a nested BloodsugarBodyItemBinding, so the tab views are
 * reached as fields of llToptitle. A missing child stops bind with an exception naming the first
 * absent id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bin.david.form.core.SmartTable;
import com.daltalix.fhrinstruments.R;

/**
 * Views of fragment_form: the 7/30/90 day tabs (included bloodsugar_body_item), the counts of
 * readings and the table of readings.
 */
public final class FragmentFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView highNum;

  /**
   * A nested binding rather than a View. The include's views are reached through it, and its own
   * root is the view found under R.id.llToptitle.
   */
  @NonNull
  public final BloodsugarBodyItemBinding llToptitle;

  @NonNull
  public final TextView lowNum;

  @NonNull
  public final TextView normalNum;

  @NonNull
  public final SmartTable table;

  @NonNull
  public final TextView testNum;

  private FragmentFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView highNum,
      @NonNull BloodsugarBodyItemBinding llToptitle, @NonNull TextView lowNum,
      @NonNull TextView normalNum, @NonNull SmartTable table, @NonNull TextView testNum) {
    this.rootView = rootView;
    this.highNum = highNum;
    this.llToptitle = llToptitle;
    this.lowNum = lowNum;
    this.normalNum = normalNum;
    this.table = table;
    this.testNum = testNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.highNum;
      TextView highNum = ViewBindings.findChildViewById(rootView, id);
      if (highNum == null) {
        break missingId;
      }

      id = R.id.llToptitle;
      // Looked up as a plain View and handed whole to the nested binding's bind.
      View llToptitle = ViewBindings.findChildViewById(rootView, id);
      if (llToptitle == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found and before lowNum and the rest
      // are checked. Anything that call raises therefore comes ahead of those lookups.
      BloodsugarBodyItemBinding binding_llToptitle = BloodsugarBodyItemBinding.bind(llToptitle);

      id = R.id.lowNum;
      TextView lowNum = ViewBindings.findChildViewById(rootView, id);
      if (lowNum == null) {
        break missingId;
      }

      id = R.id.normalNum;
      TextView normalNum = ViewBindings.findChildViewById(rootView, id);
      if (normalNum == null) {
        break missingId;
      }

      id = R.id.table;
      // SmartTable is raw here, so the row type the caller uses is not checked at this field.
      SmartTable table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.testNum;
      TextView testNum = ViewBindings.findChildViewById(rootView, id);
      if (testNum == null) {
        break missingId;
      }

      return new FragmentFormBinding((ConstraintLayout) rootView, highNum, binding_llToptitle,
          lowNum, normalNum, table, testNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
