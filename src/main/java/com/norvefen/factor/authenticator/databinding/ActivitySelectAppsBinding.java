/*
 * Turns the activity_select_apps layout into typed references. inflate builds the view tree and
 * gives its root to bind, which looks up sixteen child views by id. bind passes them, with the
 * root cast to ConstraintLayout, to the private constructor, which stores them in final public
 * fields. The fields include three sets of a ConstraintLayout, an ImageView and a TextView, plus
 * three plain View fields named line1 to line3. A binding is only created when every lookup
 * succeeds; otherwise bind throws with the first missing id.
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

public final class ActivitySelectAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aegisIV;

  @NonNull
  public final ConstraintLayout aegisLayout;

  @NonNull
  public final TextView aegisTV;

  @NonNull
  public final ImageView googleAuthIV;

  @NonNull
  public final ConstraintLayout googleAuthLayout;

  @NonNull
  public final TextView googleAuthTV;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView lastpassIV;

  @NonNull
  public final ConstraintLayout lastpassLayout;

  @NonNull
  public final TextView lastpassTV;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ImageView mainIV;

  @NonNull
  public final TextView mainTv;

  /**
   * mainTv1 is bound from id main_tv and mainTv from id mainTv. bind finds main_tv first while the
   * constructor takes mainTv first, so these two TextViews are easy to cross when editing.
   */
  @NonNull
  public final TextView mainTv1;

  /**
   * Private and reached only from bind once all sixteen views are non-null. The argument order in
   * bind's return must match these parameters, since a swap between same-typed ones still
   * compiles.
   */
  private ActivitySelectAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aegisIV, @NonNull ConstraintLayout aegisLayout,
      @NonNull TextView aegisTV, @NonNull ImageView googleAuthIV,
      @NonNull ConstraintLayout googleAuthLayout, @NonNull TextView googleAuthTV,
      @NonNull ImageView ivBack, @NonNull ImageView lastpassIV,
      @NonNull ConstraintLayout lastpassLayout, @NonNull TextView lastpassTV, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull ImageView mainIV, @NonNull TextView mainTv,
      @NonNull TextView mainTv1) {
    this.rootView = rootView;
    this.aegisIV = aegisIV;
    this.aegisLayout = aegisLayout;
    this.aegisTV = aegisTV;
    this.googleAuthIV = googleAuthIV;
    this.googleAuthLayout = googleAuthLayout;
    this.googleAuthTV = googleAuthTV;
    this.ivBack = ivBack;
    this.lastpassIV = lastpassIV;
    this.lastpassLayout = lastpassLayout;
    this.lastpassTV = lastpassTV;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.mainIV = mainIV;
    this.mainTv = mainTv;
    this.mainTv1 = mainTv1;
  }

  /**
   * Returns the ConstraintLayout that bind received, the ancestor of every field's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned root is the layout's own view and not the
    // parent. When a parent is given it only supplies layout params, and the add below requires it
    // to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ivBack is looked up by iv_back, an id name the security binding also uses. Each lookup
   * searches only under the rootView passed here, so the two screens do not collide.
   */
  @NonNull
  public static ActivitySelectAppsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.aegisIV;
      ImageView aegisIV = ViewBindings.findChildViewById(rootView, id);
      if (aegisIV == null) {
        break missingId;
      }

      id = R.id.aegis_layout;
      ConstraintLayout aegisLayout = ViewBindings.findChildViewById(rootView, id);
      if (aegisLayout == null) {
        break missingId;
      }

      id = R.id.aegisTV;
      TextView aegisTV = ViewBindings.findChildViewById(rootView, id);
      if (aegisTV == null) {
        break missingId;
      }

      id = R.id.googleAuthIV;
      ImageView googleAuthIV = ViewBindings.findChildViewById(rootView, id);
      if (googleAuthIV == null) {
        break missingId;
      }

      id = R.id.google_auth_layout;
      ConstraintLayout googleAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleAuthLayout == null) {
        break missingId;
      }

      id = R.id.googleAuthTV;
      TextView googleAuthTV = ViewBindings.findChildViewById(rootView, id);
      if (googleAuthTV == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lastpassIV;
      ImageView lastpassIV = ViewBindings.findChildViewById(rootView, id);
      if (lastpassIV == null) {
        break missingId;
      }

      id = R.id.lastpass_layout;
      ConstraintLayout lastpassLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastpassLayout == null) {
        break missingId;
      }

      id = R.id.lastpassTV;
      TextView lastpassTV = ViewBindings.findChildViewById(rootView, id);
      if (lastpassTV == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.mainIV;
      ImageView mainIV = ViewBindings.findChildViewById(rootView, id);
      if (mainIV == null) {
        break missingId;
      }

      // Looked up before mainTv, so when both are missing the error names main_tv.
      id = R.id.main_tv;
      TextView mainTv1 = ViewBindings.findChildViewById(rootView, id);
      if (mainTv1 == null) {
        break missingId;
      }

      id = R.id.mainTv;
      TextView mainTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups passed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivitySelectAppsBinding((ConstraintLayout) rootView, aegisIV, aegisLayout,
          aegisTV, googleAuthIV, googleAuthLayout, googleAuthTV, ivBack, lastpassIV, lastpassLayout,
          lastpassTV, line1, line2, line3, mainIV, mainTv, mainTv1);
    }
    // Converts the failed numeric id to its package:type/entry resource name so the exception
    // message names the view, for example ending in id/line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
