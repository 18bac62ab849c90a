/*
 * Turns the fragment_journal_item layout into one object holding its LinearLayout root and ten
 * TextViews. inflate builds the tree from the layout resource, optionally adds it to a parent, and
 * passes the root to bind. bind resolves each TextView by id and hands them all to the private
 * constructor. Every field is final and checked non-null before construction, so a caller can set
 * text on any field directly. A layout missing any of the ids fails in bind instead, with a
 * NullPointerException naming that id.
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

public final class FragmentJournalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyFat;

  @NonNull
  public final TextView bodyFatPercentage;

  @NonNull
  public final TextView collectionType;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final TextView modifyTime;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView type;

  private FragmentJournalItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyFat,
      @NonNull TextView bodyFatPercentage, @NonNull TextView collectionType, @NonNull TextView data,
      @NonNull TextView heartRate, @NonNull TextView modifyTime, @NonNull TextView result,
      @NonNull TextView tvHeartRate, @NonNull TextView tvUnit, @NonNull TextView type) {
    this.rootView = rootView;
    this.bodyFat = bodyFat;
    this.bodyFatPercentage = bodyFatPercentage;
    this.collectionType = collectionType;
    this.data = data;
    this.heartRate = heartRate;
    this.modifyTime = modifyTime;
    this.result = result;
    this.tvHeartRate = tvHeartRate;
    this.tvUnit = tvUnit;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJournalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own width and height attributes are not applied, because there is
    // no container to build layout params from. Use the three-argument form with a parent when
    // those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJournalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only supplies layout params, so the returned value
    // is the item root even when it is added to the parent below.
    View root = inflater.inflate(R.layout.fragment_journal_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return FragmentJournalItemBinding.bind(root);
  }

  @NonNull
  public static FragmentJournalItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bodyFat;
      TextView bodyFat = ViewBindings.findChildViewById(rootView, id);
      if (bodyFat == null) {
        break missingId;
      }

      id = R.id.bodyFatPercentage;
      TextView bodyFatPercentage = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatPercentage == null) {
        break missingId;
      }

      id = R.id.collectionType;
      TextView collectionType = ViewBindings.findChildViewById(rootView, id);
      if (collectionType == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.heartRate;
      TextView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.modifyTime;
      TextView modifyTime = ViewBindings.findChildViewById(rootView, id);
      if (modifyTime == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.tvHeartRate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      // The field is named tvUnit, but the lookup uses the id tv_unit. Renaming either side means
      // updating this line, or the lookup stops here with a missing-view exception.
      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws a ClassCastException, even though
      // all ten TextViews were found.
      return new FragmentJournalItemBinding((LinearLayout) rootView, bodyFat, bodyFatPercentage,
          collectionType, data, heartRate, modifyTime, result, tvHeartRate, tvUnit, type);
    }
    // The message carries the full resource name. For example, a missing tv_unit is reported as
    // text ending in id/tv_unit, not the field name tvUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
