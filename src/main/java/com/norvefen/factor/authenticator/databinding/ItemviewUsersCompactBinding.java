/*
 * Has the same fields and lookups as the full user row binding but inflates the
 * itemview_users_compact resource. bind checks the same seven ids, so the compact layout must
 * define every one of them with matching view types, or binding fails. inflate builds the tree and
 * delegates to bind; the private constructor runs only after all lookups succeed, so no field is
 * null.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.norvefen.factor.authenticator.R;

public final class ItemviewUsersCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hideIV;

  /**
   * Must be a CircularProgressIndicator or a subclass in the compact layout too; the generic
   * lookup result is cast when assigned, and a different view type throws ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvIssuer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvUser;

  private ItemviewUsersCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hideIV, @NonNull CircularProgressIndicator progressCircular,
      @NonNull TextView tvCode, @NonNull TextView tvIssuer, @NonNull TextView tvName,
      @NonNull TextView tvTimer, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.hideIV = hideIV;
    this.progressCircular = progressCircular;
    this.tvCode = tvCode;
    this.tvIssuer = tvIssuer;
    this.tvName = tvName;
    this.tvTimer = tvTimer;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewUsersCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent only for layout params and never attaches; attaching happens here
   * only when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ItemviewUsersCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itemview_users_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in field order and stops at the first missing view, so a layout that lacks both
   * tv_name and tv_user reports only tv_name.
   */
  @NonNull
  public static ItemviewUsersCompactBinding bind(@NonNull final View rootView) {
    // Any missing view breaks out of the block to the error below with its id.
    int id;
    // id is reassigned before every search, which keeps the failing id available to the error path
    // after a break.
    missingId: {
      id = R.id.hideIV;
      final ImageView hideIV = ViewBindings.findChildViewById(rootView, id);
      if (hideIV == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      final CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_code;
      final TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_issuer;
      final TextView tvIssuer = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      final TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      final TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_user;
      final TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast requires the compact layout's root to be a ConstraintLayout.
      return new ItemviewUsersCompactBinding((ConstraintLayout) rootView, hideIV, progressCircular,
          tvCode, tvIssuer, tvName, tvTimer, tvUser);
    }
    // getResourceName gives the full resource name, so the error shows the id's name rather than
    // its integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
