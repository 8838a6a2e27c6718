/*
 * Gives typed access to the views of the bottomsheet_details layout. inflate builds the layout and
 * hands it to bind, which looks up ten required views under a ConstraintLayout root before
 * constructing the holder. The first id that cannot be found stops the lookups and is reported by
 * resource name in a NullPointerException. As a result, an instance exists only with every final
 * field set once by the private constructor.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.norvefen.factor.authenticator.R;

public final class BottomsheetDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvIssuer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvUser;

  /**
   * view4 and view5 are declared as plain View, so a view of any class with these ids satisfies
   * them.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  private BottomsheetDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progressCircular, @NonNull TextView tvCode,
      @NonNull TextView tvCopy, @NonNull TextView tvDelete, @NonNull TextView tvIssuer,
      @NonNull TextView tvName, @NonNull TextView tvTimer, @NonNull TextView tvUser,
      @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
    this.tvCode = tvCode;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvIssuer = tvIssuer;
    this.tvName = tvName;
    this.tvTimer = tvTimer;
    this.tvUser = tvUser;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so root is always this layout's own root view
    // whatever attachToParent says; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.bottomsheet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so breaking out carries the missing view's id past the block
    // to the error below; tv_code is bound to tvCode and so on.
    missingId: {
      id = R.id.progress_circular;
      // A view with this id but an incompatible class causes ClassCastException at the assignment,
      // not the missing-view error.
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_issuer;
      TextView tvIssuer = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new BottomsheetDetailsBinding((ConstraintLayout) rootView, progressCircular, tvCode,
          tvCopy, tvDelete, tvIssuer, tvName, tvTimer, tvUser, view4, view5);
    }
    // The message holds the full resource name; with tv_timer and tv_user both absent only
    // tv_timer appears, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
