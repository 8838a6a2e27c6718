/*
 * Binds the custom_progress layout, whose root is a CardView holding one required ProgressBar.
 * inflate builds the layout and passes it to bind. bind throws a NullPointerException naming the
 * id if the bar is not found, and otherwise wraps both views.
 */
package com.norvefen.factor.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.factor.authenticator.R;

public final class CustomProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar progressbar;

  private CustomProgressBinding(@NonNull CardView rootView, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed; the failure is thrown directly.
    int id = R.id.progressbar;
    ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
    if (progressbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires the bound root to be a CardView, which lets getRoot return that type
    // without a cast.
    return new CustomProgressBinding((CardView) rootView, progressbar);
  }
}
