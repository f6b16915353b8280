/*
 * Robolectric tests of the Scores list and the score detail screen: quizzes are finished through
 * the real quiz screen, then the list's order and texts, the detail's counts, times and answer
 * rows, swipe-to-delete and the empty state are checked.
 */
package com.zendalix.apenglishliteratureprep;

import static com.zendalix.apenglishliteratureprep.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zendalix.apenglishliteratureprep.activities.ChapterDetailActivity;
import com.zendalix.apenglishliteratureprep.activities.HomeActivity;
import com.zendalix.apenglishliteratureprep.activities.ScoreDetailActivity;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.models.ExamScoresModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    /**
     * Answers the first question of the passage with option A, leaves the rest and finishes after
     * the given time.
     */
    private static void finishQuiz(HomeActivity home, int groupNo, String type, int seconds) {
        // Tapping Next until the screen is finishing works for any question count, since the last
        // tap is Finish.
        ChapterDetailActivity quiz = startQuiz(home, questions(home, groupNo, "GroupNo"), type, "adapter");
        chooseOption(quiz, 0);
        // All of the wait counts towards the quiz's total time, as the 125-second case below
        // shows.
        waitSeconds(seconds);
        while (!quiz.isFinishing()) {
            tap(quiz.findViewById(R.id.tvNext));
        }
    }

    private static RecyclerView scoreList(HomeActivity home) {
        // Opening Scores through the menu each time makes the list reflect the latest saved
        // scores.
        openMenu(home, SCORES);
        return laidOut(home.findViewById(R.id.rvPracticeTestScore));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void scoresListsSavedScoresNewestFirstAndOpensOne() {
        HomeActivity home = startHome();
        finishQuiz(home, 1, "First quiz", 1);
        finishQuiz(home, 3, "Second quiz", 1);
        RecyclerView list = scoreList(home);
        assertEquals(View.GONE, home.findViewById(R.id.tvNoScore).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: the second quiz is at row 0; option A is wrong on group 3's first
        // question, giving 0 of 2, and right on group 1's, giving 1 of 2.
        assertEquals("Second quiz", text(list.getChildAt(0), R.id.tvExamType));
        assertEquals("0 / 2 correct", text(list.getChildAt(0), R.id.tvScore));
        assertEquals("First quiz", text(list.getChildAt(1), R.id.tvExamType));
        assertEquals("1 / 2 correct", text(list.getChildAt(1), R.id.tvScore));

        // Tapping a row opens the detail screen with that row's score as the extra.
        tap(list.getChildAt(1));
        Intent detail = nextStarted(home);
        assertEquals(ScoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("First quiz", ((ExamScoresModel) detail.getSerializableExtra("score")).getsExamType());
    }

    @Test
    public void scoreDetailShowsCountsTimesAndEachAnswerWithItsExplanation() {
        HomeActivity home = startHome();
        finishQuiz(home, 1, "Chapter Quiz", 125);
        ExamScoresModel score = new DBAssetsHelper(home).getCurrentExamScore().get(0);
        // The detail screen is built from the saved score, as the list would pass it.
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class,
                new Intent(home, ScoreDetailActivity.class).putExtra("score", score)).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("Chapter Quiz", text(root, R.id.tvTitle));
        assertEquals("1", text(root, R.id.tvCorrectValue));
        assertEquals("0", text(root, R.id.tvIncorrectValue));
        assertEquals("1", text(root, R.id.tvUnanswered));
        // 125 seconds over 2 questions gives a total of 2 min 5 sec and an average of 125 / 2 = 62
        // rounded down, shown as 1 min 2 sec.
        assertEquals("2 min 5 sec", text(root, R.id.tvTotalTime));
        assertEquals("1 min 2 sec", text(root, R.id.tvAvgTime));

        RecyclerView answers = laidOut(detail.findViewById(R.id.rvAnswer));
        // Each row gives the question number, the chosen letter or Unanswered, and the correct
        // letter.
        assertEquals("1. Your answer: A, correct answer: A", text(answers.getChildAt(0), R.id.tvAnswerRow));
        assertEquals("2. Your answer: Unanswered, correct answer: B", text(answers.getChildAt(1), R.id.tvAnswerRow));
        // Tapping a row loads that question's explanation into wvAnswer.
        tap(answers.getChildAt(1));
        WebView wvAnswer = detail.findViewById(R.id.wvAnswer);
        assertTrue(shadowOf(wvAnswer).getLastLoadDataWithBaseURL().data.contains("<b>slow the line</b>"));

        tap(detail.findViewById(R.id.ivBack));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void swipingAScoreLeftDeletesIt() throws Exception {
        HomeActivity home = startHome();
        finishQuiz(home, 1, "First quiz", 1);
        finishQuiz(home, 3, "Second quiz", 1);
        RecyclerView list = scoreList(home);
        // the swipe callback that the Scores screen attached first
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // attachToRecyclerView adds the helper as an item decoration, which is why decoration 0
        // can be cast.
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0));
        // Row 0 is the newest score, so swiping it left must remove Second quiz from both the
        // adapter and the database.
        swipe.onSwiped(list.getChildViewHolder(list.getChildAt(0)), ItemTouchHelper.LEFT);

        assertEquals(1, list.getAdapter().getItemCount());
        ArrayList<ExamScoresModel> saved = new DBAssetsHelper(home).getExamScores();
        assertEquals(1, saved.size());
        assertEquals("First quiz", saved.get(0).getsExamType());
    }

    @Test
    public void noSavedScoreShowsTheNoScoreText() {
        HomeActivity home = startHome();
        scoreList(home);
        // With nothing saved, the no-score text replaces the list.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvNoScore).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rvPracticeTestScore).getVisibility());
    }
}
