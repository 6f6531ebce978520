/*
 * Gives typed access to a ConstraintLayout root and four of its descendants: fkView, one ImageView
 * and two TextViews. bind casts the root, finds each child by ID in a fixed order, and constructs
 * the binding only after all four are present, so a returned object always has every field set;
 * otherwise it throws, naming the first missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.az.launchernoki.R;

public final class LayoutChangeBrandNameBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View fkView;

  @NonNull
  public final ImageView ivBgContentChangeBrandName;

  @NonNull
  public final TextView tvChangeBrandName;

  @NonNull
  public final TextView tvTitleBrandName;

  /**
   * rootLayout is the same root that was cast at the start of bind, so container and rootView
   * refer to one object.
   */
  private LayoutChangeBrandNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull View fkView,
      @NonNull ImageView ivBgContentChangeBrandName, @NonNull TextView tvChangeBrandName,
      @NonNull TextView tvTitleBrandName) {
    this.rootView = rootView;
    this.container = rootLayout;
    this.fkView = fkView;
    this.ivBgContentChangeBrandName = ivBgContentChangeBrandName;
    this.tvChangeBrandName = tvChangeBrandName;
    this.tvTitleBrandName = tvTitleBrandName;
  }

  @NonNull
  public static LayoutChangeBrandNameBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Casting before any lookup means a root of another type throws ClassCastException at once,
      // before any ID is searched; the result becomes the container field.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.fkView;
      View fkView = ViewBindings.findChildViewById(rootView, id);
      if (fkView == null) {
        break missingId;
      }

      id = R.id.ivBgContentChangeBrandName;
      ImageView ivBgContentChangeBrandName = ViewBindings.findChildViewById(rootView, id);
      if (ivBgContentChangeBrandName == null) {
        break missingId;
      }

      id = R.id.tvChangeBrandName;
      TextView tvChangeBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBrandName == null) {
        break missingId;
      }

      id = R.id.tvTitleBrandName;
      TextView tvTitleBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBrandName == null) {
        break missingId;
      }

      return new LayoutChangeBrandNameBinding((ConstraintLayout) rootView, rootLayout, fkView,
          ivBgContentChangeBrandName, tvChangeBrandName, tvTitleBrandName);
    }
    // id still holds the ID whose lookup returned null, such as tvTitleBrandName when only that
    // one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
