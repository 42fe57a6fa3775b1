/*
 * Binds R.layout.permissions_activity: a LinearLayout root with seven pairs of a *_Button TextView
 * and a *_Layout LinearLayout sharing a prefix, plus closeApp, imageView and textView3. inflate
 * creates the tree unattached and optionally adds it to a parent before calling bind. bind finds
 * all seventeen children by id in alphabetical order of field name and returns a binding only when
 * every one exists. Otherwise it throws a NullPointerException naming the first id that was
 * absent.
 */
package com.gallera.scifiboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallera.scifiboard.R;

public final class PermissionsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Though named as a button, this and the other six *_Button fields are typed TextView; any
   * TextView subclass with the id binds, while another view class fails with ClassCastException
   * inside bind.
   */
  @NonNull
  public final TextView bluetoothConnectButton;

  /**
   * Each *_Layout field shares a prefix with a *_Button field, but the binding does not link the
   * two, so callers change each view on its own.
   */
  @NonNull
  public final LinearLayout bluetoothConnectLayout;

  @NonNull
  public final TextView bluetoothEnableButton;

  @NonNull
  public final LinearLayout bluetoothEnableLayout;

  @NonNull
  public final TextView bluetoothScanButton;

  @NonNull
  public final LinearLayout bluetoothScanLayout;

  /**
   * closeApp is a TextView like the *_Button fields and has no matching *_Layout field.
   */
  @NonNull
  public final TextView closeApp;

  @NonNull
  public final TextView fineLocationButton;

  @NonNull
  public final LinearLayout fineLocationLayout;

  /**
   * The only ImageView here; its id must resolve to an ImageView or a subclass.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView locationEnableButton;

  @NonNull
  public final LinearLayout locationEnableLayout;

  @NonNull
  public final TextView readExternalButton;

  @NonNull
  public final LinearLayout readExternalLayout;

  @NonNull
  public final TextView readImagesButton;

  @NonNull
  public final LinearLayout readImagesLayout;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so instances come only from bind, after every child was found; many parameters share
   * a type, so swapping two in the call would still compile and silently cross the fields.
   */
  private PermissionsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bluetoothConnectButton, @NonNull LinearLayout bluetoothConnectLayout,
      @NonNull TextView bluetoothEnableButton, @NonNull LinearLayout bluetoothEnableLayout,
      @NonNull TextView bluetoothScanButton, @NonNull LinearLayout bluetoothScanLayout,
      @NonNull TextView closeApp, @NonNull TextView fineLocationButton,
      @NonNull LinearLayout fineLocationLayout, @NonNull ImageView imageView,
      @NonNull TextView locationEnableButton, @NonNull LinearLayout locationEnableLayout,
      @NonNull TextView readExternalButton, @NonNull LinearLayout readExternalLayout,
      @NonNull TextView readImagesButton, @NonNull LinearLayout readImagesLayout,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.bluetoothConnectButton = bluetoothConnectButton;
    this.bluetoothConnectLayout = bluetoothConnectLayout;
    this.bluetoothEnableButton = bluetoothEnableButton;
    this.bluetoothEnableLayout = bluetoothEnableLayout;
    this.bluetoothScanButton = bluetoothScanButton;
    this.bluetoothScanLayout = bluetoothScanLayout;
    this.closeApp = closeApp;
    this.fineLocationButton = fineLocationButton;
    this.fineLocationLayout = fineLocationLayout;
    this.imageView = imageView;
    this.locationEnableButton = locationEnableButton;
    this.locationEnableLayout = locationEnableLayout;
    this.readExternalButton = readExternalButton;
    this.readExternalLayout = readExternalLayout;
    this.readImagesButton = readImagesButton;
    this.readImagesLayout = readImagesLayout;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root itself comes back; with attachToParent true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.permissions_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is written before every lookup so a break leaves it pointing at the failing view;
      // across seventeen checks only the first absent id, in this order, is reported, and the next
      // one shows up only after that is fixed.
      id = R.id.bluetoothConnect_Button;
      TextView bluetoothConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothConnectButton == null) {
        break missingId;
      }

      id = R.id.bluetoothConnect_Layout;
      LinearLayout bluetoothConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothConnectLayout == null) {
        break missingId;
      }

      id = R.id.bluetoothEnable_Button;
      TextView bluetoothEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothEnableButton == null) {
        break missingId;
      }

      id = R.id.bluetoothEnable_Layout;
      LinearLayout bluetoothEnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothEnableLayout == null) {
        break missingId;
      }

      id = R.id.bluetoothScan_Button;
      TextView bluetoothScanButton = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothScanButton == null) {
        break missingId;
      }

      id = R.id.bluetoothScan_Layout;
      LinearLayout bluetoothScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothScanLayout == null) {
        break missingId;
      }

      id = R.id.closeApp;
      TextView closeApp = ViewBindings.findChildViewById(rootView, id);
      if (closeApp == null) {
        break missingId;
      }

      id = R.id.fineLocation_Button;
      TextView fineLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (fineLocationButton == null) {
        break missingId;
      }

      id = R.id.fineLocation_Layout;
      LinearLayout fineLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (fineLocationLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The cast to ImageView happens on assignment, so a mismatched view type throws
      // ClassCastException here rather than breaking out.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.locationEnable_Button;
      TextView locationEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (locationEnableButton == null) {
        break missingId;
      }

      id = R.id.locationEnable_Layout;
      LinearLayout locationEnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationEnableLayout == null) {
        break missingId;
      }

      id = R.id.readExternal_Button;
      TextView readExternalButton = ViewBindings.findChildViewById(rootView, id);
      if (readExternalButton == null) {
        break missingId;
      }

      id = R.id.readExternal_Layout;
      LinearLayout readExternalLayout = ViewBindings.findChildViewById(rootView, id);
      if (readExternalLayout == null) {
        break missingId;
      }

      id = R.id.readImages_Button;
      TextView readImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (readImagesButton == null) {
        break missingId;
      }

      id = R.id.readImages_Layout;
      LinearLayout readImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (readImagesLayout == null) {
        break missingId;
      }

      // textView3 is the last check; getting past it means all seventeen views exist.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; renaming or reordering fields
      // must update both places.
      return new PermissionsActivityBinding((LinearLayout) rootView, bluetoothConnectButton,
          bluetoothConnectLayout, bluetoothEnableButton, bluetoothEnableLayout, bluetoothScanButton,
          bluetoothScanLayout, closeApp, fineLocationButton, fineLocationLayout, imageView,
          locationEnableButton, locationEnableLayout, readExternalButton, readExternalLayout,
          readImagesButton, readImagesLayout, textView3);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
