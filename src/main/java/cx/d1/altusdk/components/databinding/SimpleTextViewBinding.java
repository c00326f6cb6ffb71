/*
 * Binds the simple_text_view layout, whose root is a ConstraintLayout, to a single text field.
 * inflate builds and optionally attaches the tree, then bind finds that one child by ID or throws,
 * naming it.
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

public final class SimpleTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only through bind, after its lookup has returned a non-null view.
   */
  @NonNull
  public final AppCompatTextView actvValue;

  private SimpleTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvValue) {
    this.rootView = rootView;
    this.actvValue = actvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached explicitly after inflation, so bind always sees the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.simple_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.actvValue;
      AppCompatTextView actvValue = rootView.findViewById(id);
      if (actvValue == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new SimpleTextViewBinding((ConstraintLayout) rootView, actvValue);
    }
    // With only one lookup, a failure here always names actvValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
