/*
 * Robolectric tests of the quiz screen, reached from the chapter list or started directly: which
 * questions each row opens, the purchase gate, right or wrong feedback, bookmarks, explanations
 * and the saved score, plus the timed mode, where only the last choice counts. Scores are checked
 * both in the ScoreDetailActivity intent and in the database.
 */
package com.zendalix.apenglishliteratureprep;

import static com.zendalix.apenglishliteratureprep.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendalix.apenglishliteratureprep.activities.ChapterDetailActivity;
import com.zendalix.apenglishliteratureprep.activities.HomeActivity;
import com.zendalix.apenglishliteratureprep.activities.ScoreDetailActivity;
import com.zendalix.apenglishliteratureprep.activities.WebViewActivity;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.models.ExamScoresModel;
import com.zendalix.apenglishliteratureprep.models.QuestionsModel;
import com.zendalix.apenglishliteratureprep.utilities.Functions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Looked up again before each tap, so taps use the rows of the current layout.
     */
    private static RecyclerView chapterList(HomeActivity home) {
        return laidOut(home.findViewById(R.id.rvChapters));
    }

    private static String text(ChapterDetailActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void freeChapterOpensItsPassageOrAllItsQuestions() {
        HomeActivity home = startHome();
        // Row 1 is chapter 1's first passage; it opens only that passage's two questions.
        tap(chapterList(home).getChildAt(1));
        Intent passage = nextStarted(home);
        assertEquals(ChapterDetailActivity.class.getName(), passage.getComponent().getClassName());
        assertEquals(2, ((ArrayList<QuestionsModel>) passage.getSerializableExtra("questions")).size());
        assertEquals("Chapter Quiz: 1. Poetry: Sound and Meter, Passage 1", passage.getStringExtra("type"));
        assertEquals("adapter", passage.getStringExtra("from"));

        // Row 0 is the chapter header; it opens the questions of all its passages, four in the
        // sample.
        tap(chapterList(home).getChildAt(0));
        Intent chapter = nextStarted(home);
        assertEquals(4, ((ArrayList<QuestionsModel>) chapter.getSerializableExtra("questions")).size());
        assertEquals("Chapter Quiz: 1. Poetry: Sound and Meter, All Passages", chapter.getStringExtra("type"));
    }

    @Test
    public void otherChaptersOpenOnlyAfterThePurchase() {
        HomeActivity home = startHome();
        // Rows 3 and 4 are chapter 2's header and first passage; neither opens while the app is
        // not purchased.
        tap(chapterList(home).getChildAt(3));
        tap(chapterList(home).getChildAt(4));
        assertNull(nextStarted(home));

        // The preference is set without restarting home, so the purchase check happens at tap
        // time.
        Functions.setBooleanPrefData("isPurchased", true, home);
        tap(chapterList(home).getChildAt(4));
        assertEquals("Chapter Quiz: 2. Poetry: Imagery and Figures, Passage 1", nextStarted(home).getStringExtra("type"));
    }

    @Test
    public void chapterQuizTellsRightOrWrongTogglesTheBookmarkExplainsAndSavesTheScore() {
        HomeActivity home = startHome();
        ChapterDetailActivity quiz = startQuiz(home, questions(home, 1, "GroupNo"), "Chapter Quiz: sample", "adapter");
        // The screen title is "Quiz" whatever type is passed.
        assertEquals("Quiz", text(quiz, R.id.tvTitle));
        assertEquals("Question 1 of 2", text(quiz, R.id.tvQuestionNo));
        RadioGroup options = quiz.findViewById(R.id.rgOptions);
        assertEquals(4, options.getChildCount());
        assertEquals("A. Personification", ((RadioButton) options.getChildAt(0)).getText().toString());
        // In a chapter quiz the result line stays hidden until an option is chosen.
        assertEquals(View.GONE, quiz.findViewById(R.id.tvResult).getVisibility());

        chooseOption(quiz, 0);
        assertEquals("Correct!", text(quiz, R.id.tvResult));
        // Each tap flips both the label and the stored bookmark, and the database is checked after
        // each.
        tap(quiz.findViewById(R.id.tvBookmark));
        assertEquals("Remove bookmark", text(quiz, R.id.tvBookmark));
        assertEquals(1, new DBAssetsHelper(home).getBookMarkQuestion(500).get(0).getpId());
        tap(quiz.findViewById(R.id.tvBookmark));
        assertEquals("Bookmark", text(quiz, R.id.tvBookmark));
        assertEquals(0, new DBAssetsHelper(home).getBookMarkQuestion(500).size());

        tap(quiz.findViewById(R.id.tvExplanation));
        Intent explanation = nextStarted(quiz);
        assertEquals("Explanation", explanation.getStringExtra("title"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, explanation).setup().get();
        WebView wvMain = page.findViewById(R.id.wvMain);
        // The explanation arrives as HTML text loaded with loadDataWithBaseURL, not as a URL.
        assertTrue(shadowOf(wvMain).getLastLoadDataWithBaseURL().data.contains("<b>personification</b>"));
        // #, % and a non-ASCII letter could be misread if the text were loaded as a data: URL, so
        // this checks that the text reaches the WebView unchanged.
        String marks = "<p>Line #3 repeats 50% of its sounds, as in caf\u00e9.</p>";
        page = Robolectric.buildActivity(WebViewActivity.class, explanation.putExtra("url", marks)).setup().get();
        assertEquals(marks, shadowOf((WebView) page.findViewById(R.id.wvMain)).getLastLoadDataWithBaseURL().data);

        tap(quiz.findViewById(R.id.tvNext));
        assertEquals("Question 2 of 2", text(quiz, R.id.tvQuestionNo));
        // On the last question Next is relabelled Finish.
        assertEquals("Finish", text(quiz, R.id.tvNext));
        chooseOption(quiz, 0);
        // With A chosen and B correct, the wrong-answer message names the right letter.
        assertEquals("Incorrect. The correct answer is B.", text(quiz, R.id.tvResult));

        tap(quiz.findViewById(R.id.tvNext));
        // Finish closes the quiz and opens the score screen with one right and one wrong answer
        // out of two.
        assertTrue(quiz.isFinishing());
        Intent scoreScreen = nextStarted(quiz);
        assertEquals(ScoreDetailActivity.class.getName(), scoreScreen.getComponent().getClassName());
        ExamScoresModel score = (ExamScoresModel) scoreScreen.getSerializableExtra("score");
        assertEquals(1, score.getsCorrect());
        assertEquals(1, score.getsIncorrect());
        assertEquals(0, score.getsUnanswerd());
        assertEquals(2, score.getsNoOfQuestions());
        assertEquals("Chapter Quiz: sample", score.getsExamType());
        assertEquals(1, new DBAssetsHelper(home).getExamScores().size());
    }

    @Test
    public void timedExamCountsTheLastChoiceAndLeavesOutUnansweredQuestions() {
        HomeActivity home = startHome();
        // CaseID 1 takes chapter 1's four questions rather than a single passage.
        ChapterDetailActivity quiz = startQuiz(home, questions(home, 1, "CaseID"), "Timed Exam", "fragment");
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.ivStopWatch).getVisibility());
        waitSeconds(65);
        // 65 seconds read as 01:05; only the prefix is checked.
        assertTrue(text(quiz, R.id.tvTimer).startsWith("01:0"));

        chooseOption(quiz, 1);
        chooseOption(quiz, 0);
        // Picking B then A leaves A as the answer, and timed mode shows no right or wrong.
        assertEquals(View.GONE, quiz.findViewById(R.id.tvResult).getVisibility());
        tap(quiz.findViewById(R.id.tvNext));
        chooseOption(quiz, 0);
        tap(quiz.findViewById(R.id.tvPrevious));
        assertEquals("Question 1 of 4", text(quiz, R.id.tvQuestionNo));
        // Going back keeps question 1's choice checked.
        assertTrue(((RadioButton) ((RadioGroup) quiz.findViewById(R.id.rgOptions)).getChildAt(0)).isChecked());
        // From question 2, three taps reach question 4 and the fourth finishes, leaving questions
        // 3 and 4 unanswered.
        for (int i = 0; i < 4; i++) {
            tap(quiz.findViewById(R.id.tvNext));
        }

        ExamScoresModel score = new DBAssetsHelper(home).getCurrentExamScore().get(0);
        assertEquals(1, score.getsCorrect());
        assertEquals(1, score.getsIncorrect());
        assertEquals(2, score.getsUnanswerd());
        // Each question is recorded as number, chosen letter (empty if unanswered) and correct
        // letter, ended by a semicolon.
        assertEquals("1:A:A;2:A:B;3::C;4::A;", score.getsCorrectAnswer());
        assertEquals(65, score.getsTotalTime());
        // The average is total time over questions, rounded down: 65 / 4 = 16.25 gives 16.
        assertEquals(16, score.getsAvgTime());
    }
}
