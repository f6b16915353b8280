/*
 * Robolectric tests of the Practice Tests screen: choosing how many questions, the Study Quiz,
 * Timed Exam and Bookmarked modes, and the purchase gate. Each test sets the isPurchased
 * preference, uses the number sheet and the start button, and checks either the toast or the
 * ChapterDetailActivity intent with its questions, type, title and from extras.
 */
package com.zendalix.apenglishliteratureprep;

import static com.zendalix.apenglishliteratureprep.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zendalix.apenglishliteratureprep.activities.ChapterDetailActivity;
import com.zendalix.apenglishliteratureprep.activities.HomeActivity;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.models.QuestionsModel;
import com.zendalix.apenglishliteratureprep.utilities.Functions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PracticeTestsTest {

    private HomeActivity openPracticeTests(boolean purchased) {
        HomeActivity home = startHome();
        // Set before the menu opens the screen, so every later tap sees the chosen purchase state.
        Functions.setBooleanPrefData("isPurchased", purchased, home);
        openMenu(home, PRACTICE_TESTS);
        return home;
    }

    private static void selectNumber(HomeActivity home, int entryId) {
        tap(home.findViewById(R.id.cvSelectQuestion));
        // The number choices live in a dialog, so the latest dialog is searched for the entry.
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(entryId));
    }

    private static String selected(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.tvSelectedQuestions)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<QuestionsModel> questionsOf(Intent quiz) {
        assertEquals(ChapterDetailActivity.class.getName(), quiz.getComponent().getClassName());
        // Extras come back as Serializable, hence the unchecked cast back to the list type.
        return (ArrayList<QuestionsModel>) quiz.getSerializableExtra("questions");
    }

    @Test
    public void studyQuizNeedsANumberThenDrawsQuestionsFromEveryPassage() {
        HomeActivity home = openPracticeTests(true);
        tap(home.findViewById(R.id.tvStartTest));
        assertEquals("Please select # of questions.", ShadowToast.getTextOfLatestToast());
        // Starting without a number shows a toast and starts nothing.
        assertNull(nextStarted(home));

        selectNumber(home, R.id.tvNo25);
        assertEquals("25", selected(home));
        tap(home.findViewById(R.id.tvStartTest));
        Intent quiz = nextStarted(home);
        // one question from each of the 10 sample passages
        assertEquals(10, questionsOf(quiz).size());
        assertEquals("Study Quiz", quiz.getStringExtra("type"));
        assertEquals("Practice Tests: Study Quiz", quiz.getStringExtra("title"));
        // Study Quiz sends from "other", while the timed exam below sends "fragment".
        assertEquals("other", quiz.getStringExtra("from"));
    }

    @Test
    public void timedExamStartsWithFiftyFiveSelected() {
        // The Timed Exam tab picks 55 itself and renames the title, so this test starts without
        // using the sheet.
        HomeActivity home = openPracticeTests(true);
        tap(home.findViewById(R.id.tvTimedExam));
        assertEquals("55", selected(home));
        assertEquals("Practice Tests: Timed Exam", HomeActivity.tvTitle.getText().toString());
        tap(home.findViewById(R.id.tvStartTest));
        Intent quiz = nextStarted(home);
        assertEquals(10, questionsOf(quiz).size());
        assertEquals("Timed Exam", quiz.getStringExtra("type"));
        assertEquals("fragment", quiz.getStringExtra("from"));
    }

    @Test
    public void bookmarkedQuizTakesOnlyBookmarkedQuestions() {
        HomeActivity home = openPracticeTests(true);
        tap(home.findViewById(R.id.tvBookMarked));
        selectNumber(home, R.id.tvNoAll);
        assertEquals("All", selected(home));
        tap(home.findViewById(R.id.tvStartTest));
        // With nothing bookmarked, the All choice gives this toast and no quiz.
        assertEquals("No questions are bookmarked yet.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(home));

        // Marking question 3 directly in the database and tapping start again must produce a
        // one-question quiz holding just that question.
        new DBAssetsHelper(home).updateBookmark(3, 1, home);
        tap(home.findViewById(R.id.tvStartTest));
        Intent quiz = nextStarted(home);
        assertEquals(1, questionsOf(quiz).size());
        assertEquals(3, questionsOf(quiz).get(0).getpId());
        assertEquals("Bookmarked", quiz.getStringExtra("type"));
    }

    @Test
    public void withoutThePurchaseNoPracticeTestStarts() {
        HomeActivity home = openPracticeTests(false);
        selectNumber(home, R.id.tvNo50);
        tap(home.findViewById(R.id.tvStartTest));
        // Waiting a second lets any delayed start run, so a null here means nothing was started at
        // all.
        waitSeconds(1);
        assertNull(nextStarted(home));
    }
}
