/*
 * Finds the three menu text views and attaches a DebouncingOnClickListener to each. Each listener
 * calls the matching MoreFragment method and suppresses repeat clicks that arrive in quick
 * succession. The views are kept so that unbind can detach their listeners; findRequiredView
 * throws if any id is missing from the layout.
 */
package com.zendalix.apenglishliteratureprep.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendalix.apenglishliteratureprep.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  private View tvHowToUseThisAppView;

  private View tvAuthorView;

  private View tvEraseDataView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvHowToUseThisApp, "method 'onClickHowToUseThisApp'");
    tvHowToUseThisAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHowToUseThisApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuthor, "method 'onClickAuthor'");
    tvAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuthor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEraseData, "method 'onClickEraseData'");
    tvEraseDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEraseData();
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind succeeds. Removing the listeners stops the views from calling back
    // into a fragment that may be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvHowToUseThisAppView.setOnClickListener(null);
    tvHowToUseThisAppView = null;
    tvAuthorView.setOnClickListener(null);
    tvAuthorView = null;
    tvEraseDataView.setOnClickListener(null);
    tvEraseDataView = null;
  }
}
