/*
 * Finds the practice-test screen's views under source and stores them in the fragment's fields.
 * Five tappable views get a debounced listener that calls a separate no-argument method on the
 * fragment, so no view or id is passed along. tvStartTest gets only a listener and no field, while
 * tvSelectedQuestions and the two switches get fields and no listener. unbind clears the fields
 * and detaches the listeners, and may run only once.
 */
package com.zendalix.apenglishliteratureprep.fragments;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendalix.apenglishliteratureprep.R;

public class PracticeTestsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeat call is detected.
   */
  private PracticeTestsFragment target;

  private View tvBookMarkedView;

  private View cvSelectQuestionView;

  private View tvTimedExamView;

  private View tvStudyQuizView;

  private View tvStartTestView;

  /**
   * Marked for the UI thread, since it sets listeners on views; only views under source are
   * searched.
   */
  @UiThread
  public PracticeTestsFragment_ViewBinding(final PracticeTestsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBookMarked, "field 'tvBookMarked' and method 'bookMarkedClick'");
    target.tvBookMarked = Utils.castView(view, R.id.tvBookMarked, "field 'tvBookMarked'", TextView.class);
    tvBookMarkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookMarkedClick();
      }
    });
    // cvSelectQuestion is a ConstraintLayout, so the whole block is the tap target rather than a
    // text view.
    view = Utils.findRequiredView(source, R.id.cvSelectQuestion, "field 'cvSelectQuestion' and method 'SelectedQuestionsClick'");
    target.cvSelectQuestion = Utils.castView(view, R.id.cvSelectQuestion, "field 'cvSelectQuestion'", ConstraintLayout.class);
    cvSelectQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectedQuestionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimedExam, "field 'tvTimedExam' and method 'timedExamClick'");
    target.tvTimedExam = Utils.castView(view, R.id.tvTimedExam, "field 'tvTimedExam'", TextView.class);
    tvTimedExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timedExamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStudyQuiz, "field 'tvStudyQuiz' and method 'studyQuizClick'");
    target.tvStudyQuiz = Utils.castView(view, R.id.tvStudyQuiz, "field 'tvStudyQuiz'", TextView.class);
    tvStudyQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studyQuizClick();
      }
    });
    // Fields only, with no listener attached here.
    target.tvSelectedQuestions = Utils.findRequiredViewAsType(source, R.id.tvSelectedQuestions, "field 'tvSelectedQuestions'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.switch2 = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'switch2'", Switch.class);
    // The description names only the method, because tvStartTest has no field to fill.
    view = Utils.findRequiredView(source, R.id.tvStartTest, "method 'startTestClick'");
    tvStartTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTestClick();
      }
    });
  }

  @Override
  public void unbind() {
    PracticeTestsFragment target = this.target;
    // A second unbind throws IllegalStateException rather than touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookMarked = null;
    target.cvSelectQuestion = null;
    target.tvTimedExam = null;
    target.tvStudyQuiz = null;
    target.tvSelectedQuestions = null;
    target.switch1 = null;
    target.switch2 = null;

    // Detaching the listeners means these views no longer reference the fragment through them.
    tvBookMarkedView.setOnClickListener(null);
    tvBookMarkedView = null;
    cvSelectQuestionView.setOnClickListener(null);
    cvSelectQuestionView = null;
    tvTimedExamView.setOnClickListener(null);
    tvTimedExamView = null;
    tvStudyQuizView.setOnClickListener(null);
    tvStudyQuizView = null;
    tvStartTestView.setOnClickListener(null);
    tvStartTestView = null;
  }
}
