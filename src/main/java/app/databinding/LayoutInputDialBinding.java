/*
 * Binds a ConstraintLayout root and its two required children. It casts the root first, then finds
 * each child by ID in turn, and constructs the binding only when both are present; otherwise it
 * throws, naming the missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.az.launchernoki.R;

/**
 * Binding for a ConstraintLayout root holding ivBgContentInputDial and tvInputDial. container is
 * the root view itself.
 */
public final class LayoutInputDialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBgContentInputDial;

  @NonNull
  public final TextView tvInputDial;

  private LayoutInputDialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivBgContentInputDial,
      @NonNull TextView tvInputDial) {
    this.rootView = rootView;
    this.container = rootLayout;
    this.ivBgContentInputDial = ivBgContentInputDial;
    this.tvInputDial = tvInputDial;
  }

  @NonNull
  public static LayoutInputDialBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before
      // either child is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ivBgContentInputDial;
      ImageView ivBgContentInputDial = ViewBindings.findChildViewById(rootView, id);
      if (ivBgContentInputDial == null) {
        break missingId;
      }

      id = R.id.tvInputDial;
      TextView tvInputDial = ViewBindings.findChildViewById(rootView, id);
      if (tvInputDial == null) {
        break missingId;
      }

      return new LayoutInputDialBinding((ConstraintLayout) rootView, rootLayout,
          ivBgContentInputDial, tvInputDial);
    }
    // Reached only through a break, with id holding ivBgContentInputDial or tvInputDial, whichever
    // lookup failed first; if both children are missing, the message names ivBgContentInputDial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
