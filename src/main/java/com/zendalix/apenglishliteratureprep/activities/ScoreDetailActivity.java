/*
 * Reads the ExamScoresModel from the Intent and writes its counts into the summary fields, with
 * its times split into minutes and seconds. Its saved answer string becomes rows through
 * readAnswers and the inner adapter. Each row's tap listener parses the row's pId, asks the
 * database helper for that question again, and loads its sAnswer HTML into the WebView on this
 * screen.
 */
package com.zendalix.apenglishliteratureprep.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendalix.apenglishliteratureprep.R;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.models.ExamScoresModel;
import com.zendalix.apenglishliteratureprep.models.QuestionsModel;

import java.util.ArrayList;

/**
 * Shows the "score" extra: its counts, times and every answer as the quiz saved it; tapping an
 * answer shows that question's explanation below the list.
 */
public class ScoreDetailActivity extends AppCompatActivity {

    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivInfo)
    ImageView ivInfo;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.ivStopWatch)
    ImageView ivStopWatch;
    @BindView(R.id.clHeaderMain)
    ConstraintLayout clHeaderMain;
    @BindView(R.id.tvCorrectValue)
    TextView tvCorrectValue;
    @BindView(R.id.clCorrect)
    ConstraintLayout clCorrect;
    @BindView(R.id.tvIncorrectValue)
    TextView tvIncorrectValue;
    @BindView(R.id.clIncorrect)
    ConstraintLayout clIncorrect;
    @BindView(R.id.tvUnanswered)
    TextView tvUnanswered;
    @BindView(R.id.clUnanswered)
    ConstraintLayout clUnanswered;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.clTotalTime)
    ConstraintLayout clTotalTime;
    @BindView(R.id.tvAvgTime)
    TextView tvAvgTime;
    @BindView(R.id.clAvgTime)
    ConstraintLayout clAvgTime;
    @BindView(R.id.clTotAvgTime)
    ConstraintLayout clTotAvgTime;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.rvAnswer)
    RecyclerView rvAnswer;
    @BindView(R.id.wvAnswer)
    WebView wvAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The "score" extra must be present; a null score fails at the first getter below.
        ExamScoresModel score = (ExamScoresModel) getIntent().getSerializableExtra("score");
        ivMenu.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(score.getsExamType());
        tvCorrectValue.setText(String.valueOf(score.getsCorrect()));
        tvIncorrectValue.setText(String.valueOf(score.getsIncorrect()));
        tvUnanswered.setText(String.valueOf(score.getsUnanswerd()));
        // Seconds are split into minutes and seconds: a total of 125 gives 2 and 5.
        tvTotalTime.setText(getString(R.string.minutes_seconds, score.getsTotalTime() / 60, score.getsTotalTime() % 60));
        tvAvgTime.setText(getString(R.string.minutes_seconds, score.getsAvgTime() / 60, score.getsAvgTime() % 60));
        rvAnswer.setLayoutManager(new LinearLayoutManager(this));
        rvAnswer.setAdapter(new AnswerAdapter(readAnswers(score.getsCorrectAnswer())));
    }

    /**
     * Reads back the quiz's "pId:chosen:correct;" entries as {pId, chosen, correct}.
     */
    static ArrayList<String[]> readAnswers(String savedAnswers) {
        ArrayList<String[]> answers = new ArrayList<>();
        // split drops trailing empty pieces, and the isEmpty check skips blank ones between
        // separators. The -1 limit keeps empty fields, so "14::D" becomes {"14", "", "D"} with
        // three elements, as onBindViewHolder expects. A null string throws here.
        for (String entry : savedAnswers.split(";")) {
            if (!entry.isEmpty()) {
                answers.add(entry.split(":", -1));
            }
        }
        return answers;
    }

    private void showExplanation(int pId) {
        // Only the first question returned is used; if none comes back, the WebView keeps what it
        // showed.
        ArrayList<QuestionsModel> questions = new DBAssetsHelper(this).getQuestions(pId, "pId");
        if (!questions.isEmpty()) {
            // The HTML is given inline with no base URL, so relative links in it have nothing to
            // resolve against.
            wvAnswer.loadDataWithBaseURL(null, questions.get(0).getsAnswer(), "text/html", "UTF-8", null);
        }
    }

    @OnClick(R.id.ivBack)
    public void goBack() {
        finish();
    }

    /**
     * Rows map one to one onto the parsed entries, which nothing here changes after construction.
     */
    private class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {

        private final ArrayList<String[]> answers;

        AnswerAdapter(ArrayList<String[]> answers) {
            this.answers = answers;
        }

        @NonNull
        @Override
        public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row takes its layout params from parent but isn't attached here; RecyclerView
            // attaches it, hence false.
            return new AnswerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_answer, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AnswerViewHolder holder, int position) {
            final String[] answer = answers.get(position);
            // An empty choice field, written for skipped questions, shows the unanswered label
            // instead.
            String chosen = answer[1].isEmpty() ? getString(R.string.unanswered) : answer[1];
            // Rows are numbered from 1 in saved order; {"13", "C", "A"} at position 1 fills the
            // label with 2, C and A.
            holder.tvAnswerRow.setText(getString(R.string.answer_row, position + 1, chosen, answer[2]));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first field must be numeric text, or parseInt throws
                    // NumberFormatException.
                    showExplanation(Integer.parseInt(answer[0]));
                }
            });
        }

        @Override
        public int getItemCount() {
            return answers.size();
        }

        class AnswerViewHolder extends RecyclerView.ViewHolder {
            TextView tvAnswerRow;

            AnswerViewHolder(View itemView) {
                super(itemView);
                tvAnswerRow = itemView.findViewById(R.id.tvAnswerRow);
            }
        }
    }
}
