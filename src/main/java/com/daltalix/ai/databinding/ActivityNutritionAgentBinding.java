/*
 * Gives typed, ready-to-use references to the views of the activity_nutrition_agent layout,
 * including the file upload preview and its status views. Either inflate overload creates the view
 * tree and passes it on to bind. bind, which may also be called directly on an existing tree,
 * finds each required child by id in a fixed order and then builds the binding through the private
 * constructor. The root view must be a FrameLayout and serves as both rootView and contentView. A
 * missing required child stops bind at the first gap with a NullPointerException naming that id,
 * so a binding exists only when every view was found.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.daltalix.ai.widget.AiInputPanel;
import com.daltalix.common.utils.HorizontalRecyclerView;

public final class ActivityNutritionAgentBinding implements ViewBinding {
  /**
   * Holds the same object as contentView, because bind passes the root view in both places.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * All public fields are final and are assigned once in the constructor; they keep pointing at
   * the original tree for the whole life of the binding.
   */
  @NonNull
  public final AiInputPanel aiInputPanel;

  @NonNull
  public final ImageView btnScrollBottom;

  @NonNull
  public final ImageView btnUploadClose;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final View gradientLine;

  @NonNull
  public final LinearLayout inputArea;

  @NonNull
  public final FrameLayout leftMenu;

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
   * Only bind calls this, and only after every lookup has succeeded. The arguments must stay in
   * the order bind passes them, because many share a type and a mix-up would compile without
   * error.
   */
  private ActivityNutritionAgentBinding(@NonNull FrameLayout rootView,
      @NonNull AiInputPanel aiInputPanel, @NonNull ImageView btnScrollBottom,
      @NonNull ImageView btnUploadClose, @NonNull FrameLayout contentView,
      @NonNull ImageView fileImage, @NonNull View gradientLine, @NonNull LinearLayout inputArea,
      @NonNull FrameLayout leftMenu, @NonNull LinearLayout moreCamera,
      @NonNull LinearLayout moreContentLayout, @NonNull LinearLayout moreFile,
      @NonNull LinearLayout morePicture, @NonNull ProgressBar progressBar,
      @NonNull HorizontalRecyclerView recyclerViewTools, @NonNull RecyclerView rvChat,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull LinearLayout topView,
      @NonNull TextView tvTitle, @NonNull FrameLayout uploadFileContent,
      @NonNull TextView uploadFilename, @NonNull TextView uploadStatus) {
    this.rootView = rootView;
    this.aiInputPanel = aiInputPanel;
    this.btnScrollBottom = btnScrollBottom;
    this.btnUploadClose = btnUploadClose;
    this.contentView = contentView;
    this.fileImage = fileImage;
    this.gradientLine = gradientLine;
    this.inputArea = inputArea;
    this.leftMenu = leftMenu;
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
   * Returns the root FrameLayout, the object also exposed as contentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and attachToParent false, so the
   * tree is returned detached.
   */
  @NonNull
  public static ActivityNutritionAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNutritionAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater returns the inflated root itself; a non-null
    // parent is used only to produce fitting layout params.
    View root = inflater.inflate(R.layout.activity_nutrition_agent, parent, false);
    // attachToParent true requires a non-null parent, since addView on null throws a
    // NullPointerException. The root is added before bind checks its children, so it stays
    // attached even if bind then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any inflation of this layout and resolves its views one by one. The first
   * lookup that fails decides which id the exception reports.
   */
  @NonNull
  public static ActivityNutritionAgentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A break from this block jumps over the constructor call to the error path, with id holding
    // the id that failed. For example, if uploadFilename is absent, every earlier lookup succeeds,
    // id is left at R.id.uploadFilename, and that is the name reported.
    missingId: {
      id = R.id.aiInputPanel;
      AiInputPanel aiInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (aiInputPanel == null) {
        break missingId;
      }

      id = R.id.btnScrollBottom;
      ImageView btnScrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollBottom == null) {
        break missingId;
      }

      id = R.id.btnUploadClose;
      ImageView btnUploadClose = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadClose == null) {
        break missingId;
      }

      // The root is not searched for, because findChildViewById looks only at the root's children
      // and deeper and would never match the root itself. The cast fails with ClassCastException
      // if the layout's root is not a FrameLayout.
      FrameLayout contentView = (FrameLayout) rootView;

      id = R.id.fileImage;
      ImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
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

      id = R.id.leftMenu;
      FrameLayout leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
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

      // Every local here has passed its null check, so the new binding satisfies all the NonNull
      // annotations on its fields.
      return new ActivityNutritionAgentBinding((FrameLayout) rootView, aiInputPanel,
          btnScrollBottom, btnUploadClose, contentView, fileImage, gradientLine, inputArea,
          leftMenu, moreCamera, moreContentLayout, moreFile, morePicture, progressBar,
          recyclerViewTools, rvChat, srlRefresh, topView, tvTitle, uploadFileContent,
          uploadFilename, uploadStatus);
    }
    // Converts the failed id into its full package:type/entry resource name so that the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a null return, so callers never get a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
