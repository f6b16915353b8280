/*
 * Copies bundled files into the app's external files folder when they are absent. It then shows
 * the chapter list in flContainer on first creation only; after recreation the fragment manager
 * restores the previous fragment itself. The header views are looked up once per onCreate and
 * published through static fields. The menu button opens a list dialog, and the tapped index
 * chooses the fragment that replaces the current one.
 */
package com.zendalix.apenglishliteratureprep.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zendalix.apenglishliteratureprep.R;
import com.zendalix.apenglishliteratureprep.fragments.ChaptersFragment;
import com.zendalix.apenglishliteratureprep.fragments.IntroductionFragment;
import com.zendalix.apenglishliteratureprep.fragments.MoreFragment;
import com.zendalix.apenglishliteratureprep.fragments.PracticeTestScoresFragment;
import com.zendalix.apenglishliteratureprep.fragments.PracticeTestsFragment;
import com.zendalix.apenglishliteratureprep.utilities.Functions;

import java.io.File;
import java.util.Objects;

/**
 * Hosts the screens under one shared header, whose views the fragments reach through the static
 * fields. The menu button switches between them; Introduction goes on the back stack.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Overwritten by each onCreate, so they refer to the newest HomeActivity's header.
     */
    public static ImageView ivMenu;
    public static ImageView ivBack;
    public static TextView tvTitle;
    public static ImageView ivInfo;
    public static ImageView ivEye;
    public static ImageView ivStopWatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ivMenu = findViewById(R.id.ivMenu);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivInfo = findViewById(R.id.ivInfo);
        ivEye = findViewById(R.id.ivEye);
        ivStopWatch = findViewById(R.id.ivStopWatch);
        // Runs synchronously here, before the first fragment is even committed.
        copyAssets();
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
        if (savedInstanceState == null) {
            showFragment(new ChaptersFragment(), false);
        }
    }

    /**
     * The app reads its database and pages from getExternalFilesDir(null); the bundled copies go
     * there once, so the user's scores and bookmarks are kept.
     */
    private void copyAssets() {
        // Pairs of {asset path, file name in the external files folder}; only the database comes
        // from a subfolder.
        String[][] assets = {{"database/db.sqlite", "db.sqlite"}, {"Preface.html", "Preface.html"},
                {"Authors.html", "Authors.html"}, {"Exam_Help.html", "Exam_Help.html"}};
        // getExternalFilesDir returns null when shared storage isn't available, and requireNonNull
        // then throws at startup.
        File folder = Objects.requireNonNull(getExternalFilesDir(null));
        for (String[] asset : assets) {
            // Only existence is checked, so a file already there is never replaced by the bundled
            // copy, even if the bundle changes.
            if (!new File(folder, asset[1]).exists()) {
                Functions.replaceDatabaseAssets(this, asset[0], asset[1]);
            }
        }
    }

    private void showMenu() {
        // which is the tapped row of R.array.menu_items, so the cases must follow that array's
        // order; an index past 4 does nothing.
        new AlertDialog.Builder(this).setItems(R.array.menu_items, (dialog, which) -> {
            switch (which) {
                case 0:
                    showFragment(new IntroductionFragment(), true);
                    break;
                case 1:
                    showFragment(new ChaptersFragment(), false);
                    break;
                case 2:
                    showFragment(new PracticeTestsFragment(), false);
                    break;
                case 3:
                    showFragment(new PracticeTestScoresFragment(), false);
                    break;
                case 4:
                    showFragment(new MoreFragment(), false);
                    break;
            }
        }).show();
    }

    /**
     * replace drops whatever fragment is in flContainer; with addToBackStack, Back undoes that
     * replacement instead.
     */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContainer, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
