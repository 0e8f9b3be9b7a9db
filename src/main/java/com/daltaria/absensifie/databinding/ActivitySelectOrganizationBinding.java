/*
 * Binds the select organization layout's views to typed fields. inflate builds the tree from
 * activity_select_organization and passes its root to bind. bind requires ll_progressbar and then
 * lv_select_organization. If either lookup returns null, it throws with that ID's resource name;
 * otherwise it returns a binding whose final fields and getRoot expose that tree.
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

public final class ActivitySelectOrganizationBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llProgressbar;

  @NonNull
  public final ListView lvSelectOrganization;

  private ActivitySelectOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llProgressbar, @NonNull ListView lvSelectOrganization) {
    this.rootView = rootView;
    this.llProgressbar = llProgressbar;
    this.lvSelectOrganization = lvSelectOrganization;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root. addView below performs any
    // attaching.
    View root = inflater.inflate(R.layout.activity_select_organization, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectOrganizationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it identifies the missing view. A missing
    // ll_progressbar stops the search before lv_select_organization is tried.
    missingId: {
      id = R.id.ll_progressbar;
      LinearLayout llProgressbar = rootView.findViewById(id);
      if (llProgressbar == null) {
        break missingId;
      }

      id = R.id.lv_select_organization;
      ListView lvSelectOrganization = rootView.findViewById(id);
      if (lvSelectOrganization == null) {
        break missingId;
      }

      // Both lookups returned views by the time this line runs.
      return new ActivitySelectOrganizationBinding((ConstraintLayout) rootView, llProgressbar,
          lvSelectOrganization);
    }
    // The message uses the full package:type/entry resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
