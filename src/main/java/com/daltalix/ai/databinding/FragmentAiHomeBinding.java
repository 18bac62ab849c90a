/*
 * Wraps the home screen layout so callers reach its views through final fields instead of repeated
 * lookups. A caller either uses inflate, which creates the layout, optionally adds it to a parent
 * and then hands the root to bind, or calls bind directly on a root it already has. bind looks up
 * each required child by id in a fixed order, stops at the first one it cannot find, and throws a
 * NullPointerException naming that id's resource. The root itself must be a LinearLayout, and it
 * also serves as contentView. Once constructed, an instance holds only these references and never
 * changes them.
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

/**
 * Every public field is final and, once bind returns, refers to a view that was actually found, so
 * callers need no null checks on them.
 */
public final class FragmentAiHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnScrollBottom;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnUploadClose;

  /**
   * This is the same object as the root, not a separate child; bind takes it from the root rather
   * than looking it up by id.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final View gradientLine;

  @NonNull
  public final LinearLayout inputArea;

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
  public final RecyclerView recyclerViewReports;

  /**
   * Declared with the app's HorizontalRecyclerView type, so the view carrying this id in the
   * layout must be that class or a subclass of it.
   */
  @NonNull
  public final HorizontalRecyclerView recyclerViewTools;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final FrameLayout uploadFileContent;

  @NonNull
  public final TextView uploadFilename;

  @NonNull
  public final TextView uploadStatus;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private FragmentAiHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMore,
      @NonNull ImageView btnScrollBottom, @NonNull ImageView btnSend,
      @NonNull ImageView btnUploadClose, @NonNull LinearLayout contentView,
      @NonNull EditText etInput, @NonNull ImageView fileImage, @NonNull View gradientLine,
      @NonNull LinearLayout inputArea, @NonNull LinearLayout moreCamera,
      @NonNull LinearLayout moreContentLayout, @NonNull LinearLayout moreFile,
      @NonNull LinearLayout morePicture, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewReports, @NonNull HorizontalRecyclerView recyclerViewTools,
      @NonNull RecyclerView rvChat, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull FrameLayout uploadFileContent, @NonNull TextView uploadFilename,
      @NonNull TextView uploadStatus) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnScrollBottom = btnScrollBottom;
    this.btnSend = btnSend;
    this.btnUploadClose = btnUploadClose;
    this.contentView = contentView;
    this.etInput = etInput;
    this.fileImage = fileImage;
    this.gradientLine = gradientLine;
    this.inputArea = inputArea;
    this.moreCamera = moreCamera;
    this.moreContentLayout = moreContentLayout;
    this.moreFile = moreFile;
    this.morePicture = morePicture;
    this.progressBar = progressBar;
    this.recyclerViewReports = recyclerViewReports;
    this.recyclerViewTools = recyclerViewTools;
    this.rvChat = rvChat;
    this.srlRefresh = srlRefresh;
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
  public static FragmentAiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout parameters have no container to be resolved against,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the result is the layout root rather than
    // the parent; the parent, if any, still supplies the layout params. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ai_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if a child is missing, the exception is thrown
    // while the new view is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAiHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of these lookups decides which id gets reported: if btn_more and btn_send are
      // both absent, only btn_more's name appears in the message, because the block exits at the
      // first null.
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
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

      // No lookup happens here; the root is cast directly. A root that is not a LinearLayout fails
      // with ClassCastException at this point, after the four button lookups have already
      // succeeded.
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

      id = R.id.gradientLine;
      // Typed as a plain View, so any widget class with this id passes the check.
      View gradientLine = ViewBindings.findChildViewById(rootView, id);
      if (gradientLine == null) {
        break missingId;
      }

      id = R.id.inputArea;
      LinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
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

      id = R.id.recyclerViewReports;
      RecyclerView recyclerViewReports = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReports == null) {
        break missingId;
      }

      id = R.id.recyclerViewTools;
      // The generic result is cast to HorizontalRecyclerView at this assignment, so a plain
      // RecyclerView with this id raises ClassCastException instead of the missing-view error.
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

      // The root cast already succeeded for contentView, so this second cast to LinearLayout
      // cannot fail.
      return new FragmentAiHomeBinding((LinearLayout) rootView, btnMore, btnScrollBottom, btnSend,
          btnUploadClose, contentView, etInput, fileImage, gradientLine, inputArea, moreCamera,
          moreContentLayout, moreFile, morePicture, progressBar, recyclerViewReports,
          recyclerViewTools, rvChat, srlRefresh, uploadFileContent, uploadFilename, uploadStatus);
    }
    // id still holds the lookup that failed, because each step assigns id before searching;
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The code throws instead of returning a partial binding, so a layout that lacks a required
    // view fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
