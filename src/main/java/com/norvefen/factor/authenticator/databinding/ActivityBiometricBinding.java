/*
 * Binding for the activity_biometric layout that exposes only its root, because there are no child
 * views to look up. bind checks rootView for null itself, since no lookup would dereference it,
 * and then casts it to ConstraintLayout, so a root of another type fails with ClassCastException.
 */
package com.norvefen.factor.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvefen.factor.authenticator.R;

public final class ActivityBiometricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBiometricBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind then wraps.
    View root = inflater.inflate(R.layout.activity_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiometricBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityBiometricBinding((ConstraintLayout) rootView);
  }
}
