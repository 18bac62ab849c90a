/*
 * Gives typed references to the views in the activity_doctor_agent_head_view layout, whose root is
 * a LinearLayout. Callers either inflate the layout, optionally adding it to a parent, or pass an
 * existing tree to bind. Both paths end in bind, which resolves twelve children by id in a fixed
 * order. Either every field is set to a non-null view, or no instance is created and a
 * NullPointerException names the first id that could not be found. All fields are final and set
 * once, in the private constructor, which only bind calls.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.daltalix.ai.R;
import com.daltalix.common.widget.SuperImageView;

public final class ActivityDoctorAgentHeadViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SuperImageView headpic;

  public final LinearLayout historyDividingLine;

  public final RecyclerView recyclerViewHeadTags;

  public final ExpandableTextView tvAreasOfExpertise;

  public final TextView tvDepartment;

  public final TextView tvDesTips;

  public final TextView tvHistoryOrRefresh;

  public final TextView tvHospitalName;

  public final ImageView tvLable;

  public final TextView tvName;

  public final TextView tvPosts;

  public final TextView tvQuestMark;

  private ActivityDoctorAgentHeadViewBinding(LinearLayout rootView, SuperImageView headpic,
      LinearLayout historyDividingLine, RecyclerView recyclerViewHeadTags,
      ExpandableTextView tvAreasOfExpertise, TextView tvDepartment, TextView tvDesTips,
      TextView tvHistoryOrRefresh, TextView tvHospitalName, ImageView tvLable, TextView tvName,
      TextView tvPosts, TextView tvQuestMark) {
    this.rootView = rootView;
    this.headpic = headpic;
    this.historyDividingLine = historyDividingLine;
    this.recyclerViewHeadTags = recyclerViewHeadTags;
    this.tvAreasOfExpertise = tvAreasOfExpertise;
    this.tvDepartment = tvDepartment;
    this.tvDesTips = tvDesTips;
    this.tvHistoryOrRefresh = tvHistoryOrRefresh;
    this.tvHospitalName = tvHospitalName;
    this.tvLable = tvLable;
    this.tvName = tvName;
    this.tvPosts = tvPosts;
    this.tvQuestMark = tvQuestMark;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDoctorAgentHeadViewBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to be resolved
    // against, and the tree stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityDoctorAgentHeadViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, with parent used only for layout params. addView then
    // attaches it only when asked, so a null parent combined with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_doctor_agent_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDoctorAgentHeadViewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labelled block skips construction and goes straight to the throw. The
    // id last assigned identifies which lookup failed, and later views are never checked.
    missingId: {
      id = R.id.headpic;
      // findChildViewById returns a type inferred from the assignment. A view that exists under
      // this id but has a different class throws ClassCastException, not a null result.
      SuperImageView headpic = ViewBindings.findChildViewById(rootView, id);
      if (headpic == null) {
        break missingId;
      }

      id = R.id.historyDividingLine;
      LinearLayout historyDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (historyDividingLine == null) {
        break missingId;
      }

      id = R.id.recyclerViewHeadTags;
      RecyclerView recyclerViewHeadTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHeadTags == null) {
        break missingId;
      }

      id = R.id.tvAreasOfExpertise;
      ExpandableTextView tvAreasOfExpertise = ViewBindings.findChildViewById(rootView, id);
      if (tvAreasOfExpertise == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvDesTips;
      TextView tvDesTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTips == null) {
        break missingId;
      }

      id = R.id.tvHistoryOrRefresh;
      TextView tvHistoryOrRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOrRefresh == null) {
        break missingId;
      }

      id = R.id.tvHospitalName;
      TextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tvLable;
      ImageView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPosts;
      TextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      id = R.id.tvQuestMark;
      TextView tvQuestMark = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestMark == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast rather than looked up, so
      // a root that is not a LinearLayout throws ClassCastException.
      return new ActivityDoctorAgentHeadViewBinding((LinearLayout) rootView, headpic,
          historyDividingLine, recyclerViewHeadTags, tvAreasOfExpertise, tvDepartment, tvDesTips,
          tvHistoryOrRefresh, tvHospitalName, tvLable, tvName, tvPosts, tvQuestMark);
    }
    // id still holds the value set just before the failed lookup. For example, if headpic is found
    // but historyDividingLine is not, id is R.id.historyDividingLine, and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
