package com.dravenex.drumpadsguru.tutorials;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tutorial.TutorialBasicFragment;

/**
 * Hosts the current version's basic tutorials page for the older main menu.
 */
public class TutorialsBasicListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation. After recreation the fragment manager restores the
        // page, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, TutorialBasicFragment.newInstance()).commit();
        }
    }
}
