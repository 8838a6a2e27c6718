/*
 * Turns the activity_settings layout into typed references. inflate builds the view tree and hands
 * its root to bind, which looks up seventeen child views by id: eleven TextViews and six plain
 * Views. bind passes them, with the root cast to ConstraintLayout, to the private constructor, and
 * callers then read these final public fields directly. No field is ever null in a constructed
 * binding, since bind throws at the first id it cannot find.
 */
package com.norvefen.factor.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.factor.authenticator.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutTv;

  @NonNull
  public final TextView appearanceTv;

  @NonNull
  public final TextView backupTv;

  @NonNull
  public final TextView generalTV;

  @NonNull
  public final TextView importTokenTv;

  /**
   * The six line fields come from ids line_about through line_share and are typed as plain View,
   * so only View methods are available on them without a cast.
   */
  @NonNull
  public final View lineAbout;

  @NonNull
  public final View lineAppearance;

  @NonNull
  public final View lineBackup;

  @NonNull
  public final View linePrivacy;

  @NonNull
  public final View lineSecurity;

  @NonNull
  public final View lineShare;

  @NonNull
  public final TextView mainTV;

  @NonNull
  public final TextView otherTV;

  @NonNull
  public final TextView privacyPolicyTV;

  @NonNull
  public final TextView rateUSTv;

  @NonNull
  public final TextView securityTv;

  @NonNull
  public final TextView shareTv;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view. The
   * order of these parameters must match bind's return, since same-typed neighbours can be swapped
   * without a compile error.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutTv,
      @NonNull TextView appearanceTv, @NonNull TextView backupTv, @NonNull TextView generalTV,
      @NonNull TextView importTokenTv, @NonNull View lineAbout, @NonNull View lineAppearance,
      @NonNull View lineBackup, @NonNull View linePrivacy, @NonNull View lineSecurity,
      @NonNull View lineShare, @NonNull TextView mainTV, @NonNull TextView otherTV,
      @NonNull TextView privacyPolicyTV, @NonNull TextView rateUSTv, @NonNull TextView securityTv,
      @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.aboutTv = aboutTv;
    this.appearanceTv = appearanceTv;
    this.backupTv = backupTv;
    this.generalTV = generalTV;
    this.importTokenTv = importTokenTv;
    this.lineAbout = lineAbout;
    this.lineAppearance = lineAppearance;
    this.lineBackup = lineBackup;
    this.linePrivacy = linePrivacy;
    this.lineSecurity = lineSecurity;
    this.lineShare = lineShare;
    this.mainTV = mainTV;
    this.otherTV = otherTV;
    this.privacyPolicyTV = privacyPolicyTV;
    this.rateUSTv = rateUSTv;
    this.securityTv = securityTv;
    this.shareTv = shareTv;
  }

  /**
   * Returns the root that bind was given, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root. When attachToParent is
    // true the root is added by hand next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in alphabetical order of their names, from about_tv to share_tv, and the
   * first one not found is the one reported. For example, with rateUS_tv and line_share both
   * missing, the error names line_share.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A failed check breaks out of this block, skipping the return, with id left at the id that
    // failed.
    missingId: {
      id = R.id.about_tv;
      TextView aboutTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv == null) {
        break missingId;
      }

      id = R.id.appearance_tv;
      TextView appearanceTv = ViewBindings.findChildViewById(rootView, id);
      if (appearanceTv == null) {
        break missingId;
      }

      id = R.id.backup_tv;
      TextView backupTv = ViewBindings.findChildViewById(rootView, id);
      if (backupTv == null) {
        break missingId;
      }

      id = R.id.generalTV;
      TextView generalTV = ViewBindings.findChildViewById(rootView, id);
      if (generalTV == null) {
        break missingId;
      }

      id = R.id.importToken_tv;
      TextView importTokenTv = ViewBindings.findChildViewById(rootView, id);
      if (importTokenTv == null) {
        break missingId;
      }

      id = R.id.line_about;
      View lineAbout = ViewBindings.findChildViewById(rootView, id);
      if (lineAbout == null) {
        break missingId;
      }

      id = R.id.line_appearance;
      View lineAppearance = ViewBindings.findChildViewById(rootView, id);
      if (lineAppearance == null) {
        break missingId;
      }

      id = R.id.line_backup;
      View lineBackup = ViewBindings.findChildViewById(rootView, id);
      if (lineBackup == null) {
        break missingId;
      }

      id = R.id.line_privacy;
      View linePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linePrivacy == null) {
        break missingId;
      }

      id = R.id.line_security;
      View lineSecurity = ViewBindings.findChildViewById(rootView, id);
      if (lineSecurity == null) {
        break missingId;
      }

      id = R.id.line_share;
      View lineShare = ViewBindings.findChildViewById(rootView, id);
      if (lineShare == null) {
        break missingId;
      }

      id = R.id.mainTV;
      TextView mainTV = ViewBindings.findChildViewById(rootView, id);
      if (mainTV == null) {
        break missingId;
      }

      id = R.id.otherTV;
      TextView otherTV = ViewBindings.findChildViewById(rootView, id);
      if (otherTV == null) {
        break missingId;
      }

      id = R.id.privacyPolicy_TV;
      TextView privacyPolicyTV = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTV == null) {
        break missingId;
      }

      id = R.id.rateUS_tv;
      TextView rateUSTv = ViewBindings.findChildViewById(rootView, id);
      if (rateUSTv == null) {
        break missingId;
      }

      id = R.id.security_tv;
      TextView securityTv = ViewBindings.findChildViewById(rootView, id);
      if (securityTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups passed; the cast requires the layout's root to be a
      // ConstraintLayout, else it throws ClassCastException.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, aboutTv, appearanceTv, backupTv,
          generalTV, importTokenTv, lineAbout, lineAppearance, lineBackup, linePrivacy,
          lineSecurity, lineShare, mainTV, otherTV, privacyPolicyTV, rateUSTv, securityTv,
          shareTv);
    }
    // Resolves the failed id to its full package:type/entry name, for example ending in
    // id/about_tv, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding never exists with a missing view, and the caller sees the
    // missing name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
