/*
 * Binds R.layout.main_activity, whose RelativeLayout root holds two EditTexts, a CropImageView, a
 * CustomView and a LinearLayout. inflate builds the tree without attaching, optionally adds it to
 * a parent, then hands it to bind. bind resolves the five children by id in alphabetical order of
 * field name. It either returns a binding holding all of them or throws a NullPointerException
 * naming the first one absent.
 */
package com.gallera.scifiboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallera.scifiboard.CustomView;
import com.gallera.scifiboard.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText bleScanEditText;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final CustomView customView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final EditText profileEditText;

  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText bleScanEditText, @NonNull CropImageView cropImageView,
      @NonNull CustomView customView, @NonNull LinearLayout mainView,
      @NonNull EditText profileEditText) {
    this.rootView = rootView;
    this.bleScanEditText = bleScanEditText;
    this.cropImageView = cropImageView;
    this.customView = customView;
    this.mainView = mainView;
    this.profileEditText = profileEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the root, not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first gap, so if cropImageView and
      // profile_EditText are both missing only cropImageView is reported; once it is restored, the
      // next run reports profile_EditText.
      id = R.id.bleScan_EditText;
      EditText bleScanEditText = ViewBindings.findChildViewById(rootView, id);
      if (bleScanEditText == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.customView;
      // The result is cast to CustomView on assignment, so a view with this id of another class
      // throws ClassCastException instead of breaking out.
      CustomView customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.profile_EditText;
      EditText profileEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileEditText == null) {
        break missingId;
      }

      // The root cast only runs after every child is found and fails with ClassCastException
      // unless the layout's top view is a RelativeLayout.
      return new MainActivityBinding((RelativeLayout) rootView, bleScanEditText, cropImageView,
          customView, mainView, profileEditText);
    }
    // getResourceName gives the full package:type/entry name for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
