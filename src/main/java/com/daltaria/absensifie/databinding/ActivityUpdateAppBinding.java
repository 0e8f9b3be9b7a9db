/*
 * Binds the update app layout's views to typed fields. Either inflate overload inflates
 * activity_update_app and passes its root to bind. bind looks up btn_update, imageView and
 * lbl_welcome in that order. It builds the binding only if all three exist; otherwise it throws
 * with the first missing ID's resource name. The final fields and getRoot then give typed access
 * to that single tree.
 */
package com.daltaria.absensifie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltaria.absensifie.R;

public final class ActivityUpdateAppBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null because bind verifies every lookup before this class is
   * constructed.
   */
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lblWelcome;

  private ActivityUpdateAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView imageView, @NonNull TextView lblWelcome) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.imageView = imageView;
    this.lblWelcome = lblWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false returns a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so on a break it names the missing view. If btn_update
    // is found but imageView is not, imageView is reported and lbl_welcome is never checked.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lbl_welcome;
      TextView lblWelcome = rootView.findViewById(id);
      if (lblWelcome == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new ActivityUpdateAppBinding((ConstraintLayout) rootView, btnUpdate, imageView,
          lblWelcome);
    }
    // getResourceName returns the package:type/entry form, which the message reports unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
