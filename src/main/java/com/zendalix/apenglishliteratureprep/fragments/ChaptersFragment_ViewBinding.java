/*
 * Looks up rvChapters in the inflated view and assigns it to ChaptersFragment, then clears that
 * reference on unbind. findRequiredViewAsType throws if the id is missing or its view is not a
 * RecyclerView.
 */
package com.zendalix.apenglishliteratureprep.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendalix.apenglishliteratureprep.R;

public class ChaptersFragment_ViewBinding implements Unbinder {
  private ChaptersFragment target;

  @UiThread
  public ChaptersFragment_ViewBinding(ChaptersFragment target, View source) {
    this.target = target;

    target.rvChapters = Utils.findRequiredViewAsType(source, R.id.rvChapters, "field 'rvChapters'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChaptersFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChapters = null;
  }
}
