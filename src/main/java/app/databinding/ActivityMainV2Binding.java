/*
 * Holds typed references to the views of the activity_main_v2 layout so callers avoid repeated
 * lookups. inflate builds the view tree from the layout resource, optionally adds it to a parent,
 * and hands the root to bind. bind resolves each required child by ID, wraps included layouts in
 * their own binding classes, and passes everything to the private constructor. A binding therefore
 * exists only when every listed child was found, and all its fields are set once and never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.az.launchernoki.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityMainV2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding that wraps the view with ID includeLoading, built by DownloadLoadingBinding.bind; the
   * other fields typed as a binding class work the same way, and their inner views are reached
   * through those nested objects.
   */
  @NonNull
  public final DownloadLoadingBinding includeLoading;

  @NonNull
  public final ImageView ivBgActivity;

  @NonNull
  public final ImageView ivBgContentApp;

  @NonNull
  public final LayoutChangeBrandNameBinding layoutChangeBrandName;

  @NonNull
  public final HomeNotificationBinding layoutHome;

  @NonNull
  public final LayoutInputDialBinding layoutInputDial;

  @NonNull
  public final KeyboardLayoutBinding layoutKeyboard;

  @NonNull
  public final OnlyRecyclerBinding layoutOnlyRv;

  @NonNull
  public final TitleRecyclerBinding layoutTitleAndRv;

  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final MaterialCardView mtCvFakeViewAdapterItem;

  @NonNull
  public final RecyclerView rvListAppScreenApp;

  @NonNull
  public final RecyclerView rvShortcutApps;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvMenuTextCenter;

  @NonNull
  public final TextView tvMenuTextLeft;

  @NonNull
  public final TextView tvMenuTextRight;

  @NonNull
  public final View vBgContent;

  @NonNull
  public final View vBgMenuText;

  @NonNull
  public final View vBgRedContent;

  /**
   * Private so that instances come only from bind, which passes each argument only after finding
   * it, so no field is ever null; the rvShortcutApp argument is stored in the rvShortcutApps
   * field.
   */
  private ActivityMainV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadLoadingBinding includeLoading, @NonNull ImageView ivBgActivity,
      @NonNull ImageView ivBgContentApp, @NonNull LayoutChangeBrandNameBinding layoutChangeBrandName,
      @NonNull HomeNotificationBinding layoutHome, @NonNull LayoutInputDialBinding layoutInputDial,
      @NonNull KeyboardLayoutBinding layoutKeyboard, @NonNull OnlyRecyclerBinding layoutOnlyRv,
      @NonNull TitleRecyclerBinding layoutTitleAndRv, @NonNull LayoutTopBarBinding layoutTopBar,
      @NonNull MaterialCardView mtCvFakeViewAdapterItem, @NonNull RecyclerView rvListAppScreenApp,
      @NonNull RecyclerView rvShortcutApp, @NonNull TextView tvBrandName,
      @NonNull TextView tvMenuTextCenter, @NonNull TextView tvMenuTextLeft,
      @NonNull TextView tvMenuTextRight, @NonNull View vBgContent, @NonNull View vBgMenuText,
      @NonNull View vBgRedContent) {
    this.rootView = rootView;
    this.includeLoading = includeLoading;
    this.ivBgActivity = ivBgActivity;
    this.ivBgContentApp = ivBgContentApp;
    this.layoutChangeBrandName = layoutChangeBrandName;
    this.layoutHome = layoutHome;
    this.layoutInputDial = layoutInputDial;
    this.layoutKeyboard = layoutKeyboard;
    this.layoutOnlyRv = layoutOnlyRv;
    this.layoutTitleAndRv = layoutTitleAndRv;
    this.layoutTopBar = layoutTopBar;
    this.mtCvFakeViewAdapterItem = mtCvFakeViewAdapterItem;
    this.rvListAppScreenApp = rvListAppScreenApp;
    this.rvShortcutApps = rvShortcutApp;
    this.tvBrandName = tvBrandName;
    this.tvMenuTextCenter = tvMenuTextCenter;
    this.tvMenuTextLeft = tvMenuTextLeft;
    this.tvMenuTextRight = tvMenuTextRight;
    this.vBgContent = vBgContent;
    this.vBgMenuText = vBgMenuText;
    this.vBgRedContent = vBgRedContent;
  }

  /**
   * Returns the root that was passed to bind, which is the view produced by inflate; every other
   * field is a descendant of it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given: the parent is still
    // used to build layout params for the root, and the call returns the inflated root rather than
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_main_v2, parent, false);
    // Attaching is done here instead, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so if a required child is missing, the exception is thrown
    // with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainV2Binding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw below with id still holding the ID that failed; a complete run returns from
    // inside the block.
    missingId: {
      id = R.id.includeLoading;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the ID, which is what each null check catches.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // An included layout is wrapped right after it is found, so any exception from the nested
      // bind leaves this method before later IDs are checked.
      DownloadLoadingBinding binding_includeLoading = DownloadLoadingBinding.bind(includeLoading);

      id = R.id.ivBgActivity;
      ImageView ivBgActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivBgActivity == null) {
        break missingId;
      }

      id = R.id.ivBgContentApp;
      ImageView ivBgContentApp = ViewBindings.findChildViewById(rootView, id);
      if (ivBgContentApp == null) {
        break missingId;
      }

      id = R.id.layoutChangeBrandName;
      View layoutChangeBrandName = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeBrandName == null) {
        break missingId;
      }
      LayoutChangeBrandNameBinding binding_layoutChangeBrandName = LayoutChangeBrandNameBinding.bind(layoutChangeBrandName);

      id = R.id.layoutHome;
      View layoutHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutHome == null) {
        break missingId;
      }
      HomeNotificationBinding binding_layoutHome = HomeNotificationBinding.bind(layoutHome);

      id = R.id.layoutInputDial;
      View layoutInputDial = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputDial == null) {
        break missingId;
      }
      LayoutInputDialBinding binding_layoutInputDial = LayoutInputDialBinding.bind(layoutInputDial);

      id = R.id.layoutKeyboard;
      View layoutKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyboard == null) {
        break missingId;
      }
      KeyboardLayoutBinding binding_layoutKeyboard = KeyboardLayoutBinding.bind(layoutKeyboard);

      id = R.id.layoutOnlyRv;
      View layoutOnlyRv = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlyRv == null) {
        break missingId;
      }
      OnlyRecyclerBinding binding_layoutOnlyRv = OnlyRecyclerBinding.bind(layoutOnlyRv);

      id = R.id.layoutTitleAndRv;
      View layoutTitleAndRv = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAndRv == null) {
        break missingId;
      }
      TitleRecyclerBinding binding_layoutTitleAndRv = TitleRecyclerBinding.bind(layoutTitleAndRv);

      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.mtCvFakeViewAdapterItem;
      MaterialCardView mtCvFakeViewAdapterItem = ViewBindings.findChildViewById(rootView, id);
      if (mtCvFakeViewAdapterItem == null) {
        break missingId;
      }

      // The layout ID is rvListApp_ScreenApp while the field drops the underscore; renaming either
      // side must keep this lookup in step.
      id = R.id.rvListApp_ScreenApp;
      RecyclerView rvListAppScreenApp = ViewBindings.findChildViewById(rootView, id);
      if (rvListAppScreenApp == null) {
        break missingId;
      }

      // Found under ID rvShortcutApp and stored in the field rvShortcutApps.
      id = R.id.rvShortcutApp;
      RecyclerView rvShortcutApp = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcutApp == null) {
        break missingId;
      }

      id = R.id.tvBrandName;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tvMenuTextCenter;
      TextView tvMenuTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTextCenter == null) {
        break missingId;
      }

      id = R.id.tvMenuTextLeft;
      TextView tvMenuTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTextLeft == null) {
        break missingId;
      }

      id = R.id.tvMenuTextRight;
      TextView tvMenuTextRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTextRight == null) {
        break missingId;
      }

      id = R.id.vBgContent;
      View vBgContent = ViewBindings.findChildViewById(rootView, id);
      if (vBgContent == null) {
        break missingId;
      }

      id = R.id.vBgMenuText;
      View vBgMenuText = ViewBindings.findChildViewById(rootView, id);
      if (vBgMenuText == null) {
        break missingId;
      }

      id = R.id.vBgRedContent;
      View vBgRedContent = ViewBindings.findChildViewById(rootView, id);
      if (vBgRedContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so bind requires a root of that type; any
      // other root type throws ClassCastException after all lookups succeed.
      return new ActivityMainV2Binding((ConstraintLayout) rootView, binding_includeLoading,
          ivBgActivity, ivBgContentApp, binding_layoutChangeBrandName, binding_layoutHome,
          binding_layoutInputDial, binding_layoutKeyboard, binding_layoutOnlyRv,
          binding_layoutTitleAndRv, binding_layoutTopBar, mtCvFakeViewAdapterItem, rvListAppScreenApp,
          rvShortcutApp, tvBrandName, tvMenuTextCenter, tvMenuTextLeft, tvMenuTextRight, vBgContent,
          vBgMenuText, vBgRedContent);
    }
    // Turns the failing ID into its full resource name, in the form package:id/entry; for example,
    // if only tvBrandName is absent, the message ends with id/tvBrandName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
