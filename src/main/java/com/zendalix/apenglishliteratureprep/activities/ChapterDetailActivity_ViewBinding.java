/*
 * Finds each of ChapterDetailActivity's views under source and stores it in the activity's
 * matching field. The back arrow and the four quiz buttons each get a debounced listener that
 * passes the tapped view to onViewClicked, whose switch on the id tells them apart. The tappable
 * views are also kept here, so unbind can detach their listeners after clearing every field.
 * unbind may run only once.
 */
package com.zendalix.apenglishliteratureprep.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendalix.apenglishliteratureprep.R;

/**
 * Binds ChapterDetailActivity's views and sends taps on the back arrow and the quiz's buttons to
 * onViewClicked().
 */
public class ChapterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChapterDetailActivity target;

  private View ivBackView;

  private View tvExplanationView;

  private View tvPreviousView;

  private View tvBookmarkView;

  private View tvNextView;

  public ChapterDetailActivity_ViewBinding(ChapterDetailActivity target) {
    // With only the activity given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChapterDetailActivity_ViewBinding(final ChapterDetailActivity target, View source) {
    this.target = target;

    View view;
    // ivMenu gets a field but no listener; the activity only hides it.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced listeners drop a tap that lands right on top of another, so one double tap on Next
    // can't advance or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivStopWatch = Utils.findRequiredViewAsType(source, R.id.ivStopWatch, "field 'ivStopWatch'", ImageView.class);
    target.tvQuestionNo = Utils.findRequiredViewAsType(source, R.id.tvQuestionNo, "field 'tvQuestionNo'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.rgOptions = Utils.findRequiredViewAsType(source, R.id.rgOptions, "field 'rgOptions'", RadioGroup.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExplanation, "field 'tvExplanation' and method 'onViewClicked'");
    target.tvExplanation = Utils.castView(view, R.id.tvExplanation, "field 'tvExplanation'", TextView.class);
    tvExplanationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrevious, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tvPrevious, "field 'tvPrevious'", TextView.class);
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookmark, "field 'tvBookmark' and method 'onViewClicked'");
    target.tvBookmark = Utils.castView(view, R.id.tvBookmark, "field 'tvBookmark'", TextView.class);
    tvBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNext reaches onViewClicked both to advance and to finish, depending on the position.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChapterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any repeat call.
    this.target = null;

    target.ivMenu = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivStopWatch = null;
    target.tvQuestionNo = null;
    target.tvTimer = null;
    target.tvQuestion = null;
    target.rgOptions = null;
    target.tvResult = null;
    target.tvExplanation = null;
    target.tvPrevious = null;
    target.tvBookmark = null;
    target.tvNext = null;

    // Detaching the listeners removes the references to the activity that these views held through
    // them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvExplanationView.setOnClickListener(null);
    tvExplanationView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
    tvBookmarkView.setOnClickListener(null);
    tvBookmarkView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
