/*
 * Binds the select organization lv organization layout's two text views to typed fields. inflate
 * inflates activity_select_organization_lv_organization and passes the root to bind. bind looks up
 * txt_organization_email and then txt_organization_name. It returns a binding only if both are
 * found; otherwise it throws naming the first missing ID.
 */
package com.daltaria.absensifie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltaria.absensifie.R;

public final class ActivitySelectOrganizationLvOrganizationBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so the bound root must have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both TextView fields are non-null because bind checks each lookup before calling the
   * constructor.
   */
  @NonNull
  public final TextView txtOrganizationEmail;

  @NonNull
  public final TextView txtOrganizationName;

  private ActivitySelectOrganizationLvOrganizationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtOrganizationEmail, @NonNull TextView txtOrganizationName) {
    this.rootView = rootView;
    this.txtOrganizationEmail = txtOrganizationEmail;
    this.txtOrganizationName = txtOrganizationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectOrganizationLvOrganizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes go unresolved and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectOrganizationLvOrganizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself. A supplied parent still
    // provides layout params, and attaching happens only through addView below.
    View root = inflater.inflate(R.layout.activity_select_organization_lv_organization, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectOrganizationLvOrganizationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // On a break, id holds the ID that was not found. If txt_organization_email is absent,
    // txt_organization_name is never looked up.
    missingId: {
      id = R.id.txt_organization_email;
      TextView txtOrganizationEmail = rootView.findViewById(id);
      if (txtOrganizationEmail == null) {
        break missingId;
      }

      id = R.id.txt_organization_name;
      TextView txtOrganizationName = rootView.findViewById(id);
      if (txtOrganizationName == null) {
        break missingId;
      }

      // Reached only when both text views were found.
      return new ActivitySelectOrganizationLvOrganizationBinding((RelativeLayout) rootView,
          txtOrganizationEmail, txtOrganizationName);
    }
    // The full resource name identifies exactly which ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
