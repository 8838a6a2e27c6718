/*
 * Typed references to the eleven required child views of the activity_dashboard layout. These
 * include library widgets: a RecyclerView, a Material TabLayout and FloatingActionButton, and a
 * Lottie animation view. Callers obtain the binding through inflate or bind. bind looks up each
 * view by id in a fixed order and either builds the binding with all eleven non-null or throws
 * NullPointerException naming the first missing id. getRoot returns the root, which bind casts to
 * ConstraintLayout.
 */
package com.norvefen.factor.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.factor.authenticator.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final AppCompatButton btnImport;

  @NonNull
  public final EditText edSearch;

  /**
   * Declared as LottieAnimationView, so the view with id iv_premium must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivPremium;

  @NonNull
  public final TextView mainTV;

  @NonNull
  public final ImageView noItemIV;

  @NonNull
  public final TextView noTextTV;

  /**
   * Declared as RecyclerView, so the view with id rv must be a RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View view;

  /**
   * Private, so instances exist only after bind has found all eleven views.
   */
  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull FloatingActionButton btnAdd,
      @NonNull AppCompatButton btnImport, @NonNull EditText edSearch,
      @NonNull LottieAnimationView ivPremium, @NonNull TextView mainTV, @NonNull ImageView noItemIV,
      @NonNull TextView noTextTV, @NonNull RecyclerView rv, @NonNull TabLayout tabLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnAdd = btnAdd;
    this.btnImport = btnImport;
    this.edSearch = edSearch;
    this.ivPremium = ivPremium;
    this.mainTV = mainTV;
    this.noItemIV = noItemIV;
    this.noTextTV = noTextTV;
    this.rv = rv;
    this.tabLayout = tabLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root has no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that lookup. Only a full set of views
    // reaches the return inside the block.
    missingId: {
      // Views are checked from bannerLayout to view in this order. For example, if both rv and
      // tab_layout are missing, the message names rv.
      id = R.id.bannerLayout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_add;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_import;
      // The generic result is cast to AppCompatButton at this assignment, so a view of another
      // type with id btn_import throws ClassCastException here.
      AppCompatButton btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      LottieAnimationView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.mainTV;
      TextView mainTV = ViewBindings.findChildViewById(rootView, id);
      if (mainTV == null) {
        break missingId;
      }

      id = R.id.noItem_IV;
      ImageView noItemIV = ViewBindings.findChildViewById(rootView, id);
      if (noItemIV == null) {
        break missingId;
      }

      id = R.id.noText_TV;
      TextView noTextTV = ViewBindings.findChildViewById(rootView, id);
      if (noTextTV == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because of this cast.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, bannerLayout, btnAdd,
          btnImport, edSearch, ivPremium, mainTV, noItemIV, noTextTV, rv, tabLayout, view);
    }
    // Reached only after a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
