/*
 * Binds the navigation header layout, a ConstraintLayout root with a single ImageView. With only
 * one view to find, bind skips the labeled block the other bindings use and throws right away when
 * the image is missing.
 */
package com.norvefen.factor.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.factor.authenticator.R;

public final class NavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  private NavigationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, the root is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHeaderBinding bind(@NonNull final View rootView) {
    // id can be final because it is assigned once, before its only lookup.
    final int id;
    id = R.id.imageView2;
    final ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
    // A missing view ends in a NullPointerException that carries its resource name, so a binding
    // is never built with a null imageView2.
    if (imageView2 == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires rootView to be a ConstraintLayout.
    return new NavigationHeaderBinding((ConstraintLayout) rootView, imageView2);
  }
}
