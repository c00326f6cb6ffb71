/*
 * Binds the input_message_view layout to typed fields for an edit text, a floating action button
 * and the root container. inflate builds the tree, attaches it to a parent only on request, and
 * calls bind. bind looks up the two children by ID, uses the root as clChatInputView, and throws a
 * NullPointerException naming the first ID it cannot find. The root must be a ConstraintLayout.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cx.d1.altusdk.components.R;

public final class InputMessageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText acetChatMessageInput;

  /**
   * Refers to the same object as the root held in rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout clChatInputView;

  @NonNull
  public final FloatingActionButton fabSend;

  private InputMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText acetChatMessageInput,
      @NonNull ConstraintLayout clChatInputView, @NonNull FloatingActionButton fabSend) {
    this.rootView = rootView;
    this.acetChatMessageInput = acetChatMessageInput;
    this.clChatInputView = clChatInputView;
    this.fabSend = fabSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation, so bind gets the inflated root and not the parent.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.input_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputMessageViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.acetChatMessageInput;
      AppCompatEditText acetChatMessageInput = rootView.findViewById(id);
      if (acetChatMessageInput == null) {
        break missingId;
      }

      // Taken from the root, so it cannot be missing. This cast runs before the fabSend lookup, so
      // a root of the wrong type fails with ClassCastException even when fabSend is also absent.
      ConstraintLayout clChatInputView = (ConstraintLayout) rootView;

      id = R.id.fabSend;
      FloatingActionButton fabSend = rootView.findViewById(id);
      if (fabSend == null) {
        break missingId;
      }

      // rootView and clChatInputView are passed as the same object, so getRoot() returns the view
      // that clChatInputView refers to.
      return new InputMessageViewBinding((ConstraintLayout) rootView, acetChatMessageInput,
          clChatInputView, fabSend);
    }
    // id was last set to the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
