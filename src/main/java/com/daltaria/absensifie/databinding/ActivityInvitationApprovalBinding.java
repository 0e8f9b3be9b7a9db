/*
 * View binding for activity_invitation_approval. inflate loads the layout, and bind looks up its
 * four required views in order. The first one not found ends the lookup with a
 * NullPointerException naming its id. InvitationApprovalActivity reads the two text fields and the
 * bottom navigation.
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
 * A view binding class for the layout {@code activity_invitation_approval.xml}.
 *
 * <p>The binding class provides synthetic properties for accessing views and view groups
 * in the layout. It also contains properties for creating binding class inflation functions,
 * such as {@link #inflate(LayoutInflater)}.</p>
 */
public final class ActivityInvitationApprovalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final TextView txtOrganizationEmail;

  @NonNull
  public final TextView txtOrganizationName;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view for null.
   */
  private ActivityInvitationApprovalBinding(@NonNull RelativeLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout control, @NonNull TextView txtOrganizationEmail, @NonNull TextView txtOrganizationName) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.control = control;
    this.txtOrganizationEmail = txtOrganizationEmail;
    this.txtOrganizationName = txtOrganizationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so bind receives the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_invitation_approval, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationApprovalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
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

      id = R.id.txt_organization_email;
      TextView txtOrganizationEmail = rootView.findViewById(id);
      if (txtOrganizationEmail == null) {
        break missingId;
      }

      id = R.id.txt_organization_name;
      TextView txtOrganizationName = rootView.findViewById(id);
      // The last required view, so reaching the constructor means all four were found.
      if (txtOrganizationName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityInvitationApprovalBinding((RelativeLayout) rootView, bottomNavigation, control, txtOrganizationEmail, txtOrganizationName);
    }
    // For example "com.daltaria.absensifie:id/txt_organization_name" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
