/*
 * Holds typed references to the activity_member_remove layout: a RelativeLayout root, a
 * BottomNavigationView, a FrameLayout, a LinearLayout and a TextView. Either inflate overload
 * builds the tree and passes its root to bind. bind resolves four ids in fixed order and
 * constructs the object only when all are found, so the public fields are final and never null.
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

/**
 * A view binding class for the layout {@code activity_member_remove.xml}.
 *
 * <p>The binding class provides synthetic properties for accessing views and view groups
 * in the layout. It also contains properties for creating binding class inflation functions,
 * such as {@link #inflate(LayoutInflater)}.</p>
 */
public final class ActivityMemberRemoveBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns the RelativeLayout type directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final LinearLayout llProgressbar;

  @NonNull
  public final TextView txtEmailMember;

  private ActivityMemberRemoveBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout control,
      @NonNull LinearLayout llProgressbar, @NonNull TextView txtEmailMember) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.control = control;
    this.llProgressbar = llProgressbar;
    this.txtEmailMember = txtEmailMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching guarantees that root is the layout's own top view, which bind
    // casts. LayoutInflater would return the parent instead if it attached.
    View root = inflater.inflate(R.layout.activity_member_remove, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberRemoveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      // Matches anywhere under rootView, including rootView itself. A view of another class with
      // this id throws ClassCastException here.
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

      id = R.id.txt_email_member;
      TextView txtEmailMember = rootView.findViewById(id);
      if (txtEmailMember == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, since this cast throws ClassCastException for any other
      // type.
      return new ActivityMemberRemoveBinding((RelativeLayout) rootView, bottomNavigation, control,
          llProgressbar, txtEmailMember);
    }
    // Only the first failed id in the order bottom_navigation, control, ll_progressbar,
    // txt_email_member is reported. For example, a missing txt_email_member yields a message
    // ending in package:id/txt_email_member.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
