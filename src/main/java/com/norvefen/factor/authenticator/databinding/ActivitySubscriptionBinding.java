/*
 * Holds direct references to the views of the activity_subscription layout so callers can reach
 * them without repeated lookups. A caller gets an instance through inflate, which inflates the
 * layout and passes the result to bind, or calls bind on a root view it already has. bind looks up
 * each required id under the root and stops at the first one not found, throwing with that id's
 * resource name. Otherwise it hands every view to the private constructor, which stores each in a
 * final field. getRoot returns the top-level ConstraintLayout, the view to display or attach.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.norvefen.factor.authenticator.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach it only through getRoot, which returns this
   * same instance every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null once an instance exists, because bind throws
   * before construction if any of them cannot be found.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView cancelSubText;

  @NonNull
  public final TextView choosePlanTV;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView continueWithAdsBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final TextView mainHeadingTV;

  @NonNull
  public final ImageView mainIV;

  @NonNull
  public final TextView monthlyBottomTV;

  @NonNull
  public final ConstraintLayout monthlyLayout;

  @NonNull
  public final TextView monthlyMainTV;

  @NonNull
  public final TextView monthlyPriceTV;

  @NonNull
  public final ConstraintLayout monthlyTopLayout;

  /**
   * Looked up by the id pp_sub; ids with underscores appear here in camel case, as with
   * termsOfUsePpSub and yearlyLayout below.
   */
  @NonNull
  public final TextView ppSub;

  @NonNull
  public final TextView subHeadingTV;

  @NonNull
  public final ConstraintLayout termsOfUsePpSub;

  @NonNull
  public final TextView termsOfUseSub;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView weeklyBottomTV;

  @NonNull
  public final ConstraintLayout weeklyLayout;

  @NonNull
  public final TextView weeklyMainTV;

  @NonNull
  public final TextView weeklyPriceTV;

  @NonNull
  public final ConstraintLayout weeklyTopLayout;

  @NonNull
  public final TextView yearlyBottomTV;

  @NonNull
  public final ConstraintLayout yearlyLayout;

  @NonNull
  public final TextView yearlyMainTV;

  @NonNull
  public final TextView yearlyPriceTV;

  @NonNull
  public final ConstraintLayout yearlyTopLayout;

  /**
   * Private so an instance is made only by bind, after every lookup has succeeded; the parameters
   * follow the same order as the lookups and the field list.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView cancelSubText,
      @NonNull TextView choosePlanTV, @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull AppCompatButton continueBtn, @NonNull TextView continueWithAdsBtn,
      @NonNull ImageView ivBack, @NonNull View line, @NonNull TextView mainHeadingTV,
      @NonNull ImageView mainIV, @NonNull TextView monthlyBottomTV,
      @NonNull ConstraintLayout monthlyLayout, @NonNull TextView monthlyMainTV,
      @NonNull TextView monthlyPriceTV, @NonNull ConstraintLayout monthlyTopLayout,
      @NonNull TextView ppSub, @NonNull TextView subHeadingTV,
      @NonNull ConstraintLayout termsOfUsePpSub, @NonNull TextView termsOfUseSub,
      @NonNull TextView timer, @NonNull TextView weeklyBottomTV,
      @NonNull ConstraintLayout weeklyLayout, @NonNull TextView weeklyMainTV,
      @NonNull TextView weeklyPriceTV, @NonNull ConstraintLayout weeklyTopLayout,
      @NonNull TextView yearlyBottomTV, @NonNull ConstraintLayout yearlyLayout,
      @NonNull TextView yearlyMainTV, @NonNull TextView yearlyPriceTV,
      @NonNull ConstraintLayout yearlyTopLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelSubText = cancelSubText;
    this.choosePlanTV = choosePlanTV;
    this.circularProgressIndicator = circularProgressIndicator;
    this.continueBtn = continueBtn;
    this.continueWithAdsBtn = continueWithAdsBtn;
    this.ivBack = ivBack;
    this.line = line;
    this.mainHeadingTV = mainHeadingTV;
    this.mainIV = mainIV;
    this.monthlyBottomTV = monthlyBottomTV;
    this.monthlyLayout = monthlyLayout;
    this.monthlyMainTV = monthlyMainTV;
    this.monthlyPriceTV = monthlyPriceTV;
    this.monthlyTopLayout = monthlyTopLayout;
    this.ppSub = ppSub;
    this.subHeadingTV = subHeadingTV;
    this.termsOfUsePpSub = termsOfUsePpSub;
    this.termsOfUseSub = termsOfUseSub;
    this.timer = timer;
    this.weeklyBottomTV = weeklyBottomTV;
    this.weeklyLayout = weeklyLayout;
    this.weeklyMainTV = weeklyMainTV;
    this.weeklyPriceTV = weeklyPriceTV;
    this.weeklyTopLayout = weeklyTopLayout;
    this.yearlyBottomTV = yearlyBottomTV;
    this.yearlyLayout = yearlyLayout;
    this.yearlyMainTV = yearlyMainTV;
    this.yearlyPriceTV = yearlyPriceTV;
    this.yearlyTopLayout = yearlyTopLayout;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers need no cast
   * to reach layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout_ attributes
    // on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below, so root is the
    // layout's own root view rather than the parent the inflater would return when attaching; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required view is missing the exception is
      // thrown after root is already inside parent.
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so its lookups search only this layout's own
    // views.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root, provided it is a ConstraintLayout containing every required
   * id.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block gives a single exit for failures: id is assigned before each lookup, so a
    // break leaves id naming the view that was not found, and only the success path reaches the
    // return inside the block.
    missingId: {
      id = R.id.bottomLayout;
      // Searches the views under rootView; a view found with this id but of an incompatible class
      // fails with ClassCastException at this assignment instead of the missing-view error.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the first is
      // reported: with both cancelSubText and timer absent, the message names cancelSubText.
      id = R.id.cancelSubText;
      TextView cancelSubText = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubText == null) {
        break missingId;
      }

      id = R.id.choosePlanTV;
      TextView choosePlanTV = ViewBindings.findChildViewById(rootView, id);
      if (choosePlanTV == null) {
        break missingId;
      }

      id = R.id.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      // Requires the view with this id to be an AppCompatButton or a subclass of it; a view of any
      // other class fails the assignment.
      id = R.id.continueBtn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.continueWithAdsBtn;
      TextView continueWithAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueWithAdsBtn == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as plain View, so a view of any class with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mainHeadingTV;
      TextView mainHeadingTV = ViewBindings.findChildViewById(rootView, id);
      if (mainHeadingTV == null) {
        break missingId;
      }

      id = R.id.mainIV;
      ImageView mainIV = ViewBindings.findChildViewById(rootView, id);
      if (mainIV == null) {
        break missingId;
      }

      id = R.id.monthlyBottomTV;
      TextView monthlyBottomTV = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBottomTV == null) {
        break missingId;
      }

      id = R.id.monthlyLayout;
      ConstraintLayout monthlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLayout == null) {
        break missingId;
      }

      id = R.id.monthlyMainTV;
      TextView monthlyMainTV = ViewBindings.findChildViewById(rootView, id);
      if (monthlyMainTV == null) {
        break missingId;
      }

      id = R.id.monthlyPriceTV;
      TextView monthlyPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceTV == null) {
        break missingId;
      }

      id = R.id.monthlyTopLayout;
      ConstraintLayout monthlyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTopLayout == null) {
        break missingId;
      }

      id = R.id.pp_sub;
      TextView ppSub = ViewBindings.findChildViewById(rootView, id);
      if (ppSub == null) {
        break missingId;
      }

      id = R.id.subHeadingTV;
      TextView subHeadingTV = ViewBindings.findChildViewById(rootView, id);
      if (subHeadingTV == null) {
        break missingId;
      }

      id = R.id.terms_of_use_pp_sub;
      ConstraintLayout termsOfUsePpSub = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUsePpSub == null) {
        break missingId;
      }

      id = R.id.terms_of_use_sub;
      TextView termsOfUseSub = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseSub == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.weeklyBottomTV;
      TextView weeklyBottomTV = ViewBindings.findChildViewById(rootView, id);
      if (weeklyBottomTV == null) {
        break missingId;
      }

      id = R.id.weeklyLayout;
      ConstraintLayout weeklyLayout = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLayout == null) {
        break missingId;
      }

      id = R.id.weeklyMainTV;
      TextView weeklyMainTV = ViewBindings.findChildViewById(rootView, id);
      if (weeklyMainTV == null) {
        break missingId;
      }

      id = R.id.weeklyPriceTV;
      TextView weeklyPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPriceTV == null) {
        break missingId;
      }

      id = R.id.weeklyTopLayout;
      ConstraintLayout weeklyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTopLayout == null) {
        break missingId;
      }

      id = R.id.yearlyBottomTV;
      TextView yearlyBottomTV = ViewBindings.findChildViewById(rootView, id);
      if (yearlyBottomTV == null) {
        break missingId;
      }

      id = R.id.yearly_layout;
      ConstraintLayout yearlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearlyLayout == null) {
        break missingId;
      }

      id = R.id.yearlyMainTV;
      TextView yearlyMainTV = ViewBindings.findChildViewById(rootView, id);
      if (yearlyMainTV == null) {
        break missingId;
      }

      id = R.id.yearlyPriceTV;
      TextView yearlyPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPriceTV == null) {
        break missingId;
      }

      id = R.id.yearlyTopLayout;
      ConstraintLayout yearlyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTopLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another class throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, bottomLayout,
          cancelSubText, choosePlanTV, circularProgressIndicator, continueBtn, continueWithAdsBtn,
          ivBack, line, mainHeadingTV, mainIV, monthlyBottomTV, monthlyLayout, monthlyMainTV,
          monthlyPriceTV, monthlyTopLayout, ppSub, subHeadingTV, termsOfUsePpSub, termsOfUseSub,
          timer, weeklyBottomTV, weeklyLayout, weeklyMainTV, weeklyPriceTV, weeklyTopLayout,
          yearlyBottomTV, yearlyLayout, yearlyMainTV, yearlyPriceTV, yearlyTopLayout);
    }
    // getResourceName returns the qualified form package:type/entry, so the message names the
    // exact missing id, for example one ending in id/timer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, so a layout variant lacking
    // any of these ids cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
