package com.norvefen.factor.authenticator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * Holds the views of R.layout.fragment_bottom_sheet: the scanner with its permission notice, and
 * the manual entry form.
 */
public final class FragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addServiceBtn;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView eyeIV;

  @NonNull
  public final TextView invalidTV;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ConstraintLayout manuallyLayout;

  @NonNull
  public final ConstraintLayout permLayout;

  @NonNull
  public final ZXingScannerView qrCodeScanner;

  @NonNull
  public final EditText secretKeyET;

  @NonNull
  public final EditText serviceNameET;

  @NonNull
  public final AppCompatButton settingButton;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvEnterCode;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final View view;

  private FragmentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addServiceBtn, @NonNull ConstraintLayout clBottom,
      @NonNull ImageView eyeIV, @NonNull TextView invalidTV, @NonNull ImageView ivBack,
      @NonNull FrameLayout mainLayout, @NonNull ConstraintLayout manuallyLayout,
      @NonNull ConstraintLayout permLayout, @NonNull ZXingScannerView qrCodeScanner,
      @NonNull EditText secretKeyET, @NonNull EditText serviceNameET,
      @NonNull AppCompatButton settingButton, @NonNull TextView textView4,
      @NonNull TextView tvEnterCode, @NonNull TextView tvGallery, @NonNull View view) {
    this.rootView = rootView;
    this.addServiceBtn = addServiceBtn;
    this.clBottom = clBottom;
    this.eyeIV = eyeIV;
    this.invalidTV = invalidTV;
    this.ivBack = ivBack;
    this.mainLayout = mainLayout;
    this.manuallyLayout = manuallyLayout;
    this.permLayout = permLayout;
    this.qrCodeScanner = qrCodeScanner;
    this.secretKeyET = secretKeyET;
    this.serviceNameET = serviceNameET;
    this.settingButton = settingButton;
    this.textView4 = textView4;
    this.tvEnterCode = tvEnterCode;
    this.tvGallery = tvGallery;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addServiceBtn;
      AppCompatButton addServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (addServiceBtn == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.eyeIV;
      ImageView eyeIV = ViewBindings.findChildViewById(rootView, id);
      if (eyeIV == null) {
        break missingId;
      }

      id = R.id.invalidTV;
      TextView invalidTV = ViewBindings.findChildViewById(rootView, id);
      if (invalidTV == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.manuallyLayout;
      ConstraintLayout manuallyLayout = ViewBindings.findChildViewById(rootView, id);
      if (manuallyLayout == null) {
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

      id = R.id.secretKeyET;
      EditText secretKeyET = ViewBindings.findChildViewById(rootView, id);
      if (secretKeyET == null) {
        break missingId;
      }

      id = R.id.serviceNameET;
      EditText serviceNameET = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameET == null) {
        break missingId;
      }

      id = R.id.setting_button;
      AppCompatButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_enter_code;
      TextView tvEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCode == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentBottomSheetBinding((ConstraintLayout) rootView, addServiceBtn, clBottom,
          eyeIV, invalidTV, ivBack, mainLayout, manuallyLayout, permLayout, qrCodeScanner,
          secretKeyET, serviceNameET, settingButton, textView4, tvEnterCode, tvGallery, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
