/*
 * Robolectric tests of start-up and home navigation: the splash's delayed hand-off, the chapter
 * list built from the bundled data, scores surviving a second start, and the menu and back arrow.
 * Each test drives real activities through the TestSupport helpers, taps and the simulated clock,
 * then checks views, started intents and the database. HomeActivity's title and icons are read
 * through its static fields.
 */
package com.zendalix.apenglishliteratureprep;

import static com.zendalix.apenglishliteratureprep.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendalix.apenglishliteratureprep.activities.ChapterDetailActivity;
import com.zendalix.apenglishliteratureprep.activities.HomeActivity;
import com.zendalix.apenglishliteratureprep.activities.SplashScreenActivity;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.fragments.ChaptersFragment;
import com.zendalix.apenglishliteratureprep.fragments.IntroductionFragment;
import com.zendalix.apenglishliteratureprep.fragments.MoreFragment;
import com.zendalix.apenglishliteratureprep.fragments.PracticeTestScoresFragment;
import com.zendalix.apenglishliteratureprep.fragments.PracticeTestsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensHomeAfterTwoSeconds() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TestSupport.idle();
        // Running pending work without moving the clock must not start anything, so the hand-off
        // waits for the delay rather than happening at once.
        assertNull(nextStarted(splash));
        waitSeconds(2);
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Once home has been taken, no further start is queued, so home is launched only once.
        assertNull(nextStarted(splash));
    }

    @Test
    public void splashInTheBackgroundOpensNothing() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Pausing before the delay ends and then waiting 3 seconds, past the 2-second delay,
        // checks that a splash no longer in front launches nothing.
        splash.pause();
        waitSeconds(3);
        assertNull(nextStarted(splash.get()));
    }

    @Test
    public void chaptersListsEveryChapterWithItsPassagesAndRange() {
        HomeActivity home = startHome();
        assertTrue(currentFragment(home) instanceof ChaptersFragment);
        assertEquals("Chapters", HomeActivity.tvTitle.getText().toString());
        RecyclerView rvChapters = laidOut(home.findViewById(R.id.rvChapters));
        // 8 chapter headers and the 10 sample passages
        assertEquals(18, rvChapters.getAdapter().getItemCount());
        // Headers read as number, name and question range; chapter 1's two passages follow at
        // positions 1 and 2, which puts chapter 2's header at position 3.
        assertEquals("1. Poetry: Sound and Meter (1-67)", ((TextView) rvChapters.getChildAt(0)).getText().toString());
        assertEquals("A river at evening", ((TextView) rvChapters.getChildAt(1)).getText().toString());
        assertEquals("A sonnet's turn", ((TextView) rvChapters.getChildAt(2)).getText().toString());
        assertEquals("2. Poetry: Imagery and Figures (68-131)", ((TextView) rvChapters.getChildAt(3)).getText().toString());
    }

    @Test
    public void laterStartsKeepTheUsersScores() {
        HomeActivity home = startHome();
        // Group 1 has two questions, so the first tap moves to question 2 and the second finishes
        // the quiz, saving one score.
        ChapterDetailActivity quiz = startQuiz(home, questions(home, 1, "GroupNo"), "Chapter Quiz", "adapter");
        tap(quiz.findViewById(R.id.tvNext));
        tap(quiz.findViewById(R.id.tvNext));
        // Starting home again must keep the database the user wrote to rather than replace it with
        // the bundled copy.
        HomeActivity again = startHome();
        assertEquals(1, new DBAssetsHelper(again).getExamScores().size());
    }

    @Test
    public void menuOpensEveryScreenWithItsTitle() {
        // Each menu entry must show its fragment and title; the practice-tests screen is also
        // checked for the info icon, and the tour ends back on Chapters.
        HomeActivity home = startHome();
        assertTrue(openMenu(home, INTRODUCTION) instanceof IntroductionFragment);
        assertEquals("Introduction", HomeActivity.tvTitle.getText().toString());
        assertTrue(openMenu(home, PRACTICE_TESTS) instanceof PracticeTestsFragment);
        assertEquals("Practice Tests: Study Quiz", HomeActivity.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, HomeActivity.ivInfo.getVisibility());
        assertTrue(openMenu(home, SCORES) instanceof PracticeTestScoresFragment);
        assertEquals("Scores", HomeActivity.tvTitle.getText().toString());
        assertTrue(openMenu(home, MORE) instanceof MoreFragment);
        assertEquals("More", HomeActivity.tvTitle.getText().toString());
        assertTrue(openMenu(home, CHAPTERS) instanceof ChaptersFragment);
        assertEquals("Chapters", HomeActivity.tvTitle.getText().toString());
    }

    @Test
    public void introductionBackArrowReturnsToTheScreenBefore() {
        // Introduction opened from More swaps the menu icon for a back arrow; tapping it must
        // return to More and bring the menu icon back.
        HomeActivity home = startHome();
        openMenu(home, MORE);
        openMenu(home, INTRODUCTION);
        assertEquals(View.VISIBLE, HomeActivity.ivBack.getVisibility());
        assertEquals(View.GONE, HomeActivity.ivMenu.getVisibility());
        tap(HomeActivity.ivBack);
        assertTrue(currentFragment(home) instanceof MoreFragment);
        assertEquals("More", HomeActivity.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, HomeActivity.ivMenu.getVisibility());
    }
}
