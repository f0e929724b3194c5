/*
 * Shows the app's main menu as a list of seven rows, each an icon with a title, built by
 * ImageTitleAdapter in onCreate. The position of a tapped row decides which screen starts next, or
 * whether the store listing opens. The other public methods take a View and open MainActivity,
 * social pages or an email chooser. The system Back key also returns to MainActivity, but clears
 * the task first.
 */
package com.dravenex.drumpadsguru;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dravenex.drumpadsguru.MoreApps.MoreAppsActivity;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.old.BuyCoinsActivity;
import com.dravenex.drumpadsguru.tutorials.TutorialsBasicListActivity;

public class MainMenu extends Activity {

    Button backButton;

    /**
     * Builds a market: URI for this app's own package id. If no installed app handles that scheme,
     * startActivity throws ActivityNotFoundException, and a long toast is shown instead of letting
     * the exception escape.
     */
    private void openMarketPage() {

        Uri uri = Uri.parse("market://details?id=" + getPackageName());

        Intent rateUs = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(rateUs);
        } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG);
            toast.show();
        }

    }

    /**
     * Looks up a view in the inflated layout, so it only works after setContentView, which is why
     * onCreate calls it right after that.
     */
    void bindViews() {

        backButton = findViewById(R.id.main_menu_back);

    }

    /**
     * Starts MainActivity on top of the existing back stack without clearing it, unlike
     * onBackPressed.
     */
    public void backToMainActivity(View v) {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    public void browseFacebook(View v) {

        Context context = getApplicationContext();
        Intent browserIntent = null;

        try {

            // getPackageInfo throws PackageManager.NameNotFoundException when the Facebook app is
            // not installed. The catch then uses the web page URL instead, so browserIntent is set
            // on both paths before startActivity.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/Sample-Page-1000000000000000"));

        } catch (Exception e) {

            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/Sample-Page-1000000000000000"));
        }

        startActivity(browserIntent);

    }

    public void browseVK(View v) {
        Intent browserVKIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://vk.com/samplepage"));
        startActivity(browserVKIntent);
    }

    public void contactUs(View v) {

        // EXTRA_EMAIL expects a String array, hence the one-element array. The chooser, whose
        // title is empty, lists every app that accepts a plain-text send.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "DRUM PADS GURU Suggestion");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task. MainActivity
        // becomes the only screen, so Back from there does not return to this menu.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // clear stack
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        bindViews();

        // Titles and icons are parallel arrays: entry i of each forms row i. The switch in the
        // click listener relies on the same order, so adding or moving an item means changing all
        // three together.
        String[] menuItemTitles = {
                getString(R.string.main_menu_presets),
                getString(R.string.main_menu_buy_coins),
                getString(R.string.main_menu_records),
                getString(R.string.main_menu_rate_us),
                getString(R.string.main_menu_more_apps),
                getString(R.string.main_menu_custom_presets),
                getString(R.string.main_menu_tutorials),
        };

        Integer[] menuItemIcons = {
                R.drawable.menu_button_presets,
                R.drawable.menu_button_buy_coins,
                R.drawable.menu_button_records,
                R.drawable.menu_button_rate_us,
                R.drawable.more_apps,
                R.drawable.menu_button_custom_presets,
                R.drawable.menu_button_tutorials
        };

        ImageTitleAdapter adapter = new ImageTitleAdapter(this, menuItemIcons, menuItemTitles);

        ListView list = findViewById(R.id.main_menu_list_view);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // position is the zero-based row index. For example, tapping the fourth row gives
                // 3, which opens the store page instead of starting an activity. Any position
                // above 6 falls to default and does nothing.
                switch (position) {

                    case 0:
                        startActivity(new Intent(MainMenu.this, PresetsActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(MainMenu.this, BuyCoinsActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainMenu.this, Records.class));
                        break;
                    case 3:
                        openMarketPage();
                        break;
                    case 4:
                        startActivity(new Intent(MainMenu.this, MoreAppsActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(MainMenu.this, CustomPresetsActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(MainMenu.this, TutorialsBasicListActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });

    }


}
