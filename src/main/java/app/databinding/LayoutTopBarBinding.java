/*
 * Wraps an inflated top-bar view tree and exposes its nine children as final fields, so callers
 * use them without their own lookups. The constructor is private, so bind is the only way to get
 * an instance. bind either returns a binding whose every field is set, or throws, so a binding
 * never holds a null view. getRoot hands back the same root that bind was given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.az.launchernoki.R;

/**
 * Binding for layout_top_bar, the status row over the home screen: the date and time, the battery
 * icon and level, and the mobile data, ringer, Wi-Fi, airplane and Bluetooth icons inside
 * layoutStatusIcons.
 */
public final class LayoutTopBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAirplane;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivMobileData;

  @NonNull
  public final ImageView ivRinger;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout layoutStatusIcons;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDateTime;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private LayoutTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAirplane,
      @NonNull ImageView ivBattery, @NonNull ImageView ivBluetooth, @NonNull ImageView ivMobileData,
      @NonNull ImageView ivRinger, @NonNull ImageView ivWifi,
      @NonNull LinearLayout layoutStatusIcons, @NonNull TextView tvBattery,
      @NonNull TextView tvDateTime) {
    this.rootView = rootView;
    this.ivAirplane = ivAirplane;
    this.ivBattery = ivBattery;
    this.ivBluetooth = ivBluetooth;
    this.ivMobileData = ivMobileData;
    this.ivRinger = ivRinger;
    this.ivWifi = ivWifi;
    this.layoutStatusIcons = layoutStatusIcons;
    this.tvBattery = tvBattery;
    this.tvDateTime = tvDateTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be the top bar's ConstraintLayout. A root of any other type passes all the child
   * lookups and then fails with a ClassCastException at the cast.
   */
  @NonNull
  public static LayoutTopBarBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves this labeled block at once, with id still holding the id that failed.
    // The return inside the block is reached only when all nine lookups succeed.
    missingId: {
      id = R.id.ivAirplane;
      ImageView ivAirplane = ViewBindings.findChildViewById(rootView, id);
      if (ivAirplane == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivMobileData;
      ImageView ivMobileData = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileData == null) {
        break missingId;
      }

      id = R.id.ivRinger;
      ImageView ivRinger = ViewBindings.findChildViewById(rootView, id);
      if (ivRinger == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.layoutStatusIcons;
      LinearLayout layoutStatusIcons = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusIcons == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      // The root is cast only after every child has been found.
      return new LayoutTopBarBinding((ConstraintLayout) rootView, ivAirplane, ivBattery,
          ivBluetooth, ivMobileData, ivRinger, ivWifi, layoutStatusIcons, tvBattery, tvDateTime);
    }
    // Example: if tvBattery is absent, the first seven lookups pass and id holds R.id.tvBattery.
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A wrong layout fails here with a NullPointerException instead of a null result, so the
    // caller stops at bind rather than at its first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
