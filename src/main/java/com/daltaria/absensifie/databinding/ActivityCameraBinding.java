/*
 * View binding for activity_camera. inflate loads the layout, and bind looks up each required view
 * by id in a fixed order. A missing view makes it throw a NullPointerException that names the
 * first missing id. The private constructor means instances come only from bind, with every field
 * final and set once.
 */
package com.daltaria.absensifie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltaria.absensifie.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A view binding class for the layout {@code activity_camera.xml}.
 *
 * <p>The binding class provides synthetic properties for accessing views and view groups
 * in the layout. It also contains properties for creating binding class inflation functions,
 * such as {@link #inflate(LayoutInflater)}.</p>
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtOrganizationLocation;

  @NonNull
  public final TextView txtOrganizationName;

  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout control, @NonNull TextView txtDistance, @NonNull TextView txtLocation, @NonNull TextView txtOrganizationLocation, @NonNull TextView txtOrganizationName) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.control = control;
    this.txtDistance = txtDistance;
    this.txtLocation = txtLocation;
    this.txtOrganizationLocation = txtOrganizationLocation;
    this.txtOrganizationName = txtOrganizationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied; CameraActivity uses this form
    // before setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so the returned root
    // is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The labelled block keeps each found view local; falling out of it reaches the error path
    // with id holding the first missing id.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.control;
      FrameLayout control = rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.txt_distance;
      TextView txtDistance = rootView.findViewById(id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = rootView.findViewById(id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_organization_location;
      TextView txtOrganizationLocation = rootView.findViewById(id);
      if (txtOrganizationLocation == null) {
        break missingId;
      }

      id = R.id.txt_organization_name;
      TextView txtOrganizationName = rootView.findViewById(id);
      if (txtOrganizationName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityCameraBinding((RelativeLayout) rootView, bottomNavigation, control, txtDistance, txtLocation, txtOrganizationLocation, txtOrganizationName);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.daltaria.absensifie:id/txt_distance".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
