/*
 * Binds the onboarding item layout, a ConstraintLayout root holding two TextViews and one
 * ImageView, to typed final fields. inflate builds the tree from the itemview_onboarding resource
 * and hands it to bind, which looks up each child by id and builds the object only when all three
 * exist; otherwise it throws with the resource name of the missing id.
 */
package com.norvefen.factor.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.factor.authenticator.R;

public final class ItemviewOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView botttomText;

  @NonNull
  public final ImageView helpingImage;

  @NonNull
  public final TextView topText;

  private ItemviewOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView botttomText, @NonNull ImageView helpingImage, @NonNull TextView topText) {
    this.rootView = rootView;
    this.botttomText = botttomText;
    this.helpingImage = helpingImage;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, so the addView below is the only attach step;
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemviewOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itemview_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run botttomText, helpingImage, topText in that order, so the first missing one is the
   * one reported; the final cast requires rootView to be a ConstraintLayout.
   */
  @NonNull
  public static ItemviewOnboardingBinding bind(@NonNull final View rootView) {
    // Any missing view breaks out of the block to the error below with its id.
    int id;
    missingId: {
      id = R.id.botttomText;
      final TextView botttomText = ViewBindings.findChildViewById(rootView, id);
      if (botttomText == null) {
        break missingId;
      }

      id = R.id.helpingImage;
      final ImageView helpingImage = ViewBindings.findChildViewById(rootView, id);
      if (helpingImage == null) {
        break missingId;
      }

      id = R.id.topText;
      final TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new ItemviewOnboardingBinding((ConstraintLayout) rootView, botttomText, helpingImage,
          topText);
    }
    // id still holds the failed lookup's value because each step assigns it just before searching.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
