/*
 * Turns the activity_security layout into typed references. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up twenty-two child views by id. bind then passes
 * those views, with the root cast to ConstraintLayout, to the private constructor. The object
 * holds them as final public fields, so callers use the switches, images, texts and plain views
 * directly instead of repeating id lookups. Because bind throws on the first failed lookup, a
 * constructed binding never holds a null field.
 */
package com.norvefen.factor.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.factor.authenticator.R;

public final class ActivitySecurityBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, stored after the cast and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch biometricBtn;

  @NonNull
  public final ImageView biometricIV;

  @NonNull
  public final ConstraintLayout biometricLayout;

  @NonNull
  public final TextView biometricTV;

  /**
   * Bound from id biometric_TV, while biometricTV comes from id biometricTV. The two ids differ
   * only by an underscore, so check bind before swapping these fields.
   */
  @NonNull
  public final TextView biometricTV1;

  @NonNull
  public final ImageView changePinIV;

  @NonNull
  public final ConstraintLayout changePinLayout;

  @NonNull
  public final TextView changePinTV;

  @NonNull
  public final ConstraintLayout createPinLayout;

  @NonNull
  public final TextView createPinTV;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Switch pinBtn;

  @NonNull
  public final ImageView pinCodeIV;

  @NonNull
  public final Switch screenShotBtn;

  @NonNull
  public final ImageView screenShotIV;

  @NonNull
  public final ConstraintLayout screenShotLayout;

  @NonNull
  public final TextView screenShotTV;

  @NonNull
  public final TextView textView8;

  /**
   * view1, view2, view3 and view6 come from ids of the same names and are typed as plain View, so
   * anything beyond View methods needs a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view6;

  /**
   * Private, so bind is the only path to an instance, and it gets here only after every lookup
   * returned a view. Several parameters share a type, so a reordering here or in bind's return
   * still compiles but binds the wrong view to a field.
   */
  private ActivitySecurityBinding(@NonNull ConstraintLayout rootView, @NonNull Switch biometricBtn,
      @NonNull ImageView biometricIV, @NonNull ConstraintLayout biometricLayout,
      @NonNull TextView biometricTV, @NonNull TextView biometricTV1, @NonNull ImageView changePinIV,
      @NonNull ConstraintLayout changePinLayout, @NonNull TextView changePinTV,
      @NonNull ConstraintLayout createPinLayout, @NonNull TextView createPinTV,
      @NonNull ImageView ivBack, @NonNull Switch pinBtn, @NonNull ImageView pinCodeIV,
      @NonNull Switch screenShotBtn, @NonNull ImageView screenShotIV,
      @NonNull ConstraintLayout screenShotLayout, @NonNull TextView screenShotTV,
      @NonNull TextView textView8, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view6) {
    this.rootView = rootView;
    this.biometricBtn = biometricBtn;
    this.biometricIV = biometricIV;
    this.biometricLayout = biometricLayout;
    this.biometricTV = biometricTV;
    this.biometricTV1 = biometricTV1;
    this.changePinIV = changePinIV;
    this.changePinLayout = changePinLayout;
    this.changePinTV = changePinTV;
    this.createPinLayout = createPinLayout;
    this.createPinTV = createPinTV;
    this.ivBack = ivBack;
    this.pinBtn = pinBtn;
    this.pinCodeIV = pinCodeIV;
    this.screenShotBtn = screenShotBtn;
    this.screenShotIV = screenShotIV;
    this.screenShotLayout = screenShotLayout;
    this.screenShotTV = screenShotTV;
    this.textView8 = textView8;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view6 = view6;
  }

  /**
   * Returns the root given to bind; every field's view was found beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Here parent only supplies layout params, and attaching is done by hand just
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in the fixed order written below and stops at the first view not found, so
   * when several are absent only that first one is reported. For example, if both pinBtn and view6
   * are missing, the message names pinBtn's id. The root must itself be a ConstraintLayout, or the
   * cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each break jumps past the return to the code after this block, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.biometricBtn;
      Switch biometricBtn = ViewBindings.findChildViewById(rootView, id);
      if (biometricBtn == null) {
        break missingId;
      }

      id = R.id.biometricIV;
      ImageView biometricIV = ViewBindings.findChildViewById(rootView, id);
      if (biometricIV == null) {
        break missingId;
      }

      id = R.id.biometricLayout;
      ConstraintLayout biometricLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricLayout == null) {
        break missingId;
      }

      id = R.id.biometricTV;
      TextView biometricTV = ViewBindings.findChildViewById(rootView, id);
      if (biometricTV == null) {
        break missingId;
      }

      id = R.id.biometric_TV;
      TextView biometricTV1 = ViewBindings.findChildViewById(rootView, id);
      if (biometricTV1 == null) {
        break missingId;
      }

      id = R.id.changePinIV;
      ImageView changePinIV = ViewBindings.findChildViewById(rootView, id);
      if (changePinIV == null) {
        break missingId;
      }

      id = R.id.changePinLayout;
      ConstraintLayout changePinLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePinLayout == null) {
        break missingId;
      }

      id = R.id.changePin_TV;
      TextView changePinTV = ViewBindings.findChildViewById(rootView, id);
      if (changePinTV == null) {
        break missingId;
      }

      id = R.id.createPinLayout;
      ConstraintLayout createPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (createPinLayout == null) {
        break missingId;
      }

      id = R.id.createPin_TV;
      TextView createPinTV = ViewBindings.findChildViewById(rootView, id);
      if (createPinTV == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pinBtn;
      Switch pinBtn = ViewBindings.findChildViewById(rootView, id);
      if (pinBtn == null) {
        break missingId;
      }

      id = R.id.pinCodeIV;
      ImageView pinCodeIV = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeIV == null) {
        break missingId;
      }

      id = R.id.screenShotBtn;
      Switch screenShotBtn = ViewBindings.findChildViewById(rootView, id);
      if (screenShotBtn == null) {
        break missingId;
      }

      id = R.id.screenShotIV;
      ImageView screenShotIV = ViewBindings.findChildViewById(rootView, id);
      if (screenShotIV == null) {
        break missingId;
      }

      id = R.id.screenShotLayout;
      ConstraintLayout screenShotLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenShotLayout == null) {
        break missingId;
      }

      id = R.id.screenShotTV;
      TextView screenShotTV = ViewBindings.findChildViewById(rootView, id);
      if (screenShotTV == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      return new ActivitySecurityBinding((ConstraintLayout) rootView, biometricBtn, biometricIV,
          biometricLayout, biometricTV, biometricTV1, changePinIV, changePinLayout, changePinTV,
          createPinLayout, createPinTV, ivBack, pinBtn, pinCodeIV, screenShotBtn, screenShotIV,
          screenShotLayout, screenShotTV, textView8, view1, view2, view3, view6);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, ending
    // for example in id/iv_back, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup surfaces as NullPointerException rather than as a null field, so callers
    // never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
