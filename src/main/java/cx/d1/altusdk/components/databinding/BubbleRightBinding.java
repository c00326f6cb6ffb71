/*
 * Binds the bubble_right layout to typed fields holding its message text, time text and
 * bubbleRight container. The inflate overloads build the view tree and pass its root to bind,
 * which finds each child by ID and builds the binding only when all three are present. bind casts
 * the root to ConstraintLayout, so the layout's top element must be one.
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

public final class BubbleRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvMessage;

  @NonNull
  public final AppCompatTextView actvTime;

  @NonNull
  public final ConstraintLayout bubbleRight;

  /**
   * Only stores the references; the non-null guarantee on every field comes from the checks in
   * bind.
   */
  private BubbleRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvMessage, @NonNull AppCompatTextView actvTime,
      @NonNull ConstraintLayout bubbleRight) {
    this.rootView = rootView;
    this.actvMessage = actvMessage;
    this.actvTime = actvTime;
    this.bubbleRight = bubbleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards, so bind always receives the inflated
    // root itself. attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.bubble_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleRightBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.actvMessage;
      AppCompatTextView actvMessage = rootView.findViewById(id);
      if (actvMessage == null) {
        break missingId;
      }

      id = R.id.actvTime;
      AppCompatTextView actvTime = rootView.findViewById(id);
      if (actvTime == null) {
        break missingId;
      }

      id = R.id.bubbleRight;
      ConstraintLayout bubbleRight = rootView.findViewById(id);
      if (bubbleRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new BubbleRightBinding((ConstraintLayout) rootView, actvMessage, actvTime, bubbleRight);
    }
    // id still holds the ID whose lookup failed, because it is assigned just before each lookup;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
