/*
 * Binds the presence report layout's views to typed fields. inflate creates the tree from
 * activity_presence_report and hands its root to bind. bind looks up bottom_navigation, control
 * and dp_date in that order. It builds the binding only if all three exist; otherwise it throws
 * naming the first ID that returned null. getRoot and the final fields then give callers typed
 * access to that one tree.
 */
package com.daltaria.absensifie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltaria.absensifie.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityPresenceReportBinding implements ViewBinding {
  /**
   * bind casts the incoming view to RelativeLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null only because bind checks it before the private constructor runs.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final DatePicker dpDate;

  private ActivityPresenceReportBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout control,
      @NonNull DatePicker dpDate) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.control = control;
    this.dpDate = dpDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresenceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresenceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result the layout root that bind works on,
    // whatever the flag.
    View root = inflater.inflate(R.layout.activity_presence_report, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresenceReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so on a break it still names the missing view. For example, if
    // bottom_navigation and control exist but dp_date does not, the message names dp_date.
    missingId: {
      id = R.id.bottom_navigation;
      // findViewById also matches descendants nested below rootView, not just its direct children.
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.control;
      FrameLayout control = rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.dp_date;
      DatePicker dpDate = rootView.findViewById(id);
      if (dpDate == null) {
        break missingId;
      }

      // All three lookups succeeded before this line.
      return new ActivityPresenceReportBinding((RelativeLayout) rootView, bottomNavigation, control,
          dpDate);
    }
    // getResourceName returns the package:type/entry form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
