/*
 * Holds typed references to the nine child views of the activity_organization_profile layout under
 * its RelativeLayout root. These are a bottom navigation bar, an ImageButton, a FrameLayout, a
 * LinearLayout, a TextView and four TextInputEditText fields. The inflate overloads turn the
 * layout resource into a view tree and hand its root to bind. bind resolves nine ids one after
 * another and calls the private constructor only when every lookup succeeded. Each field is final
 * and set exactly once, so the references stay tied to the tree that was bound.
 */
package com.daltaria.absensifie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltaria.absensifie.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A view binding class for the layout {@code activity_organization_profile.xml}.
 *
 * <p>The binding class provides synthetic properties for accessing views and view groups
 * in the layout. It also contains properties for creating binding class inflation functions,
 * such as {@link #inflate(LayoutInflater)}.</p>
 */
public final class ActivityOrganizationProfileBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. The nine public fields all refer to views inside this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final LinearLayout llProgressbar;

  @NonNull
  public final TextView txtAddress;

  /**
   * Typed as TextInputEditText, so its text can be read and edited directly. The layout must
   * declare this id with that class or a subclass.
   */
  @NonNull
  public final TextInputEditText txtLatitude;

  @NonNull
  public final TextInputEditText txtLongitude;

  @NonNull
  public final TextInputEditText txtOrganizationName;

  @NonNull
  public final TextInputEditText txtSearch;

  /**
   * Only bind calls this, passing views already checked to be non-null.
   */
  private ActivityOrganizationProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageButton btnSearch,
      @NonNull FrameLayout control, @NonNull LinearLayout llProgressbar,
      @NonNull TextView txtAddress, @NonNull TextInputEditText txtLatitude,
      @NonNull TextInputEditText txtLongitude, @NonNull TextInputEditText txtOrganizationName,
      @NonNull TextInputEditText txtSearch) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnSearch = btnSearch;
    this.control = control;
    this.llProgressbar = llProgressbar;
    this.txtAddress = txtAddress;
    this.txtLatitude = txtLatitude;
    this.txtLongitude = txtLongitude;
    this.txtOrganizationName = txtOrganizationName;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so layout_ attributes on the root are not applied and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root instead of the parent. The
    // parent, if given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_organization_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      // findViewById searches the whole tree under rootView. Finding this id on a view of a
      // different class throws ClassCastException instead of taking the missing-view path.
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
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

      id = R.id.txt_address;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_latitude;
      TextInputEditText txtLatitude = rootView.findViewById(id);
      if (txtLatitude == null) {
        break missingId;
      }

      id = R.id.txt_longitude;
      TextInputEditText txtLongitude = rootView.findViewById(id);
      if (txtLongitude == null) {
        break missingId;
      }

      id = R.id.txt_organization_name;
      TextInputEditText txtOrganizationName = rootView.findViewById(id);
      if (txtOrganizationName == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextInputEditText txtSearch = rootView.findViewById(id);
      if (txtSearch == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityOrganizationProfileBinding((RelativeLayout) rootView, bottomNavigation,
          btnSearch, control, llProgressbar, txtAddress, txtLatitude, txtLongitude,
          txtOrganizationName, txtSearch);
    }
    // id names the first lookup that failed, so the order above decides which view is reported. If
    // txt_latitude and txt_search are both absent, the lookups before txt_latitude succeed, the
    // block exits at txt_latitude, and the message ends with that resource's
    // package:id/txt_latitude name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only that one id, so further missing views show up one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
