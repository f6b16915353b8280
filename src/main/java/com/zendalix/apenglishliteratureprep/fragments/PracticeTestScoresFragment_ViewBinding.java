/*
 * Connects two fields of PracticeTestScoresFragment, its RecyclerView and its no-score TextView,
 * to views found in source. The constructor fails if either ID is missing or has the wrong type,
 * and unbind clears both fields.
 */
package com.zendalix.apenglishliteratureprep.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendalix.apenglishliteratureprep.R;

public class PracticeTestScoresFragment_ViewBinding implements Unbinder {
  private PracticeTestScoresFragment target;

  public PracticeTestScoresFragment_ViewBinding(PracticeTestScoresFragment target, View source) {
    this.target = target;

    target.rvPracticeTestScore = Utils.findRequiredViewAsType(source, R.id.rvPracticeTestScore, "field 'rvPracticeTestScore'", RecyclerView.class);
    target.tvNoScore = Utils.findRequiredViewAsType(source, R.id.tvNoScore, "field 'tvNoScore'", TextView.class);
  }

  @Override
  public void unbind() {
    PracticeTestScoresFragment target = this.target;
    // Once unbind has run, target is null, so calling unbind a second time throws instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPracticeTestScore = null;
    target.tvNoScore = null;
  }
}
