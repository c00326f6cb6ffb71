/*
 * Binds the bubble_view layout to typed fields for eleven child views: avatars, message texts,
 * time texts, a date text and four containers. inflate builds the tree without attaching it, adds
 * it to the parent only if asked, and then calls bind. bind looks up the children in a fixed order
 * and constructs the binding only when every one is found; otherwise it throws, naming the first
 * ID that is missing. Left and right views are separate fields, and bind requires both sides to
 * exist in the layout.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cx.d1.altusdk.components.R;

public final class BubbleViewBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to ConstraintLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Left and right views are bound independently; a layout that has only one side fails in bind.
   */
  @NonNull
  public final AppCompatImageView acLeftAvatar;

  @NonNull
  public final AppCompatImageView acRightAvatar;

  @NonNull
  public final AppCompatTextView actvDateOfMessage;

  @NonNull
  public final AppCompatTextView actvLeftMessage;

  @NonNull
  public final AppCompatTextView actvRightMessage;

  @NonNull
  public final AppCompatTextView actvTimeLeft;

  @NonNull
  public final AppCompatTextView actvTimeRight;

  @NonNull
  public final ConstraintLayout bubbleLeft;

  @NonNull
  public final ConstraintLayout bubbleRight;

  @NonNull
  public final ConstraintLayout clBubbleLeft;

  @NonNull
  public final ConstraintLayout clBubbleRight;

  /**
   * Only assigns the fields; every argument has already passed the null checks in bind, which is
   * the sole caller.
   */
  private BubbleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acLeftAvatar, @NonNull AppCompatImageView acRightAvatar,
      @NonNull AppCompatTextView actvDateOfMessage, @NonNull AppCompatTextView actvLeftMessage,
      @NonNull AppCompatTextView actvRightMessage, @NonNull AppCompatTextView actvTimeLeft,
      @NonNull AppCompatTextView actvTimeRight, @NonNull ConstraintLayout bubbleLeft,
      @NonNull ConstraintLayout bubbleRight, @NonNull ConstraintLayout clBubbleLeft,
      @NonNull ConstraintLayout clBubbleRight) {
    this.rootView = rootView;
    this.acLeftAvatar = acLeftAvatar;
    this.acRightAvatar = acRightAvatar;
    this.actvDateOfMessage = actvDateOfMessage;
    this.actvLeftMessage = actvLeftMessage;
    this.actvRightMessage = actvRightMessage;
    this.actvTimeLeft = actvTimeLeft;
    this.actvTimeRight = actvTimeRight;
    this.bubbleLeft = bubbleLeft;
    this.bubbleRight = bubbleRight;
    this.clBubbleLeft = clBubbleLeft;
    this.clBubbleRight = clBubbleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have no parent to build
    // LayoutParams from, so the caller must set them when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create LayoutParams that suit the parent
    // without adding the view yet. When attachToParent is true, parent must not be null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in declaration order, so the reported ID is always the earliest missing one.
      // For example, if both acLeftAvatar and actvTimeRight are absent, the message names
      // acLeftAvatar and actvTimeRight is never looked up.
      id = R.id.acLeftAvatar;
      AppCompatImageView acLeftAvatar = rootView.findViewById(id);
      if (acLeftAvatar == null) {
        break missingId;
      }

      id = R.id.acRightAvatar;
      AppCompatImageView acRightAvatar = rootView.findViewById(id);
      if (acRightAvatar == null) {
        break missingId;
      }

      id = R.id.actvDateOfMessage;
      AppCompatTextView actvDateOfMessage = rootView.findViewById(id);
      if (actvDateOfMessage == null) {
        break missingId;
      }

      id = R.id.actvLeftMessage;
      AppCompatTextView actvLeftMessage = rootView.findViewById(id);
      if (actvLeftMessage == null) {
        break missingId;
      }

      id = R.id.actvRightMessage;
      AppCompatTextView actvRightMessage = rootView.findViewById(id);
      if (actvRightMessage == null) {
        break missingId;
      }

      id = R.id.actvTimeLeft;
      AppCompatTextView actvTimeLeft = rootView.findViewById(id);
      if (actvTimeLeft == null) {
        break missingId;
      }

      id = R.id.actvTimeRight;
      AppCompatTextView actvTimeRight = rootView.findViewById(id);
      if (actvTimeRight == null) {
        break missingId;
      }

      id = R.id.bubbleLeft;
      ConstraintLayout bubbleLeft = rootView.findViewById(id);
      if (bubbleLeft == null) {
        break missingId;
      }

      id = R.id.bubbleRight;
      ConstraintLayout bubbleRight = rootView.findViewById(id);
      if (bubbleRight == null) {
        break missingId;
      }

      id = R.id.clBubbleLeft;
      ConstraintLayout clBubbleLeft = rootView.findViewById(id);
      if (clBubbleLeft == null) {
        break missingId;
      }

      id = R.id.clBubbleRight;
      ConstraintLayout clBubbleRight = rootView.findViewById(id);
      if (clBubbleRight == null) {
        break missingId;
      }

      // The cast of rootView can still throw ClassCastException after all eleven lookups succeed,
      // if the layout root is not a ConstraintLayout.
      return new BubbleViewBinding((ConstraintLayout) rootView, acLeftAvatar, acRightAvatar,
          actvDateOfMessage, actvLeftMessage, actvRightMessage, actvTimeLeft, actvTimeRight,
          bubbleLeft, bubbleRight, clBubbleLeft, clBubbleRight);
    }
    // id holds the ID of the lookup that broke out; getResourceName turns it into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
