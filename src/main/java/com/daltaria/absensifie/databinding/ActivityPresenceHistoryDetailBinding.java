/*
 * Binds the presence history detail layout's views to typed fields. Either inflate overload builds
 * the view tree from activity_presence_history_detail and passes its root to bind. bind finds
 * eleven required children by ID, in the order the fields are declared. Only when every lookup
 * succeeds does it build the binding; otherwise it throws with the resource name of the first
 * missing ID. Callers then reach the tree through getRoot and the public final fields, which are
 * set once and stay tied to that one tree.
 */
package com.daltaria.absensifie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltaria.absensifie.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityPresenceHistoryDetailBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the passed view to RelativeLayout, so a root of any other
   * type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are non-null only because bind checks each lookup before calling this
   * private constructor, which does no checks of its own.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final LinearLayout llProgressbar;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDistanceIn;

  @NonNull
  public final TextView txtDistanceOut;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtLocationIn;

  @NonNull
  public final TextView txtLocationOut;

  @NonNull
  public final TextView txtTimeIn;

  @NonNull
  public final TextView txtTimeOut;

  private ActivityPresenceHistoryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout control,
      @NonNull LinearLayout llProgressbar, @NonNull TextView txtDate,
      @NonNull TextView txtDistanceIn, @NonNull TextView txtDistanceOut,
      @NonNull TextView txtDuration, @NonNull TextView txtLocationIn,
      @NonNull TextView txtLocationOut, @NonNull TextView txtTimeIn,
      @NonNull TextView txtTimeOut) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.control = control;
    this.llProgressbar = llProgressbar;
    this.txtDate = txtDate;
    this.txtDistanceIn = txtDistanceIn;
    this.txtDistanceOut = txtDistanceOut;
    this.txtDuration = txtDuration;
    this.txtLocationIn = txtLocationIn;
    this.txtLocationOut = txtLocationOut;
    this.txtTimeIn = txtTimeIn;
    this.txtTimeOut = txtTimeOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresenceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresenceHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent, which bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_presence_history_detail, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresenceHistoryDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that came back
    // null. If both txt_date and txt_time_out are absent, txt_date is reported because it is
    // looked up first.
    missingId: {
      id = R.id.bottom_navigation;
      // findViewById searches rootView and all its descendants, so a matching ID nested anywhere
      // in the tree satisfies the lookup.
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

      id = R.id.txt_date;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_distance_in;
      TextView txtDistanceIn = rootView.findViewById(id);
      if (txtDistanceIn == null) {
        break missingId;
      }

      id = R.id.txt_distance_out;
      TextView txtDistanceOut = rootView.findViewById(id);
      if (txtDistanceOut == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_location_in;
      TextView txtLocationIn = rootView.findViewById(id);
      if (txtLocationIn == null) {
        break missingId;
      }

      id = R.id.txt_location_out;
      TextView txtLocationOut = rootView.findViewById(id);
      if (txtLocationOut == null) {
        break missingId;
      }

      id = R.id.txt_time_in;
      TextView txtTimeIn = rootView.findViewById(id);
      if (txtTimeIn == null) {
        break missingId;
      }

      id = R.id.txt_time_out;
      TextView txtTimeOut = rootView.findViewById(id);
      if (txtTimeOut == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null views.
      return new ActivityPresenceHistoryDetailBinding((RelativeLayout) rootView, bottomNavigation,
          control, llProgressbar, txtDate, txtDistanceIn, txtDistanceOut, txtDuration,
          txtLocationIn, txtLocationOut, txtTimeIn, txtTimeOut);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact ID,
    // ending in id/txt_date for example.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception here makes a layout and binding mismatch fail at bind time instead of
    // leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
