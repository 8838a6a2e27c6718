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

import com.norvefen.factor.authenticator.R;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Holds the views of R.layout.activity_import_token: the source app, its instructions, the
 * buttons and the scanner.
 */
public final class ActivityImportTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout GoogleAuthLayout;

  @NonNull
  public final AppCompatButton btnChooseJson;

  @NonNull
  public final AppCompatButton btnScanQR;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView mainTV;

  @NonNull
  public final ConstraintLayout permLayout;

  @NonNull
  public final ZXingScannerView qrCodeScanner;

  @NonNull
  public final ImageView selectedAppIV;

  private ActivityImportTokenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout GoogleAuthLayout, @NonNull AppCompatButton btnChooseJson,
      @NonNull AppCompatButton btnScanQR, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView mainTV,
      @NonNull ConstraintLayout permLayout, @NonNull ZXingScannerView qrCodeScanner,
      @NonNull ImageView selectedAppIV) {
    this.rootView = rootView;
    this.GoogleAuthLayout = GoogleAuthLayout;
    this.btnChooseJson = btnChooseJson;
    this.btnScanQR = btnScanQR;
    this.ivBack = ivBack;
    this.mainLayout = mainLayout;
    this.mainTV = mainTV;
    this.permLayout = permLayout;
    this.qrCodeScanner = qrCodeScanner;
    this.selectedAppIV = selectedAppIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_import_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportTokenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.GoogleAuthLayout;
      ConstraintLayout GoogleAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (GoogleAuthLayout == null) {
        break missingId;
      }

      id = R.id.btn_chooseJson;
      AppCompatButton btnChooseJson = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseJson == null) {
        break missingId;
      }

      id = R.id.btn_scanQR;
      AppCompatButton btnScanQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQR == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mainTV;
      TextView mainTV = ViewBindings.findChildViewById(rootView, id);
      if (mainTV == null) {
        break missingId;
      }

      id = R.id.perm_layout;
      ConstraintLayout permLayout = ViewBindings.findChildViewById(rootView, id);
      if (permLayout == null) {
        break missingId;
      }

      id = R.id.qrCodeScanner;
      ZXingScannerView qrCodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanner == null) {
        break missingId;
      }

      id = R.id.selectedAppIV;
      ImageView selectedAppIV = ViewBindings.findChildViewById(rootView, id);
      if (selectedAppIV == null) {
        break missingId;
      }

      return new ActivityImportTokenBinding((ConstraintLayout) rootView, GoogleAuthLayout,
          btnChooseJson, btnScanQR, ivBack, mainLayout, mainTV, permLayout, qrCodeScanner,
          selectedAppIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
