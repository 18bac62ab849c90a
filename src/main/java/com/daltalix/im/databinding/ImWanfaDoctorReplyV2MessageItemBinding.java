/*
 * Binds the views of the im_wanfa_doctor_reply_v2_message_item layout, whose root is a
 * LinearLayout, to typed final fields so callers need no lookups of their own. Either inflate
 * overload creates the view tree and hands it to bind. Callers that already hold an inflated view
 * call bind directly. bind finds every required child by id in a fixed order and only then calls
 * the private constructor. A missing child ends binding with a NullPointerException naming that
 * id, so a returned instance has every field set.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ImWanfaDoctorReplyV2MessageItemBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so getRoot can return the narrower type. bind casts the
   * given view to LinearLayout, so a layout with any other root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoiceIcon;

  @NonNull
  public final LinearLayout layoutChiefComplaint;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final LinearLayout layoutThreeDimensional;

  @NonNull
  public final LinearLayout layoutVoice;

  /**
   * findChildViewById is generic, so assigning its result to an AppCompatSeekBar inserts a cast at
   * this call site. The layout must declare this id as AppCompatSeekBar or a subclass, or bind
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatSeekBar seekVoiceProgress;

  @NonNull
  public final TextView tvAnchorChiefComplaint;

  @NonNull
  public final TextView tvAnchorReply;

  @NonNull
  public final TextView tvAnchorThreeDimensional;

  @NonNull
  public final TextView tvChiefComplaint;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvThreeDimensional;

  @NonNull
  public final TextView tvTitleChiefComplaint;

  @NonNull
  public final TextView tvTitleReply;

  @NonNull
  public final TextView tvTitleThreeDimensional;

  @NonNull
  public final TextView tvVoiceTime;

  /**
   * vDivider and the three indicator fields are typed as plain View, so any view class declared
   * for these ids passes the lookup.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vIndicatorChiefComplaint;

  @NonNull
  public final View vIndicatorReply;

  @NonNull
  public final View vIndicatorThreeDimensional;

  private ImWanfaDoctorReplyV2MessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVoiceIcon, @NonNull LinearLayout layoutChiefComplaint,
      @NonNull LinearLayout layoutReply, @NonNull LinearLayout layoutThreeDimensional,
      @NonNull LinearLayout layoutVoice, @NonNull AppCompatSeekBar seekVoiceProgress,
      @NonNull TextView tvAnchorChiefComplaint, @NonNull TextView tvAnchorReply,
      @NonNull TextView tvAnchorThreeDimensional, @NonNull TextView tvChiefComplaint,
      @NonNull TextView tvReplyContent, @NonNull TextView tvThreeDimensional,
      @NonNull TextView tvTitleChiefComplaint, @NonNull TextView tvTitleReply,
      @NonNull TextView tvTitleThreeDimensional, @NonNull TextView tvVoiceTime,
      @NonNull View vDivider, @NonNull View vIndicatorChiefComplaint, @NonNull View vIndicatorReply,
      @NonNull View vIndicatorThreeDimensional) {
    this.rootView = rootView;
    this.ivVoiceIcon = ivVoiceIcon;
    this.layoutChiefComplaint = layoutChiefComplaint;
    this.layoutReply = layoutReply;
    this.layoutThreeDimensional = layoutThreeDimensional;
    this.layoutVoice = layoutVoice;
    this.seekVoiceProgress = seekVoiceProgress;
    this.tvAnchorChiefComplaint = tvAnchorChiefComplaint;
    this.tvAnchorReply = tvAnchorReply;
    this.tvAnchorThreeDimensional = tvAnchorThreeDimensional;
    this.tvChiefComplaint = tvChiefComplaint;
    this.tvReplyContent = tvReplyContent;
    this.tvThreeDimensional = tvThreeDimensional;
    this.tvTitleChiefComplaint = tvTitleChiefComplaint;
    this.tvTitleReply = tvTitleReply;
    this.tvTitleThreeDimensional = tvTitleThreeDimensional;
    this.tvVoiceTime = tvVoiceTime;
    this.vDivider = vDivider;
    this.vIndicatorChiefComplaint = vIndicatorChiefComplaint;
    this.vIndicatorReply = vIndicatorReply;
    this.vIndicatorThreeDimensional = vIndicatorThreeDimensional;
  }

  /**
   * Returns the view handed to bind, which for the inflate overloads is the freshly inflated item
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes take effect only once the view is added to a parent elsewhere.
   */
  @NonNull
  public static ImWanfaDoctorReplyV2MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build matching LayoutParams for the root.
   * attachToRoot stays false because attaching inside inflate would return the parent rather than
   * the item root, and bind needs the item root. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ImWanfaDoctorReplyV2MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_wanfa_doctor_reply_v2_message_item, parent, false);
    // The view is added before bind runs, so it stays in parent even if bind then throws for a
    // missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView at any depth, but not rootView itself. It works on any
   * view inflated from this layout, not only one made by inflate.
   */
  @NonNull
  public static ImWanfaDoctorReplyV2MessageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block gives every failed lookup one exit to the error path below. Only the path
    // on which all twenty lookups succeed reaches the return.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.iv_voice_icon;
      ImageView ivVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceIcon == null) {
        break missingId;
      }

      id = R.id.layout_chief_complaint;
      LinearLayout layoutChiefComplaint = ViewBindings.findChildViewById(rootView, id);
      if (layoutChiefComplaint == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.layout_three_dimensional;
      LinearLayout layoutThreeDimensional = ViewBindings.findChildViewById(rootView, id);
      if (layoutThreeDimensional == null) {
        break missingId;
      }

      // Example: if only layout_voice is absent, the four lookups above succeed and id becomes
      // R.id.layout_voice here. The lookup then returns null, the block is left, and the message
      // names layout_voice. The remaining fifteen lookups never run.
      id = R.id.layout_voice;
      LinearLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.seek_voice_progress;
      AppCompatSeekBar seekVoiceProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekVoiceProgress == null) {
        break missingId;
      }

      id = R.id.tv_anchor_chief_complaint;
      TextView tvAnchorChiefComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorChiefComplaint == null) {
        break missingId;
      }

      id = R.id.tv_anchor_reply;
      TextView tvAnchorReply = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorReply == null) {
        break missingId;
      }

      id = R.id.tv_anchor_three_dimensional;
      TextView tvAnchorThreeDimensional = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorThreeDimensional == null) {
        break missingId;
      }

      id = R.id.tv_chief_complaint;
      TextView tvChiefComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvChiefComplaint == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_three_dimensional;
      TextView tvThreeDimensional = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeDimensional == null) {
        break missingId;
      }

      id = R.id.tv_title_chief_complaint;
      TextView tvTitleChiefComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChiefComplaint == null) {
        break missingId;
      }

      id = R.id.tv_title_reply;
      TextView tvTitleReply = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReply == null) {
        break missingId;
      }

      id = R.id.tv_title_three_dimensional;
      TextView tvTitleThreeDimensional = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleThreeDimensional == null) {
        break missingId;
      }

      id = R.id.tv_voice_time;
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_indicator_chief_complaint;
      View vIndicatorChiefComplaint = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorChiefComplaint == null) {
        break missingId;
      }

      id = R.id.v_indicator_reply;
      View vIndicatorReply = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorReply == null) {
        break missingId;
      }

      id = R.id.v_indicator_three_dimensional;
      View vIndicatorThreeDimensional = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorThreeDimensional == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast of rootView to LinearLayout is
      // the one check that is not done by id.
      return new ImWanfaDoctorReplyV2MessageItemBinding((LinearLayout) rootView, ivVoiceIcon,
          layoutChiefComplaint, layoutReply, layoutThreeDimensional, layoutVoice, seekVoiceProgress,
          tvAnchorChiefComplaint, tvAnchorReply, tvAnchorThreeDimensional, tvChiefComplaint,
          tvReplyContent, tvThreeDimensional, tvTitleChiefComplaint, tvTitleReply,
          tvTitleThreeDimensional, tvVoiceTime, vDivider, vIndicatorChiefComplaint, vIndicatorReply,
          vIndicatorThreeDimensional);
    }
    // getResourceName turns the int id into a package:type/entry name, so the message shows the
    // view's id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
