/*
 * Binds R.layout.scan_devices_activity: a LinearLayout root with five TextViews, three
 * LinearLayouts and one ImageView. inflate builds the tree without attaching, optionally adds it
 * to the given parent, and passes it to bind. bind looks up the nine children by id in
 * alphabetical order of field name, keeping the id being tried in a local. It either returns a
 * binding holding all nine or throws a NullPointerException naming the first missing id.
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

public final class ScanDevicesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the underscores of their ids, e.g. R.id.device_address maps to deviceAddress
   * and R.id.sw_version to swVersion, so match fields to ids in that form.
   */
  @NonNull
  public final TextView deviceAddress;

  /**
   * Three LinearLayout references found below the root; the binding only holds them, so any
   * visibility or child changes are left to callers.
   */
  @NonNull
  public final LinearLayout deviceListMain;

  @NonNull
  public final LinearLayout deviceListManual;

  @NonNull
  public final LinearLayout deviceListPicLayout;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView gotoManual;

  @NonNull
  public final TextView markerType;

  /**
   * The only ImageView; its id must resolve to an ImageView or a subclass, else bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView myMarkerPic;

  @NonNull
  public final TextView swVersion;

  private ScanDevicesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceAddress, @NonNull LinearLayout deviceListMain,
      @NonNull LinearLayout deviceListManual, @NonNull LinearLayout deviceListPicLayout,
      @NonNull TextView deviceName, @NonNull TextView gotoManual, @NonNull TextView markerType,
      @NonNull ImageView myMarkerPic, @NonNull TextView swVersion) {
    this.rootView = rootView;
    this.deviceAddress = deviceAddress;
    this.deviceListMain = deviceListMain;
    this.deviceListManual = deviceListManual;
    this.deviceListPicLayout = deviceListPicLayout;
    this.deviceName = deviceName;
    this.gotoManual = gotoManual;
    this.markerType = markerType;
    this.myMarkerPic = myMarkerPic;
    this.swVersion = swVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanDevicesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanDevicesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than parent; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.scan_devices_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanDevicesActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves the failing id behind; if device_name
      // and sw_version were both absent, the message would name device_name, since it is checked
      // first.
      id = R.id.device_address;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.deviceListMain;
      LinearLayout deviceListMain = ViewBindings.findChildViewById(rootView, id);
      if (deviceListMain == null) {
        break missingId;
      }

      id = R.id.deviceListManual;
      LinearLayout deviceListManual = ViewBindings.findChildViewById(rootView, id);
      if (deviceListManual == null) {
        break missingId;
      }

      id = R.id.deviceListPicLayout;
      LinearLayout deviceListPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceListPicLayout == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.gotoManual;
      TextView gotoManual = ViewBindings.findChildViewById(rootView, id);
      if (gotoManual == null) {
        break missingId;
      }

      id = R.id.marker_type;
      TextView markerType = ViewBindings.findChildViewById(rootView, id);
      if (markerType == null) {
        break missingId;
      }

      id = R.id.myMarkerPic;
      ImageView myMarkerPic = ViewBindings.findChildViewById(rootView, id);
      if (myMarkerPic == null) {
        break missingId;
      }

      id = R.id.sw_version;
      TextView swVersion = ViewBindings.findChildViewById(rootView, id);
      if (swVersion == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ScanDevicesActivityBinding((LinearLayout) rootView, deviceAddress, deviceListMain,
          deviceListManual, deviceListPicLayout, deviceName, gotoManual, markerType, myMarkerPic,
          swVersion);
    }
    // getResourceName yields the package:type/entry form, appended after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
