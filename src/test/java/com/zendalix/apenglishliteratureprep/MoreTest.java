/*
 * Robolectric tests of the More screen and the help pages: each help entry opens a WebViewActivity
 * that loads a copy of a bundled HTML file, and Erase data either restores the bundled database
 * after a confirmation or says there is nothing to erase.
 */
package com.zendalix.apenglishliteratureprep;

import static com.zendalix.apenglishliteratureprep.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zendalix.apenglishliteratureprep.activities.ChapterDetailActivity;
import com.zendalix.apenglishliteratureprep.activities.HomeActivity;
import com.zendalix.apenglishliteratureprep.activities.WebViewActivity;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.utilities.Functions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * Opens the page that the tap started and checks its title and the copied file it loads.
     */
    private static void assertPageOpens(HomeActivity home, String title, String fileName) {
        Intent intent = nextStarted(home);
        // Building the page from the intent the tap started means it reads exactly the extras
        // HomeActivity put there.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        File file = new File(home.getExternalFilesDir(null), fileName);
        assertTrue(file.length() > 0);
        assertEquals("file://" + file.getPath(), shadowOf((WebView) page.findViewById(R.id.wvMain)).getLastLoadedUrl());
        tap(page.findViewById(R.id.ivBack));
        // The back arrow must close the page rather than leave it open behind home.
        assertTrue(page.isFinishing());
    }

    @Test
    public void helpPagesOpenWithTheirTitles() {
        HomeActivity home = startHome();
        openMenu(home, MORE);
        tap(home.findViewById(R.id.tvHowToUseThisApp));
        assertPageOpens(home, "How to use this app", "Preface.html");
        tap(home.findViewById(R.id.tvAuthor));
        assertPageOpens(home, "Author", "Authors.html");
        openMenu(home, PRACTICE_TESTS);
        // Practice Tests shows the info icon, which opens the test-mode help page.
        tap(HomeActivity.ivInfo);
        assertPageOpens(home, "Practice Test Modes", "Exam_Help.html");
    }

    @Test
    public void eraseDataPutsTheBundledDatabaseBack() {
        HomeActivity home = startHome();
        // A bookmark and a finished quiz give one saved score and one bookmark, so the erase has
        // something to undo.
        ChapterDetailActivity quiz = startQuiz(home, questions(home, 1, "GroupNo"), "Chapter Quiz", "adapter");
        tap(quiz.findViewById(R.id.tvBookmark));
        tap(quiz.findViewById(R.id.tvNext));
        tap(quiz.findViewById(R.id.tvNext));
        DBAssetsHelper db = new DBAssetsHelper(home);
        assertEquals(1, db.getExamScores().size());

        openMenu(home, MORE);
        tap(home.findViewById(R.id.tvEraseData));
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.erase_warning_msg), shadowOf(warning).getMessage().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pending work is run before checking, so the checks see the state after the erase
        // completes.
        idle();
        assertEquals(0, db.getExamScores().size());
        assertEquals(0, db.getBookMarkQuestion(500).size());
        // The haveAnyEntry preference must be reset too, reading false just as when it was never
        // set.
        assertFalse(Functions.getBooleanPrefData("haveAnyEntry", home));
    }

    @Test
    public void eraseDataWithNothingSavedSaysSo() {
        HomeActivity home = startHome();
        openMenu(home, MORE);
        // With nothing saved, the same tap shows the no_data message instead of the warning.
        tap(home.findViewById(R.id.tvEraseData));
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.no_data), shadowOf(message).getMessage().toString());
    }
}
