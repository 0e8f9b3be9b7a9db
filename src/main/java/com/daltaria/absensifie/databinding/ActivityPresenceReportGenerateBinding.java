/*
 * Binds the presence report generate layout's views to typed fields. Either inflate overload
 * inflates activity_presence_report_generate and passes the root to bind. bind checks
 * bottom_navigation, control, ll_progressbar and lv_report in that order. The constructor runs
 * only if all four are present; otherwise bind throws with the resource name of the first missing
 * ID. The public final fields and getRoot then give typed access to the tree for as long as the
 * binding is held.
 */
package com.daltaria.absensifie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltaria.absensifie.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityPresenceReportGenerateBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, because bind casts the passed view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once in the constructor and is non-null because bind rejects any
   * missing view first.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final LinearLayout llProgressbar;

  @NonNull
  public final ListView lvReport;

  private ActivityPresenceReportGenerateBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout control,
      @NonNull LinearLayout llProgressbar, @NonNull ListView lvReport) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.control = control;
    this.llProgressbar = llProgressbar;
    this.lvReport = lvReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresenceReportGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached tree; the root's layout_ attributes are not
    // applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresenceReportGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so inflate returns the layout root that bind needs instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_presence_report_generate, parent, false);
    // A null parent with true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresenceReportGenerateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Because id changes before every lookup, after a break it names the missing view. If both
    // ll_progressbar and lv_report are absent, ll_progressbar is reported because it is checked
    // first.
    missingId: {
      id = R.id.bottom_navigation;
      // Searches rootView and every descendant, so deeply nested views are found as well.
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.control;
      FrameLayout control = rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.ll_progressbar;
      LinearLayout llProgressbar = rootView.findViewById(id);
      if (llProgressbar == null) {
        break missingId;
      }

      id = R.id.lv_report;
      ListView lvReport = rootView.findViewById(id);
      if (lvReport == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views.
      return new ActivityPresenceReportGenerateBinding((RelativeLayout) rootView, bottomNavigation,
          control, llProgressbar, lvReport);
    }
    // The full resource name is looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception turns a layout and binding mismatch into an immediate failure at bind
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
