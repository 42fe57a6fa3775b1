/*
 * Binds R.layout.list_view_activity: a LinearLayout root with a ListView and a TextView found by
 * id, and the root exposed a second time under its own field name. bind returns the binding only
 * when both children exist. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.gallera.scifiboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallera.scifiboard.R;

public final class ListViewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout listViewActivity;

  @NonNull
  public final TextView textView;

  private ListViewActivityBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull LinearLayout listViewActivity, @NonNull TextView textView) {
    this.rootView = rootView;
    this.list = list;
    this.listViewActivity = listViewActivity;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; adding it to parent is a separate step
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.list_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No lookup: the root itself is used, so listViewActivity and getRoot() return the same
      // object, and findChildViewById only searches below rootView, so it would not match the
      // root's own id.
      LinearLayout listViewActivity = (LinearLayout) rootView;

      // id changes only before a lookup, so a missing textView reports R.id.textView while a
      // missing list reports R.id.list.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting rootView here throws ClassCastException if the inflated root is not a
      // LinearLayout, after both lookups have passed.
      return new ListViewActivityBinding((LinearLayout) rootView, list, listViewActivity, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
