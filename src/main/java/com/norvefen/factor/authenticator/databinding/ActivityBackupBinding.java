/*
 * Typed view references for the activity_backup layout. The two inflate overloads inflate the
 * layout, add it to a parent if asked, and pass the root to bind. bind finds each of the ten
 * required child views by id and builds the binding, or throws NullPointerException naming the
 * first id it does not find. The root must be a ConstraintLayout, since bind casts it to that
 * type.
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

public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as Switch, so the view with id switch_backup must be a Switch or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Switch switchBackup;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final View view1;

  @NonNull
  public final View view6;

  /**
   * Private, so only bind creates instances, and only after every view argument has been checked
   * as non-null.
   */
  private ActivityBackupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull TextView btnDownload, @NonNull TextView btnUpload, @NonNull ImageView ivBack,
      @NonNull Switch switchBackup, @NonNull TextView textView10, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull View view1, @NonNull View view6) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnDownload = btnDownload;
    this.btnUpload = btnUpload;
    this.ivBack = ivBack;
    this.switchBackup = switchBackup;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.view1 = view1;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is returned unattached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not the parent.
    // Attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves the labeled block with id set to the lookup that failed. Falling out of the
    // block normally is impossible, because it ends in a return.
    missingId: {
      // Views are checked from btn through view6 in this order. For example, if both btnUpload and
      // view1 are missing, the message names btnUpload, since it is checked first.
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      TextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The layout id switch_backup is bound to the field switchBackup, and iv_back to ivBack.
      id = R.id.switch_backup;
      Switch switchBackup = ViewBindings.findChildViewById(rootView, id);
      if (switchBackup == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The unchecked cast needs the layout's root element to be a ConstraintLayout.
      return new ActivityBackupBinding((ConstraintLayout) rootView, btn, btnDownload, btnUpload,
          ivBack, switchBackup, textView10, textView8, textView9, view1, view6);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
