/*
 * Binds the presence history list layout's views to typed fields. inflate builds the tree from
 * activity_presence_history_list and passes its root to bind. bind requires ll_progress and
 * lv_presence_history to be present, checking them in that order. If either is absent, bind throws
 * with that ID's resource name instead of returning a partly filled binding.
 */
package com.daltaria.absensifie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltaria.absensifie.R;

public final class ActivityPresenceHistoryListBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the bound tree's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ListView lvPresenceHistory;

  private ActivityPresenceHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llProgress, @NonNull ListView lvPresenceHistory) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.lvPresenceHistory = lvPresenceHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresenceHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresenceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root and not the parent. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_presence_history_list, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresenceHistoryListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in declaration order, and id always holds the one being tried. If ll_progress is
    // missing, lv_presence_history is never looked up.
    missingId: {
      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.lv_presence_history;
      ListView lvPresenceHistory = rootView.findViewById(id);
      if (lvPresenceHistory == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new ActivityPresenceHistoryListBinding((ConstraintLayout) rootView, llProgress,
          lvPresenceHistory);
    }
    // The message carries the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
