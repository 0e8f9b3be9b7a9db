/*
 * Binds the presence report generate lv report layout's views to typed fields. inflate inflates
 * activity_presence_report_generate_lv_report and hands the root to bind. bind looks up seven
 * TextViews in declaration order: txt_date, txt_distance_in, txt_distance_out, txt_duration,
 * txt_email, txt_time_in and txt_time_out. It returns a binding only when all seven are found;
 * otherwise it throws naming the first missing one. The final fields keep each binding tied to the
 * one inflated tree.
 */
package com.daltaria.absensifie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltaria.absensifie.R;

public final class ActivityPresenceReportGenerateLvReportBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so the bound root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextView field is non-null only because bind verifies it before calling the private
   * constructor, which does not check.
   */
  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDistanceIn;

  @NonNull
  public final TextView txtDistanceOut;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtTimeIn;

  @NonNull
  public final TextView txtTimeOut;

  private ActivityPresenceReportGenerateLvReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDate, @NonNull TextView txtDistanceIn, @NonNull TextView txtDistanceOut,
      @NonNull TextView txtDuration, @NonNull TextView txtEmail, @NonNull TextView txtTimeIn,
      @NonNull TextView txtTimeOut) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtDistanceIn = txtDistanceIn;
    this.txtDistanceOut = txtDistanceOut;
    this.txtDuration = txtDuration;
    this.txtEmail = txtEmail;
    this.txtTimeIn = txtTimeIn;
    this.txtTimeOut = txtTimeOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresenceReportGenerateLvReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresenceReportGenerateLvReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. With a
    // non-null parent and attachToParent false, layout params come from the parent without the
    // view being added to it.
    View root = inflater.inflate(R.layout.activity_presence_report_generate_lv_report, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresenceReportGenerateLvReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the lookup in progress, so after a break it is the first ID that returned null. If
    // txt_email is missing, the message names txt_email, and txt_time_in and txt_time_out are
    // never looked up.
    missingId: {
      id = R.id.txt_date;
      // findViewById matches rootView itself or any descendant carrying the ID.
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

      id = R.id.txt_email;
      TextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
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

      // Reached only after all seven lookups succeed, so every argument is non-null.
      return new ActivityPresenceReportGenerateLvReportBinding((LinearLayout) rootView, txtDate,
          txtDistanceIn, txtDistanceOut, txtDuration, txtEmail, txtTimeIn, txtTimeOut);
    }
    // The resource name comes back in full package:type/entry form, pointing at the exact ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException rather than being left as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
