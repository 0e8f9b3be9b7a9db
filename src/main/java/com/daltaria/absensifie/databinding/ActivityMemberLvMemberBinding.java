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

/**
 * A view binding class for the layout {@code activity_member_lv_member.xml}.
 *
 * <p>The binding class provides synthetic properties for accessing views and view groups
 * in the layout. It also contains properties for creating binding class inflation functions,
 * such as {@link #inflate(LayoutInflater)}.</p>
 */
public final class ActivityMemberLvMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtInvitationStatus;

  private ActivityMemberLvMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtEmail, @NonNull TextView txtInvitationStatus) {
    this.rootView = rootView;
    this.txtEmail = txtEmail;
    this.txtInvitationStatus = txtInvitationStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberLvMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberLvMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_lv_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberLvMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.txt_email;
      TextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_invitation_status;
      TextView txtInvitationStatus = rootView.findViewById(id);
      if (txtInvitationStatus == null) {
        break missingId;
      }

      return new ActivityMemberLvMemberBinding((RelativeLayout) rootView, txtEmail,
          txtInvitationStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
