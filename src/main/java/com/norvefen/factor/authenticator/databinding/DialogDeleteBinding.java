/*
 * Gives typed access to the six required views of the dialog_delete layout under a
 * ConstraintLayout root, two of them AppCompatButtons. Callers either inflate the layout through
 * inflate, which ends in bind, or call bind on a root they already have. bind checks each id in a
 * fixed order, stops at the first one not found and throws a NullPointerException with its
 * resource name. Only a complete set reaches the private constructor, so each final field is
 * non-null afterwards.
 */
package com.norvefen.factor.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.factor.authenticator.R;

public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvMsg;

  /**
   * Plain View type, so any view class carrying the view3 id is accepted.
   */
  @NonNull
  public final View view3;

  private DialogDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDelete,
      @NonNull ImageView imageView7, @NonNull TextView textView7, @NonNull TextView tvMsg,
      @NonNull View view3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.imageView7 = imageView7;
    this.textView7 = textView7;
    this.tvMsg = tvMsg;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so layout_
    // attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding separately keeps root as the dialog layout's own root, which
    // bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Because id is updated before every lookup, the break below each null check leaves the
    // missing view's id for the message; btn_cancel is checked first, so it is the one named
    // whenever it is absent.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; calling bind on a root of another class throws
      // ClassCastException here once every lookup succeeds.
      return new DialogDeleteBinding((ConstraintLayout) rootView, btnCancel, btnDelete, imageView7,
          textView7, tvMsg, view3);
    }
    // getResourceName turns the int id back into its qualified name, so the message shows which
    // layout id is absent rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
