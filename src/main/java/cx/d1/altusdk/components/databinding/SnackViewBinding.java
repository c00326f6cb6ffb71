/*
 * Binds the snack_view layout to typed fields for an action text, a description text and the
 * container. inflate builds the tree, attaches it only when asked, and passes the root to bind.
 * bind finds both text views by ID and uses the root itself as clContainer, throwing a
 * NullPointerException that names the first missing ID. The root must be a ConstraintLayout.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cx.d1.altusdk.components.R;

public final class SnackViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvAction;

  @NonNull
  public final AppCompatTextView actvDescription;

  /**
   * The same object as the root, so it is never looked up and cannot be missing.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  private SnackViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvAction, @NonNull AppCompatTextView actvDescription,
      @NonNull ConstraintLayout clContainer) {
    this.rootView = rootView;
    this.actvAction = actvAction;
    this.actvDescription = actvDescription;
    this.clContainer = clContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached after inflation so that bind receives the root. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.snack_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.actvAction;
      AppCompatTextView actvAction = rootView.findViewById(id);
      if (actvAction == null) {
        break missingId;
      }

      id = R.id.actvDescription;
      AppCompatTextView actvDescription = rootView.findViewById(id);
      if (actvDescription == null) {
        break missingId;
      }

      // This cast runs after both text views are found, so a root of the wrong type surfaces as
      // ClassCastException only once they exist.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // rootView and clContainer are the same object, so getRoot() and clContainer return one
      // view.
      return new SnackViewBinding((ConstraintLayout) rootView, actvAction, actvDescription,
          clContainer);
    }
    // Only actvAction or actvDescription can reach here; id holds whichever of them failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
