/*
 * Binds the presence history detail image layout's views to typed fields. inflate builds the tree
 * and hands its root to bind, which looks up img_presence, ll_errorinfo and ll_progressbar in that
 * order. A binding is returned only if all three are found; otherwise bind throws with the
 * resource name of the first missing one. The final fields keep each binding tied to the single
 * tree it was built from.
 */
package com.daltaria.absensifie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltaria.absensifie.R;

public final class ActivityPresenceHistoryDetailImageBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPresence;

  @NonNull
  public final LinearLayout llErrorinfo;

  @NonNull
  public final LinearLayout llProgressbar;

  private ActivityPresenceHistoryDetailImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPresence, @NonNull LinearLayout llErrorinfo,
      @NonNull LinearLayout llProgressbar) {
    this.rootView = rootView;
    this.imgPresence = imgPresence;
    this.llErrorinfo = llErrorinfo;
    this.llProgressbar = llProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresenceHistoryDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false returns a detached tree whose root layout_ attributes are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresenceHistoryDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached, and adding to the parent only afterwards, keeps the returned view the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_presence_history_detail_image, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresenceHistoryDetailImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // After a break, id names the view that was missing. If img_presence is found but ll_errorinfo
    // is not, the message names ll_errorinfo and ll_progressbar is never looked up.
    missingId: {
      id = R.id.img_presence;
      ImageView imgPresence = rootView.findViewById(id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.ll_errorinfo;
      LinearLayout llErrorinfo = rootView.findViewById(id);
      if (llErrorinfo == null) {
        break missingId;
      }

      id = R.id.ll_progressbar;
      LinearLayout llProgressbar = rootView.findViewById(id);
      if (llProgressbar == null) {
        break missingId;
      }

      // All three lookups succeeded, so every field passed here is non-null.
      return new ActivityPresenceHistoryDetailImageBinding((LinearLayout) rootView, imgPresence,
          llErrorinfo, llProgressbar);
    }
    // The resource name is resolved only on failure, so a successful bind never pays for that
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
