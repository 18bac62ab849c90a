/*
 * Holds typed references to the fourteen child views of the input panel layout, so callers reach
 * them without repeated lookups. Unlike the other bindings here, inflate has no detached form: it
 * inflates the layout straight into the given parent and then binds against that parent, so the
 * parent itself becomes the root. bind walks the required IDs in a fixed order under that root. It
 * either returns a binding with every field set or throws on the first ID not found, so no partly
 * filled binding is ever built.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.daltalix.ai.widget.VoiceWaveView;
import com.lihang.ShadowLayout;

public final class ViewAiInputPanelBinding implements ViewBinding {
  /**
   * Typed only as View because, when built through inflate, it is the caller's parent container
   * rather than a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView btnPressToTalk;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnStopAnswerVoice;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llInputBtn;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final ImageView switchKeyboard;

  @NonNull
  public final ImageView switchVoice;

  @NonNull
  public final FrameLayout switchVoiceContainer;

  @NonNull
  public final RelativeLayout textInputLayout;

  @NonNull
  public final TextView tvVoiceHint;

  @NonNull
  public final RelativeLayout voiceInputLayout;

  @NonNull
  public final VoiceWaveView voiceWaveView;

  /**
   * Private so instances come only from bind, which passes a value here only after every lookup
   * has succeeded.
   */
  private ViewAiInputPanelBinding(@NonNull View rootView, @NonNull ImageView btnMore,
      @NonNull TextView btnPressToTalk, @NonNull ImageView btnSend,
      @NonNull ImageView btnStopAnswerVoice, @NonNull EditText etInput,
      @NonNull LinearLayout llInputBtn, @NonNull ShadowLayout mShadowLayout,
      @NonNull ImageView switchKeyboard, @NonNull ImageView switchVoice,
      @NonNull FrameLayout switchVoiceContainer, @NonNull RelativeLayout textInputLayout,
      @NonNull TextView tvVoiceHint, @NonNull RelativeLayout voiceInputLayout,
      @NonNull VoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnPressToTalk = btnPressToTalk;
    this.btnSend = btnSend;
    this.btnStopAnswerVoice = btnStopAnswerVoice;
    this.etInput = etInput;
    this.llInputBtn = llInputBtn;
    this.mShadowLayout = mShadowLayout;
    this.switchKeyboard = switchKeyboard;
    this.switchVoice = switchVoice;
    this.switchVoiceContainer = switchVoiceContainer;
    this.textInputLayout = textInputLayout;
    this.tvVoiceHint = tvVoiceHint;
    this.voiceInputLayout = voiceInputLayout;
    this.voiceWaveView = voiceWaveView;
  }

  /**
   * Returns whatever view was passed to bind; after inflate this is the parent given by the
   * caller, not a view of the panel's own.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the layout is inflated into it and it then serves as the binding
    // root; a null parent fails here with the message "parent" rather than deeper inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is what lets
    // bind(parent) find them beneath it on the next line.
    inflater.inflate(R.layout.view_ai_input_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAiInputPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in id before its lookup, so when a lookup returns null the break
    // leaves id naming exactly the view that was missing.
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnPressToTalk;
      TextView btnPressToTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnPressToTalk == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_stop_answer_voice;
      ImageView btnStopAnswerVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnStopAnswerVoice == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.llInputBtn;
      LinearLayout llInputBtn = ViewBindings.findChildViewById(rootView, id);
      if (llInputBtn == null) {
        break missingId;
      }

      id = R.id.mShadowLayout;
      ShadowLayout mShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mShadowLayout == null) {
        break missingId;
      }

      id = R.id.switchKeyboard;
      ImageView switchKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (switchKeyboard == null) {
        break missingId;
      }

      id = R.id.switchVoice;
      ImageView switchVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchVoice == null) {
        break missingId;
      }

      id = R.id.switchVoiceContainer;
      FrameLayout switchVoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchVoiceContainer == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      RelativeLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tvVoiceHint;
      TextView tvVoiceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      id = R.id.voiceInputLayout;
      RelativeLayout voiceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputLayout == null) {
        break missingId;
      }

      id = R.id.voiceWaveView;
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every @NonNull field really is
      // non-null.
      return new ViewAiInputPanelBinding(rootView, btnMore, btnPressToTalk, btnSend,
          btnStopAnswerVoice, etInput, llInputBtn, mShadowLayout, switchKeyboard, switchVoice,
          switchVoiceContainer, textInputLayout, tvVoiceHint, voiceInputLayout, voiceWaveView);
    }
    // Example: if the layout lacked et_input, the first four lookups pass, the break comes with id
    // equal to R.id.et_input, and getResourceName turns it into a "package:id/et_input" style name
    // for the message. An ID these resources do not know would make getResourceName throw its own
    // exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
