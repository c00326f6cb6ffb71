/*
 * Binds the chat_header_view layout to typed fields: two image views, a title text, a card view
 * and the header container. inflate builds the tree, attaches it to a parent only when asked, and
 * passes the root to bind. bind finds four children by ID and takes clHeaderView from the root
 * itself, so a missing child raises a NullPointerException naming its ID. The root must be a
 * ConstraintLayout, because it is cast to one twice.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cx.d1.altusdk.components.R;

public final class ChatHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acLogo;

  @NonNull
  public final AppCompatImageView acivCloseChat;

  @NonNull
  public final AppCompatTextView actvHeaderTitle;

  /**
   * The same object as the root; it is never looked up by ID.
   */
  @NonNull
  public final ConstraintLayout clHeaderView;

  @NonNull
  public final CardView cvLogoChatHeader;

  private ChatHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acLogo, @NonNull AppCompatImageView acivCloseChat,
      @NonNull AppCompatTextView actvHeaderTitle, @NonNull ConstraintLayout clHeaderView,
      @NonNull CardView cvLogoChatHeader) {
    this.rootView = rootView;
    this.acLogo = acLogo;
    this.acivCloseChat = acivCloseChat;
    this.actvHeaderTitle = actvHeaderTitle;
    this.clHeaderView = clHeaderView;
    this.cvLogoChatHeader = cvLogoChatHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then attached explicitly, so bind always receives the
    // layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHeaderViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.acLogo;
      AppCompatImageView acLogo = rootView.findViewById(id);
      if (acLogo == null) {
        break missingId;
      }

      id = R.id.acivCloseChat;
      AppCompatImageView acivCloseChat = rootView.findViewById(id);
      if (acivCloseChat == null) {
        break missingId;
      }

      id = R.id.actvHeaderTitle;
      AppCompatTextView actvHeaderTitle = rootView.findViewById(id);
      if (actvHeaderTitle == null) {
        break missingId;
      }

      // The container is the root view itself, so it needs no ID check and cannot be reported as
      // missing. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // card lookup runs.
      ConstraintLayout clHeaderView = (ConstraintLayout) rootView;

      id = R.id.cvLogoChatHeader;
      CardView cvLogoChatHeader = rootView.findViewById(id);
      if (cvLogoChatHeader == null) {
        break missingId;
      }

      // rootView and clHeaderView refer to the same object, so getRoot() and clHeaderView return
      // one view.
      return new ChatHeaderViewBinding((ConstraintLayout) rootView, acLogo, acivCloseChat,
          actvHeaderTitle, clHeaderView, cvLogoChatHeader);
    }
    // id holds the last ID tried, which is the one that failed; for a missing cvLogoChatHeader,
    // the message names that ID rather than the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
