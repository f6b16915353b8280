/*
 * Walks an index through the question list from the launching Intent and rebuilds the option
 * buttons at each position from the database helper. The chosen option and its verdict are stored
 * on the question objects themselves. That lets going back and forth restore earlier answers, and
 * lets finishQuiz tally them at the end. Taps on the back arrow and the bottom buttons all arrive
 * at onViewClicked, which moves the index, toggles the bookmark, opens the explanation or
 * finishes. One start time feeds both the on-screen clock and the total time that is saved.
 */
package com.zendalix.apenglishliteratureprep.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendalix.apenglishliteratureprep.R;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.models.ExamScoresModel;
import com.zendalix.apenglishliteratureprep.models.OptionsModel;
import com.zendalix.apenglishliteratureprep.models.QuestionsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The quiz: shows the "questions" extra one at a time with their options. A chapter quiz or a
 * study quiz ("from" is "adapter" or "other") tells right or wrong after each answer and offers
 * the explanation; the timed exam ("fragment") shows a running clock instead. Finishing saves the
 * score under the "type" extra and opens it in ScoreDetailActivity.
 */
public class ChapterDetailActivity extends AppCompatActivity {

    /**
     * Values written to each question's sTestAns when an option is tapped. showResult and
     * finishQuiz compare only against CORRECT, so any answered question without it counts as
     * wrong.
     */
    private static final String CORRECT = "correct";
    private static final String INCORRECT = "incorrect";

    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivStopWatch)
    ImageView ivStopWatch;
    @BindView(R.id.tvQuestionNo)
    TextView tvQuestionNo;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.rgOptions)
    RadioGroup rgOptions;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvExplanation)
    TextView tvExplanation;
    @BindView(R.id.tvPrevious)
    TextView tvPrevious;
    @BindView(R.id.tvBookmark)
    TextView tvBookmark;
    @BindView(R.id.tvNext)
    TextView tvNext;

    private DBAssetsHelper dbAssetsHelper;
    private ArrayList<QuestionsModel> questions;
    private String type = "";
    private boolean isTimedExam;
    /**
     * Index of the shown question. Previous is hidden at 0 and Next turns into Finish at the last
     * index, so the index stays within 0 to size - 1.
     */
    private int position = 0;
    /**
     * Taken from elapsedRealtime, which ignores changes to the wall clock. It is set in init for
     * every mode, so a total time is saved even when no clock is shown.
     */
    private long startTime;
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Elapsed time is recomputed from startTime on each tick rather than counted, so late
            // ticks don't drift. 125 s shows as 02:05, and minutes go past 59, so 3700 s shows as
            // 61:40.
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            tvTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_detail);
        ButterKnife.bind(this);
        init();
    }

    @SuppressWarnings("unchecked")
    private void init() {
        dbAssetsHelper = new DBAssetsHelper(this);
        // The list must hold at least one question, since showQuestion reads index 0 right away.
        questions = (ArrayList<QuestionsModel>) getIntent().getSerializableExtra("questions");
        type = getIntent().getStringExtra("type");
        // Only "fragment" selects the timed exam; any other value, or none, gives the quiz that
        // shows verdicts.
        isTimedExam = "fragment".equals(getIntent().getStringExtra("from"));
        tvTitle.setText(getIntent().getStringExtra("title"));
        ivMenu.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        startTime = SystemClock.elapsedRealtime();
        if (isTimedExam) {
            ivStopWatch.setVisibility(View.VISIBLE);
            tvTimer.setVisibility(View.VISIBLE);
            timerHandler.post(timerRunnable);
        }
        showQuestion();
    }

    private void showQuestion() {
        final QuestionsModel question = questions.get(position);
        tvQuestionNo.setText(getString(R.string.question_number, position + 1, questions.size()));
        tvQuestion.setText(Html.fromHtml(question.getsQuestion()));
        // Each position rebuilds the buttons from scratch, so the earlier question's selection and
        // buttons are dropped first.
        rgOptions.clearCheck();
        rgOptions.removeAllViews();
        for (final OptionsModel option : dbAssetsHelper.getOptions(question.getpId())) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(option.getsOptionNo() + ". " + Html.fromHtml(option.getsOptions()));
            rgOptions.addView(radioButton);
            // Restores an earlier choice. For an unanswered question the stored choice matches no
            // option number, so no button is checked.
            radioButton.setChecked(option.getsOptionNo().equals(question.getsChoosedOption()));
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values live on the shared question object, so a later tap overwrites
                    // them and finishQuiz sees the last choice. In the timed exam they are
                    // recorded too, just not shown.
                    question.setsChoosedOption(option.getsOptionNo());
                    question.setsTestAns(option.getsOptionNo().equals(question.getsCurrectAnswer()) ? CORRECT : INCORRECT);
                    showResult(question);
                }
            });
        }
        // Also runs without a tap. A revisited, answered question shows its verdict, and otherwise
        // the previous question's verdict is hidden.
        showResult(question);
        tvBookmark.setText(question.getiBookmarked() == 1 ? R.string.remove_bookmark : R.string.add_bookmark);
        tvPrevious.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        tvNext.setText(position == questions.size() - 1 ? R.string.finish : R.string.next);
    }

    /**
     * Right or wrong and the explanation show once answered, except in the timed exam.
     */
    private void showResult(QuestionsModel question) {
        if (!isTimedExam && !TextUtils.isEmpty(question.getsChoosedOption())) {
            tvResult.setText(CORRECT.equals(question.getsTestAns()) ? getString(R.string.right_answer)
                    : getString(R.string.wrong_answer, question.getsCurrectAnswer()));
            tvResult.setVisibility(View.VISIBLE);
            tvExplanation.setVisibility(View.VISIBLE);
        } else {
            tvResult.setVisibility(View.GONE);
            tvExplanation.setVisibility(View.GONE);
        }
    }

    private void toggleBookmark() {
        QuestionsModel question = questions.get(position);
        int bookmarkValue = question.getiBookmarked() == 1 ? 0 : 1;
        // The model and the label change only when the database update reports success, so the
        // screen never shows a bookmark that wasn't stored.
        if (dbAssetsHelper.updateBookmark(question.getpId(), bookmarkValue, this)) {
            question.setiBookmarked(bookmarkValue);
            tvBookmark.setText(bookmarkValue == 1 ? R.string.remove_bookmark : R.string.add_bookmark);
        }
    }

    /**
     * Saves the score, with each question's "pId:chosen:correct" in sCorrectAnswers (chosen is
     * empty when unanswered), and opens it.
     */
    private void finishQuiz() {
        // Each question lands in exactly one count: no choice is unanswered, a CORRECT verdict is
        // correct, anything else is incorrect. Take pIds 12, 13 and 14, answered B (right), C
        // (wrong, A correct) and not at all, with D correct for 14. The counts are 1, 1, 1 and the
        // string is "12:B:B;13:C:A;14::D;".
        int correct = 0, incorrect = 0, unanswered = 0;
        StringBuilder answers = new StringBuilder();
        for (QuestionsModel question : questions) {
            String chosen = question.getsChoosedOption() == null ? "" : question.getsChoosedOption();
            if (chosen.isEmpty()) {
                unanswered++;
            } else if (CORRECT.equals(question.getsTestAns())) {
                correct++;
            } else {
                incorrect++;
            }
            answers.append(question.getpId()).append(':').append(chosen).append(':')
                    .append(question.getsCurrectAnswer()).append(';');
        }
        // Seconds are truncated, and the average uses integer division: 125 s over 10 questions
        // saves an average of 12.
        int totalTime = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        // Locale.US keeps month names and AM/PM in English whatever the device language.
        String date = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US).format(new Date());
        dbAssetsHelper.insertExamScores(correct, incorrect, unanswered, totalTime, totalTime / questions.size(),
                type, questions.size(), date, answers.toString(), this);
        // The saved row is read back to open the score screen. finish runs even if nothing comes
        // back, so Back from the score screen never returns to this quiz.
        ArrayList<ExamScoresModel> scores = dbAssetsHelper.getCurrentExamScore();
        if (!scores.isEmpty()) {
            startActivity(new Intent(this, ScoreDetailActivity.class).putExtra("score", scores.get(0)));
        }
        finish();
    }

    @OnClick({R.id.ivBack, R.id.tvPrevious, R.id.tvNext, R.id.tvBookmark, R.id.tvExplanation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvPrevious:
                position--;
                showQuestion();
                break;
            case R.id.tvNext:
                // The same last-index test that labels the button Finish in showQuestion.
                if (position == questions.size() - 1) {
                    finishQuiz();
                } else {
                    position++;
                    showQuestion();
                }
                break;
            case R.id.tvBookmark:
                toggleBookmark();
                break;
            case R.id.tvExplanation:
                // The question's sAnswer is passed as the "url" extra. tvExplanation is visible
                // only in the untimed modes after an answer, so only those reach here.
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", questions.get(position).getsAnswer())
                        .putExtra("title", getString(R.string.explanation)));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the self-posting timer keeps running and writing to this screen's views
        // after the screen is gone.
        timerHandler.removeCallbacks(timerRunnable);
    }
}
