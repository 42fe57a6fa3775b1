/*
 * Inflates or accepts the R.layout.fragment_update_app tree and keeps typed references to two
 * Buttons and two TextViews beside the LinearLayout root. Both inflate overloads lead to bind,
 * which looks up each child by id in alphabetical order of field name. bind either returns a
 * binding holding all four children or throws, naming the first id it could not find. The
 * references are final and set once, so a rebuilt view tree needs a new call to bind.
 */
package com.gallera.scifiboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallera.scifiboard.R;

public final class FragmentUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView currentValueTitle;

  @NonNull
  public final TextView paramTitle;

  @NonNull
  public final Button updateButton;

  private FragmentUpdateAppBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull TextView currentValueTitle, @NonNull TextView paramTitle,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.currentValueTitle = currentValueTitle;
    this.paramTitle = paramTitle;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned value the inflated root, never the parent, and
    // attaching happens separately below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateAppBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is written before each lookup so a break leaves the failing id behind; with paramTitle
      // and updateButton both absent, the message names paramTitle only, since it is checked
      // first.
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.currentValueTitle;
      TextView currentValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentValueTitle == null) {
        break missingId;
      }

      id = R.id.paramTitle;
      TextView paramTitle = ViewBindings.findChildViewById(rootView, id);
      if (paramTitle == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentUpdateAppBinding((LinearLayout) rootView, backButton, currentValueTitle,
          paramTitle, updateButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
