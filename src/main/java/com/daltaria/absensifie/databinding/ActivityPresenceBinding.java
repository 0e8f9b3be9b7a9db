/*
 * Holds typed references to the activity_presence layout, whose root is a LinearLayout, plus an
 * ImageView, a ListView and a nested LinearLayout. Both inflate overloads produce the view tree
 * and hand its root to bind. bind finds three ids in order and builds the object only when none is
 * missing, so no public field is ever null.
 */
package com.daltaria.absensifie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltaria.absensifie.R;

/**
 * A view binding class for the layout {@code activity_presence.xml}.
 *
 * <p>The binding class provides synthetic properties for accessing views and view groups
 * in the layout. It also contains properties for creating binding class inflation functions,
 * such as {@link #inflate(LayoutInflater)}.</p>
 */
public final class ActivityPresenceBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because this layout's root is one, unlike the RelativeLayout roots of
   * the other screens.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFoto;

  @NonNull
  public final ListView lvCurrentMonthPresence;

  /**
   * A LinearLayout inside the root, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout lvProgressbar;

  private ActivityPresenceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFoto,
      @NonNull ListView lvCurrentMonthPresence, @NonNull LinearLayout lvProgressbar) {
    this.rootView = rootView;
    this.imgFoto = imgFoto;
    this.lvCurrentMonthPresence = lvCurrentMonthPresence;
    this.lvProgressbar = lvProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so root layout_ attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout root that bind casts, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_presence, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_foto;
      ImageView imgFoto = rootView.findViewById(id);
      if (imgFoto == null) {
        break missingId;
      }

      id = R.id.lv_current_month_presence;
      ListView lvCurrentMonthPresence = rootView.findViewById(id);
      if (lvCurrentMonthPresence == null) {
        break missingId;
      }

      id = R.id.lv_progressbar;
      LinearLayout lvProgressbar = rootView.findViewById(id);
      if (lvProgressbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and a root of any other type throws
      // ClassCastException.
      return new ActivityPresenceBinding((LinearLayout) rootView, imgFoto, lvCurrentMonthPresence,
          lvProgressbar);
    }
    // If img_foto is present but lv_current_month_presence is not, the block exits at the second
    // lookup and the message ends in package:id/lv_current_month_presence. lv_progressbar is never
    // checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
