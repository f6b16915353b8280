/*
 * Connects a ScoreDetailActivity's view fields to the views in its layout, sends taps on the back
 * icon to goBack, and undoes both in unbind. The one-argument constructor searches the activity's
 * whole window decor view, while the two-argument one searches any root it is given. Every lookup
 * is required, so a missing id or a view of another type stops construction with an exception that
 * names the field. unbind works only once: it nulls the stored target first, so a second call
 * throws.
 */
package com.zendalix.apenglishliteratureprep.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendalix.apenglishliteratureprep.R;

public class ScoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ScoreDetailActivity target;

  /**
   * The back view, kept so unbind can remove the click listener set on it.
   */
  private View view7f0800fb;

  public ScoreDetailActivity_ViewBinding(ScoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreDetailActivity_ViewBinding(final ScoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    // ivBack is found as a plain View first because the same view is both a field and the click
    // source. The description names both uses, so the error for a missing view points at either of
    // them.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0800fb = view;
    // The debouncing listener drops a click that arrives before the library's shared debounce
    // resets, so a quick double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
    target.ivStopWatch = Utils.findRequiredViewAsType(source, R.id.ivStopWatch, "field 'ivStopWatch'", ImageView.class);
    target.clHeaderMain = Utils.findRequiredViewAsType(source, R.id.clHeaderMain, "field 'clHeaderMain'", ConstraintLayout.class);
    target.tvCorrectValue = Utils.findRequiredViewAsType(source, R.id.tvCorrectValue, "field 'tvCorrectValue'", TextView.class);
    target.clCorrect = Utils.findRequiredViewAsType(source, R.id.clCorrect, "field 'clCorrect'", ConstraintLayout.class);
    target.tvIncorrectValue = Utils.findRequiredViewAsType(source, R.id.tvIncorrectValue, "field 'tvIncorrectValue'", TextView.class);
    target.clIncorrect = Utils.findRequiredViewAsType(source, R.id.clIncorrect, "field 'clIncorrect'", ConstraintLayout.class);
    target.tvUnanswered = Utils.findRequiredViewAsType(source, R.id.tvUnanswered, "field 'tvUnanswered'", TextView.class);
    target.clUnanswered = Utils.findRequiredViewAsType(source, R.id.clUnanswered, "field 'clUnanswered'", ConstraintLayout.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.clTotalTime = Utils.findRequiredViewAsType(source, R.id.clTotalTime, "field 'clTotalTime'", ConstraintLayout.class);
    target.tvAvgTime = Utils.findRequiredViewAsType(source, R.id.tvAvgTime, "field 'tvAvgTime'", TextView.class);
    target.clAvgTime = Utils.findRequiredViewAsType(source, R.id.clAvgTime, "field 'clAvgTime'", ConstraintLayout.class);
    target.clTotAvgTime = Utils.findRequiredViewAsType(source, R.id.clTotAvgTime, "field 'clTotAvgTime'", ConstraintLayout.class);
    // view1 is bound without a type check, since its field takes any View.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rvAnswer, "field 'rvAnswer'", RecyclerView.class);
    target.wvAnswer = Utils.findRequiredViewAsType(source, R.id.wvAnswer, "field 'wvAnswer'", WebView.class);
  }

  @Override
  public void unbind() {
    ScoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step throws, another call reports the bindings
    // as already cleared.
    this.target = null;

    target.ivMenu = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivInfo = null;
    target.ivEye = null;
    target.ivStopWatch = null;
    target.clHeaderMain = null;
    target.tvCorrectValue = null;
    target.clCorrect = null;
    target.tvIncorrectValue = null;
    target.clIncorrect = null;
    target.tvUnanswered = null;
    target.clUnanswered = null;
    target.tvTotalTime = null;
    target.clTotalTime = null;
    target.tvAvgTime = null;
    target.clAvgTime = null;
    target.clTotAvgTime = null;
    target.view1 = null;
    target.rvAnswer = null;
    target.wvAnswer = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer calls goBack after unbinding.
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
  }
}
