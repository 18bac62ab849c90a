/*
 * Gives typed access to the identified views of the activity_ai_home_doctor_agent layout. A caller
 * either inflates the layout through one of the inflate methods, which hand the new tree to bind,
 * or calls bind directly on a tree that already exists. bind resolves thirty-three children by ID
 * one after another, takes the root itself as contentView, and throws on the first ID it cannot
 * find, so a returned binding has every field set. The fields are final and never reassigned, so
 * holding the binding keeps the whole view tree reachable.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.daltalix.common.utils.HorizontalRecyclerView;
import com.lihang.ShadowLayout;

public final class ActivityAiHomeDoctorAgentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDeep;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout btnNet;

  @NonNull
  public final ImageView btnNetIc;

  @NonNull
  public final TextView btnNetText;

  @NonNull
  public final LinearLayout btnNewChatBottom;

  @NonNull
  public final ImageView btnScrollBottom;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnUploadClose;

  /**
   * Not a separate child: bind assigns the cast root here, so this field and getRoot() refer to
   * one view.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final FrameLayout flTtsSwitch;

  /**
   * Declared as plain View, so bind accepts a view of any class under this ID; every other field
   * is narrowed to the class in its declaration.
   */
  @NonNull
  public final View gradientLine;

  @NonNull
  public final LinearLayout inputArea;

  @NonNull
  public final ImageView ivTtsSwitch;

  @NonNull
  public final FrameLayout leftMenu;

  @NonNull
  public final LinearLayout llBtnView;

  @NonNull
  public final LinearLayout llInputBtn;

  /**
   * Its class comes from an external layout library; the binding only stores the reference.
   */
  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final LinearLayout moreCamera;

  @NonNull
  public final LinearLayout moreContentLayout;

  @NonNull
  public final LinearLayout moreFile;

  @NonNull
  public final LinearLayout morePicture;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Its class lives in a shared utility package of this program rather than in a platform library;
   * bind treats it like any other typed lookup.
   */
  @NonNull
  public final HorizontalRecyclerView recyclerViewTools;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final ImageView sendBtnHolder;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout uploadFileContent;

  @NonNull
  public final TextView uploadFilename;

  @NonNull
  public final TextView uploadStatus;

  /**
   * Private, so an instance can be obtained only through bind, which has already checked that
   * every argument was found; the constructor only stores references.
   */
  private ActivityAiHomeDoctorAgentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDeep,
      @NonNull ImageView btnMore, @NonNull LinearLayout btnNet, @NonNull ImageView btnNetIc,
      @NonNull TextView btnNetText, @NonNull LinearLayout btnNewChatBottom,
      @NonNull ImageView btnScrollBottom, @NonNull ImageView btnSend,
      @NonNull ImageView btnUploadClose, @NonNull LinearLayout contentView,
      @NonNull EditText etInput, @NonNull ImageView fileImage, @NonNull FrameLayout flTtsSwitch,
      @NonNull View gradientLine, @NonNull LinearLayout inputArea, @NonNull ImageView ivTtsSwitch,
      @NonNull FrameLayout leftMenu, @NonNull LinearLayout llBtnView, @NonNull LinearLayout llInputBtn,
      @NonNull ShadowLayout mShadowLayout, @NonNull LinearLayout moreCamera,
      @NonNull LinearLayout moreContentLayout, @NonNull LinearLayout moreFile,
      @NonNull LinearLayout morePicture, @NonNull ProgressBar progressBar,
      @NonNull HorizontalRecyclerView recyclerViewTools, @NonNull RecyclerView rvChat,
      @NonNull ImageView sendBtnHolder, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull LinearLayout topView, @NonNull TextView tvTitle,
      @NonNull FrameLayout uploadFileContent, @NonNull TextView uploadFilename,
      @NonNull TextView uploadStatus) {
    this.rootView = rootView;
    this.btnDeep = btnDeep;
    this.btnMore = btnMore;
    this.btnNet = btnNet;
    this.btnNetIc = btnNetIc;
    this.btnNetText = btnNetText;
    this.btnNewChatBottom = btnNewChatBottom;
    this.btnScrollBottom = btnScrollBottom;
    this.btnSend = btnSend;
    this.btnUploadClose = btnUploadClose;
    this.contentView = contentView;
    this.etInput = etInput;
    this.fileImage = fileImage;
    this.flTtsSwitch = flTtsSwitch;
    this.gradientLine = gradientLine;
    this.inputArea = inputArea;
    this.ivTtsSwitch = ivTtsSwitch;
    this.leftMenu = leftMenu;
    this.llBtnView = llBtnView;
    this.llInputBtn = llInputBtn;
    this.mShadowLayout = mShadowLayout;
    this.moreCamera = moreCamera;
    this.moreContentLayout = moreContentLayout;
    this.moreFile = moreFile;
    this.morePicture = morePicture;
    this.progressBar = progressBar;
    this.recyclerViewTools = recyclerViewTools;
    this.rvChat = rvChat;
    this.sendBtnHolder = sendBtnHolder;
    this.srlRefresh = srlRefresh;
    this.topView = topView;
    this.tvTitle = tvTitle;
    this.uploadFileContent = uploadFileContent;
    this.uploadFilename = uploadFilename;
    this.uploadStatus = uploadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHomeDoctorAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params declared on the layout's root element are not applied
    // to the new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHomeDoctorAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it; attaching is
    // handled below so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ai_home_doctor_agent, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the root is added after the
      // parent's existing children.
      parent.addView(root);
    }
    // bind is the only place the IDs are checked; neither inflate method adds checks of its own.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding the expected IDs, not only on one
   * produced by inflate; a root of another class makes the contentView cast throw
   * ClassCastException once that step is reached.
   */
  @NonNull
  public static ActivityAiHomeDoctorAgentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, when a break leaves this block, it still holds the
    // ID that was not found; only the return at the bottom leaves the block normally.
    missingId: {
      id = R.id.btn_deep;
      // The result type is inferred from the variable, so a view of a different class under this
      // ID fails with ClassCastException instead of being reported as missing.
      TextView btnDeep = ViewBindings.findChildViewById(rootView, id);
      if (btnDeep == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_net;
      LinearLayout btnNet = ViewBindings.findChildViewById(rootView, id);
      if (btnNet == null) {
        break missingId;
      }

      // The layout's IDs mix snake case and camel case, and the field names are the camel-cased
      // form, so btn_net_ic becomes btnNetIc while btnNetText keeps its spelling.
      id = R.id.btn_net_ic;
      ImageView btnNetIc = ViewBindings.findChildViewById(rootView, id);
      if (btnNetIc == null) {
        break missingId;
      }

      id = R.id.btnNetText;
      TextView btnNetText = ViewBindings.findChildViewById(rootView, id);
      if (btnNetText == null) {
        break missingId;
      }

      id = R.id.btnNewChatBottom;
      LinearLayout btnNewChatBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnNewChatBottom == null) {
        break missingId;
      }

      id = R.id.btnScrollBottom;
      ImageView btnScrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollBottom == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnUploadClose;
      ImageView btnUploadClose = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadClose == null) {
        break missingId;
      }

      // The root is cast and reused instead of being searched for by ID, which is why contentView
      // needs no null check.
      LinearLayout contentView = (LinearLayout) rootView;

      // Lookups run in alphabetical field order, and that order decides the error when several
      // views are missing: with both et_input and rv_chat absent, the exception names et_input
      // only.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fileImage;
      ImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.fl_tts_switch;
      FrameLayout flTtsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flTtsSwitch == null) {
        break missingId;
      }

      id = R.id.gradientLine;
      View gradientLine = ViewBindings.findChildViewById(rootView, id);
      if (gradientLine == null) {
        break missingId;
      }

      id = R.id.inputArea;
      LinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.iv_tts_switch;
      ImageView ivTtsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTtsSwitch == null) {
        break missingId;
      }

      id = R.id.leftMenu;
      FrameLayout leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.llBtnView;
      LinearLayout llBtnView = ViewBindings.findChildViewById(rootView, id);
      if (llBtnView == null) {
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

      id = R.id.moreCamera;
      LinearLayout moreCamera = ViewBindings.findChildViewById(rootView, id);
      if (moreCamera == null) {
        break missingId;
      }

      id = R.id.moreContentLayout;
      LinearLayout moreContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreContentLayout == null) {
        break missingId;
      }

      id = R.id.moreFile;
      LinearLayout moreFile = ViewBindings.findChildViewById(rootView, id);
      if (moreFile == null) {
        break missingId;
      }

      id = R.id.morePicture;
      LinearLayout morePicture = ViewBindings.findChildViewById(rootView, id);
      if (morePicture == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewTools;
      HorizontalRecyclerView recyclerViewTools = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTools == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.sendBtnHolder;
      ImageView sendBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (sendBtnHolder == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uploadFileContent;
      FrameLayout uploadFileContent = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileContent == null) {
        break missingId;
      }

      id = R.id.uploadFilename;
      TextView uploadFilename = ViewBindings.findChildViewById(rootView, id);
      if (uploadFilename == null) {
        break missingId;
      }

      id = R.id.uploadStatus;
      TextView uploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatus == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeeded; the root is cast again for the
      // private rootView field, the same object as contentView.
      return new ActivityAiHomeDoctorAgentBinding((LinearLayout) rootView, btnDeep, btnMore, btnNet,
          btnNetIc, btnNetText, btnNewChatBottom, btnScrollBottom, btnSend, btnUploadClose,
          contentView, etInput, fileImage, flTtsSwitch, gradientLine, inputArea, ivTtsSwitch,
          leftMenu, llBtnView, llInputBtn, mShadowLayout, moreCamera, moreContentLayout, moreFile,
          morePicture, progressBar, recyclerViewTools, rvChat, sendBtnHolder, srlRefresh, topView,
          tvTitle, uploadFileContent, uploadFilename, uploadStatus);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message names the exact
    // missing ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; a layout missing
    // any required ID fails at bind time instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
