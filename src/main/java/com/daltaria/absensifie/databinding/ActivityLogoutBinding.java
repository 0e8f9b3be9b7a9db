/*
 * Holds typed references to the views of the activity_logout layout: a RelativeLayout root, a
 * BottomNavigationView, a FrameLayout, a LinearLayout and two TextViews. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind. The constructor is
 * private and is called only from bind, and bind calls it only after all five lookups succeed, so
 * no public field is ever null.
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
 * A view binding class for the layout {@code activity_logout.xml}.
 *
 * <p>The binding class provides synthetic properties for accessing views and view groups
 * in the layout. It also contains properties for creating binding class inflation functions,
 * such as {@link #inflate(LayoutInflater)}.</p>
 */
public final class ActivityLogoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final LinearLayout lvProgres;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtLocation;

  private ActivityLogoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout control,
      @NonNull LinearLayout lvProgres, @NonNull TextView txtEmail, @NonNull TextView txtLocation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.control = control;
    this.lvProgres = lvProgres;
    this.txtEmail = txtEmail;
    this.txtLocation = txtLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was handed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach even when attachToParent is true, because attaching
    // there would make it return the parent instead of the layout root, which bind needs. The
    // parent is still passed so it can supply LayoutParams.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      // findViewById searches rootView and all its descendants, and the result is cast to the
      // declared type. A view that has this id but a different class throws ClassCastException
      // rather than breaking out.
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.control;
      FrameLayout control = rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.lv_progres;
      LinearLayout lvProgres = rootView.findViewById(id);
      if (lvProgres == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = rootView.findViewById(id);
      if (txtLocation == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityLogoutBinding((RelativeLayout) rootView, bottomNavigation, control,
          lvProgres, txtEmail, txtLocation);
    }
    // id still holds the first id that failed, in lookup order. If txt_email and txt_location are
    // both absent, the message names only txt_email, in the package:id/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
