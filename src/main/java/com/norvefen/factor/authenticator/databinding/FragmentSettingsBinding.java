/*
 * Wraps the settings screen layout so callers reach its sixteen child views through typed final
 * fields instead of repeated lookups. Callers either call inflate, which builds the view tree from
 * the fragment_settings resource and passes it to bind, or call bind directly on a tree inflated
 * elsewhere. bind resolves every id first, and the private constructor runs only once all of them
 * are found, so no field of a built binding is ever null. The fields are set once and never
 * reassigned, and getRoot returns the top-level ConstraintLayout that all of them sit under.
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

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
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
   * The line_ fields are plain Views, not TextViews, because bind asks only for a View at those
   * ids; any view type placed there passes the check, and callers needing a subtype must cast.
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
   * Private so instances come only from bind, which has already checked every argument for null;
   * the parameter order must match the call at the end of bind, since several arguments share the
   * same type and a swap would still compile.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutTv,
      @NonNull TextView appearanceTv, @NonNull TextView backupTv, @NonNull TextView generalTV,
      @NonNull TextView importTokenTv, @NonNull View lineAbout, @NonNull View lineAppearance,
      @NonNull View lineBackup, @NonNull View linePrivacy, @NonNull View lineSecurity,
      @NonNull View lineShare, @NonNull TextView otherTV, @NonNull TextView privacyPolicyTV,
      @NonNull TextView rateUSTv, @NonNull TextView securityTv, @NonNull TextView shareTv) {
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
    this.otherTV = otherTV;
    this.privacyPolicyTV = privacyPolicyTV;
    this.rateUSTv = rateUSTv;
    this.securityTv = securityTv;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied and the view stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to build layout params and is told never to attach; when
   * attachToParent is true, the root is added here with addView before bind runs, which requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain every id below, and the lookups run in field order, so when several
   * views are missing only the first in that order is reported.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull final View rootView) {
    // Any missing view breaks out of the block to the error below with its id.
    int id;
    // id is assigned just before each search, so after any break it still holds the id of the
    // lookup that failed.
    missingId: {
      id = R.id.about_tv;
      final TextView aboutTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv == null) {
        break missingId;
      }

      id = R.id.appearance_tv;
      final TextView appearanceTv = ViewBindings.findChildViewById(rootView, id);
      if (appearanceTv == null) {
        break missingId;
      }

      id = R.id.backup_tv;
      final TextView backupTv = ViewBindings.findChildViewById(rootView, id);
      if (backupTv == null) {
        break missingId;
      }

      id = R.id.generalTV;
      final TextView generalTV = ViewBindings.findChildViewById(rootView, id);
      if (generalTV == null) {
        break missingId;
      }

      id = R.id.importToken_tv;
      final TextView importTokenTv = ViewBindings.findChildViewById(rootView, id);
      if (importTokenTv == null) {
        break missingId;
      }

      id = R.id.line_about;
      final View lineAbout = ViewBindings.findChildViewById(rootView, id);
      if (lineAbout == null) {
        break missingId;
      }

      id = R.id.line_appearance;
      final View lineAppearance = ViewBindings.findChildViewById(rootView, id);
      if (lineAppearance == null) {
        break missingId;
      }

      id = R.id.line_backup;
      final View lineBackup = ViewBindings.findChildViewById(rootView, id);
      if (lineBackup == null) {
        break missingId;
      }

      id = R.id.line_privacy;
      final View linePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linePrivacy == null) {
        break missingId;
      }

      id = R.id.line_security;
      final View lineSecurity = ViewBindings.findChildViewById(rootView, id);
      if (lineSecurity == null) {
        break missingId;
      }

      id = R.id.line_share;
      final View lineShare = ViewBindings.findChildViewById(rootView, id);
      if (lineShare == null) {
        break missingId;
      }

      id = R.id.otherTV;
      final TextView otherTV = ViewBindings.findChildViewById(rootView, id);
      if (otherTV == null) {
        break missingId;
      }

      id = R.id.privacyPolicy_TV;
      final TextView privacyPolicyTV = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTV == null) {
        break missingId;
      }

      id = R.id.rateUS_tv;
      final TextView rateUSTv = ViewBindings.findChildViewById(rootView, id);
      if (rateUSTv == null) {
        break missingId;
      }

      id = R.id.security_tv;
      final TextView securityTv = ViewBindings.findChildViewById(rootView, id);
      if (securityTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      final TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast needs rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, aboutTv, appearanceTv,
          backupTv, generalTV, importTokenTv, lineAbout, lineAppearance, lineBackup, linePrivacy,
          lineSecurity, lineShare, otherTV, privacyPolicyTV, rateUSTv, securityTv, shareTv);
    }
    // getResourceName turns the numeric id into its full resource name, so if about_tv is the
    // first missing view, the message ends in id/about_tv rather than a bare number.
    final String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding that holds a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
