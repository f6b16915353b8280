/*
 * Runs the app's screens under Robolectric and drives them through their own views, as a user
 * would. startHome builds and starts the home screen, and openMenu taps its menu icon, picks an
 * entry from the dialog that appears and returns the fragment now in the container. startQuiz
 * builds the quiz screen straight from an Intent. Each helper that starts or taps something then
 * drains the paused main looper, so posted work has run before a test checks anything.
 */
package com.zendalix.apenglishliteratureprep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zendalix.apenglishliteratureprep.activities.ChapterDetailActivity;
import com.zendalix.apenglishliteratureprep.activities.HomeActivity;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.models.QuestionsModel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Drives the app as a user would: starts the home screen, picks menu entries, taps views.
 */
final class TestSupport {

    /**
     * Positions of the entries in the home menu dialog, passed to openMenu as the item to click.
     */
    static final int INTRODUCTION = 0, CHAPTERS = 1, PRACTICE_TESTS = 2, SCORES = 3, MORE = 4;

    private TestSupport() {
    }

    static void idle() {
        // Runs only the tasks already due on the main looper, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitSeconds(int seconds) {
        // Moves the looper clock forward, so delayed tasks due within that span also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Taps the view and lets the main looper run, which also re-arms ButterKnife's debouncing.
     */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Lays the list out tall enough that every row has its view.
     */
    static RecyclerView laidOut(RecyclerView list) {
        // A measure spec of 0 is UNSPECIFIED, so the list sizes itself freely before being given
        // fixed 1000 by 4000 bounds.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    static void chooseOption(Activity quiz, int index) {
        tap(((RadioGroup) quiz.findViewById(R.id.rgOptions)).getChildAt(index));
    }

    static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    static Fragment openMenu(HomeActivity home, int entry) {
        tap(home.findViewById(R.id.ivMenu));
        // The latest dialog is the one the menu tap just showed.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(entry);
        idle();
        return currentFragment(home);
    }

    static Fragment currentFragment(FragmentActivity activity) {
        // Returns null if no fragment is in the container yet.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static ArrayList<QuestionsModel> questions(Activity from, int id, String column) {
        return new DBAssetsHelper(from).getQuestions(id, column);
    }

    /**
     * Starts the quiz screen with the extras that the chapter list and Practice Tests pass.
     */
    static ChapterDetailActivity startQuiz(Activity from, ArrayList<QuestionsModel> questions, String type, String mode) {
        Intent intent = new Intent(from, ChapterDetailActivity.class).putExtra("questions", questions)
                .putExtra("title", "Quiz").putExtra("type", type).putExtra("from", mode);
        ChapterDetailActivity quiz = Robolectric.buildActivity(ChapterDetailActivity.class, intent).setup().get();
        idle();
        return quiz;
    }
}
