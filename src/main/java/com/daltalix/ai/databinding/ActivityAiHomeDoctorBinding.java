/*
 * Holds typed references to the views of the activity_ai_home_doctor layout so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree from that layout
 * and hands its root to bind. bind looks up each required descendant by id in a fixed order and
 * passes them all to the private constructor. It aborts with a NullPointerException naming the
 * first id it cannot find, so an instance exists only when every field holds a view. getRoot
 * returns the LinearLayout root.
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

/**
 * Every public field is final and set once in the constructor, so a re-inflated layout needs a new
 * instance from inflate or bind rather than an update to this one.
 */
public final class ActivityAiHomeDoctorBinding implements ViewBinding {
  /**
   * The top of the inflated tree; bind passes the same cast root as contentView, so both fields
   * always refer to one LinearLayout.
   */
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
   * Bound to the root rather than to a descendant, because ViewBindings.findChildViewById searches
   * only below the root and would never match the root's own id.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final FrameLayout flTtsSwitch;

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
   * Typed as ShadowLayout from the com.lihang library, so the layout must declare that class at
   * this id for the assignment in bind to succeed.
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
   * Typed as the common utils HorizontalRecyclerView, not plain RecyclerView; a layout declaring a
   * different class at this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final HorizontalRecyclerView recyclerViewTools;

  @NonNull
  public final RecyclerView rvChat;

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
   * Private, so instances come only from bind, which has already rejected every null before
   * calling here; the constructor itself only stores the arguments.
   */
  private ActivityAiHomeDoctorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDeep,
      @NonNull ImageView btnMore, @NonNull LinearLayout btnNet, @NonNull ImageView btnNetIc,
      @NonNull TextView btnNetText, @NonNull LinearLayout btnNewChatBottom,
      @NonNull ImageView btnScrollBottom, @NonNull ImageView btnSend,
      @NonNull ImageView btnUploadClose, @NonNull LinearLayout contentView,
      @NonNull EditText etInput, @NonNull ImageView fileImage, @NonNull FrameLayout flTtsSwitch,
      @NonNull View gradientLine, @NonNull LinearLayout inputArea, @NonNull ImageView ivTtsSwitch,
      @NonNull FrameLayout leftMenu, @NonNull LinearLayout llBtnView,
      @NonNull LinearLayout llInputBtn, @NonNull ShadowLayout mShadowLayout,
      @NonNull LinearLayout moreCamera, @NonNull LinearLayout moreContentLayout,
      @NonNull LinearLayout moreFile, @NonNull LinearLayout morePicture,
      @NonNull ProgressBar progressBar, @NonNull HorizontalRecyclerView recyclerViewTools,
      @NonNull RecyclerView rvChat, @NonNull SwipeRefreshLayout srlRefresh,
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
    this.srlRefresh = srlRefresh;
    this.topView = topView;
    this.tvTitle = tvTitle;
    this.uploadFileContent = uploadFileContent;
    this.uploadFilename = uploadFilename;
    this.uploadStatus = uploadStatus;
  }

  /**
   * Returns the narrowed LinearLayout type rather than View, so callers can use LinearLayout
   * members without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no layout params from a container until something
   * later attaches it.
   */
  @NonNull
  public static ActivityAiHomeDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHomeDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with a non-null parent, LayoutInflater still builds
    // layout params for the root, and the return value stays the inflated root instead of the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_ai_home_doctor, parent, false);
    // When this is true, parent must be non-null because the root is added to it by hand; when
    // false, parent only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 32 descendant lookups in declaration order and returns only if all succeed; the root must
   * be a LinearLayout, because it is cast twice below.
   */
  @NonNull
  public static ActivityAiHomeDoctorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup just failed, which the code after the block turns into a readable name.
    missingId: {
      // Each step sets id before searching, then breaks on null. For example, if btn_deep is found
      // but btn_more is not, id stays R.id.btn_more and none of the later lookups run.
      id = R.id.btn_deep;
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

      id = R.id.btn_net_ic;
      ImageView btnNetIc = ViewBindings.findChildViewById(rootView, id);
      if (btnNetIc == null) {
        break missingId;
      }

      // The ids mix snake_case and camelCase (btn_net_ic beside btnNetText); each must match the
      // layout exactly as written here, or the lookup returns null.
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

      // The root is cast rather than searched; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout contentView = (LinearLayout) rootView;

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

      // Reached only when all 32 lookups succeed; the root is cast again for the private rootView
      // field, so rootView and contentView receive the same object.
      return new ActivityAiHomeDoctorBinding((LinearLayout) rootView, btnDeep, btnMore, btnNet,
          btnNetIc, btnNetText, btnNewChatBottom, btnScrollBottom, btnSend, btnUploadClose,
          contentView, etInput, fileImage, flTtsSwitch, gradientLine, inputArea, ivTtsSwitch,
          leftMenu, llBtnView, llInputBtn, mShadowLayout, moreCamera, moreContentLayout, moreFile,
          morePicture, progressBar, recyclerViewTools, rvChat, srlRefresh, topView, tvTitle,
          uploadFileContent, uploadFilename, uploadStatus);
    }
    // Runs only after a break. getResourceName turns the failing numeric id into its
    // package:type/entry name, and throws Resources.NotFoundException instead if the id is unknown
    // to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, so callers that catch failures
    // from bind or inflate must handle that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
