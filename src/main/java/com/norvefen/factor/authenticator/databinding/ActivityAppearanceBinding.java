/*
 * Holds typed references to the views of the activity_appearance layout, so callers avoid repeated
 * findViewById calls. Both inflate overloads build the view tree from the layout and hand its root
 * to bind. bind looks up each required child by id in a fixed order. It then either builds the
 * binding with all of them or throws NullPointerException naming the first id it could not find.
 * The binding keeps no other state, and getRoot returns the root that bind cast to
 * ConstraintLayout, so the layout's root element must be that type.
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

/**
 * Instances cannot change after construction, because every field is final and is set once by the
 * private constructor.
 */
public final class ActivityAppearanceBinding implements ViewBinding {
  /**
   * The root is private and is reached only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as android.widget.Switch, so the view with id hideTokenBtn must be a Switch or a
   * subclass; any other type fails with ClassCastException in bind rather than yielding null.
   */
  @NonNull
  public final Switch hideTokenBtn;

  @NonNull
  public final ImageView hideTokenIV;

  @NonNull
  public final ConstraintLayout hideTokenLayout;

  @NonNull
  public final TextView hideTokenSubTV;

  @NonNull
  public final TextView hideTokenTV;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView listStyleIV;

  @NonNull
  public final ConstraintLayout listStyleLayout;

  @NonNull
  public final TextView listStyleSubTV;

  @NonNull
  public final TextView listStyleTV;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ImageView themeIV;

  @NonNull
  public final ConstraintLayout themeLayout;

  @NonNull
  public final TextView themeSubTV;

  @NonNull
  public final TextView themeTV;

  @NonNull
  public final View view6;

  @NonNull
  public final View viewHideToken;

  @NonNull
  public final View viewListStyle;

  @NonNull
  public final View viewTheme;

  private ActivityAppearanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch hideTokenBtn, @NonNull ImageView hideTokenIV,
      @NonNull ConstraintLayout hideTokenLayout, @NonNull TextView hideTokenSubTV,
      @NonNull TextView hideTokenTV, @NonNull ImageView ivBack, @NonNull ImageView listStyleIV,
      @NonNull ConstraintLayout listStyleLayout, @NonNull TextView listStyleSubTV,
      @NonNull TextView listStyleTV, @NonNull TextView textView8, @NonNull ImageView themeIV,
      @NonNull ConstraintLayout themeLayout, @NonNull TextView themeSubTV,
      @NonNull TextView themeTV, @NonNull View view6, @NonNull View viewHideToken,
      @NonNull View viewListStyle, @NonNull View viewTheme) {
    this.rootView = rootView;
    this.hideTokenBtn = hideTokenBtn;
    this.hideTokenIV = hideTokenIV;
    this.hideTokenLayout = hideTokenLayout;
    this.hideTokenSubTV = hideTokenSubTV;
    this.hideTokenTV = hideTokenTV;
    this.ivBack = ivBack;
    this.listStyleIV = listStyleIV;
    this.listStyleLayout = listStyleLayout;
    this.listStyleSubTV = listStyleSubTV;
    this.listStyleTV = listStyleTV;
    this.textView8 = textView8;
    this.themeIV = themeIV;
    this.themeLayout = themeLayout;
    this.themeSubTV = themeSubTV;
    this.themeTV = themeTV;
    this.view6 = view6;
    this.viewHideToken = viewHideToken;
    this.viewListStyle = viewListStyle;
    this.viewTheme = viewTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root gets no LayoutParams
    // from a parent and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent rather than
    // the layout root, and bind would then search the wrong tree; any parent passed only supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_appearance, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppearanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed.
    // The return at the end of the block runs only when every lookup succeeds, so the code after
    // the block is reached only on failure.
    missingId: {
      // The lookup order decides which id is named when several are missing: hideTokenBtn is
      // checked first and viewTheme last. For example, if both themeIV and view6 are absent, the
      // message names themeIV.
      id = R.id.hideTokenBtn;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to
      // Switch at this assignment, so a view of another type with this id throws
      // ClassCastException here.
      Switch hideTokenBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideTokenBtn == null) {
        break missingId;
      }

      id = R.id.hideTokenIV;
      ImageView hideTokenIV = ViewBindings.findChildViewById(rootView, id);
      if (hideTokenIV == null) {
        break missingId;
      }

      id = R.id.hideTokenLayout;
      ConstraintLayout hideTokenLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideTokenLayout == null) {
        break missingId;
      }

      // The layout id hideTokenSub_TV is bound to the field hideTokenSubTV, so search the layout
      // by the id, not the field name; the same holds for listStyleSub_TV, themeSub_TV, theme_TV
      // and iv_back.
      id = R.id.hideTokenSub_TV;
      TextView hideTokenSubTV = ViewBindings.findChildViewById(rootView, id);
      if (hideTokenSubTV == null) {
        break missingId;
      }

      id = R.id.hideTokenTV;
      TextView hideTokenTV = ViewBindings.findChildViewById(rootView, id);
      if (hideTokenTV == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.listStyleIV;
      ImageView listStyleIV = ViewBindings.findChildViewById(rootView, id);
      if (listStyleIV == null) {
        break missingId;
      }

      id = R.id.listStyleLayout;
      ConstraintLayout listStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (listStyleLayout == null) {
        break missingId;
      }

      id = R.id.listStyleSub_TV;
      TextView listStyleSubTV = ViewBindings.findChildViewById(rootView, id);
      if (listStyleSubTV == null) {
        break missingId;
      }

      id = R.id.listStyleTV;
      TextView listStyleTV = ViewBindings.findChildViewById(rootView, id);
      if (listStyleTV == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.themeIV;
      ImageView themeIV = ViewBindings.findChildViewById(rootView, id);
      if (themeIV == null) {
        break missingId;
      }

      id = R.id.themeLayout;
      ConstraintLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.themeSub_TV;
      TextView themeSubTV = ViewBindings.findChildViewById(rootView, id);
      if (themeSubTV == null) {
        break missingId;
      }

      id = R.id.theme_TV;
      TextView themeTV = ViewBindings.findChildViewById(rootView, id);
      if (themeTV == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.viewHideToken;
      View viewHideToken = ViewBindings.findChildViewById(rootView, id);
      if (viewHideToken == null) {
        break missingId;
      }

      id = R.id.viewListStyle;
      View viewListStyle = ViewBindings.findChildViewById(rootView, id);
      if (viewListStyle == null) {
        break missingId;
      }

      id = R.id.viewTheme;
      View viewTheme = ViewBindings.findChildViewById(rootView, id);
      if (viewTheme == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a ConstraintLayout; a root of any other
      // type throws ClassCastException here.
      return new ActivityAppearanceBinding((ConstraintLayout) rootView, hideTokenBtn, hideTokenIV,
          hideTokenLayout, hideTokenSubTV, hideTokenTV, ivBack, listStyleIV, listStyleLayout,
          listStyleSubTV, listStyleTV, textView8, themeIV, themeLayout, themeSubTV, themeTV, view6,
          viewHideToken, viewListStyle, viewTheme);
    }
    // getResourceName turns the numeric id left by the break into its full "package:type/entry"
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
