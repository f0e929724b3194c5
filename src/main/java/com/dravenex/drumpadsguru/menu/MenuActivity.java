/*
 * Hosts a five-page menu in which a ViewPager and a bottom navigation bar are kept in step, each
 * mapping page indexes 0 to 4 to the same menu item ids. A preset click arrives through
 * onPresetAction, which builds an intent for the tutorial or main screen and may first show a
 * full-screen ad. When that ad is dismissed, its callback calls onPresetAction again with the
 * saved position and flags, and the adPending field makes that second call start the activity
 * instead of showing the ad again. Back presses go through continueToMain. onCreate loads either a
 * Yandex interstitial or a Google app-open ad, chosen by Utils.useYandexAds, and the same check
 * later picks which ad to show.
 */
package com.dravenex.drumpadsguru.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.tutorials.TutorialActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import tutorial.CustomPresetsFragment;
import tutorial.RecordsFragment;
import tutorial.SettingsFragment;
import tutorial.TutorialBasicFragment;

/**
 * Receives preset clicks from PresetListFragment through its OnPresetItemClickListener interface.
 */
public class MenuActivity extends AppCompatActivity implements PresetListFragment.OnPresetItemClickListener {

    private ViewPager viewPager;
    private BottomNavigationView bottomNavigation;

    private MenuPagerAdapter pagerAdapter;

    /**
     * Each of these is assigned by MenuPagerAdapter.getItem when the pager creates that page.
     */
    private PresetListFragment presetsFragment;
    private RecordsFragment recordsFragment;
    private CustomPresetsFragment customPresetsFragment;
    private TutorialBasicFragment tutorialsFragment;
    private SettingsFragment settingsFragment;

    /**
     * onCreate loads only one of these two, depending on Utils.useYandexAds.
     */
    private com.yandex.mobile.ads.interstitial.InterstitialAd interstitialAd;
    private AppOpenAd appOpenAd;

    // Set when an ad is shown before opening a preset, so its dismissal opens that preset;
    // the back path clears it before it shows the ad.
    private boolean adPending = false;
    /**
     * These three copy the latest onPresetAction arguments, so an ad dismissal callback can repeat
     * the same call.
     */
    private int presetPosition = 33;
    private boolean isTutorial;
    private boolean isPresetDownloadable;

    private void initState() {
    }

    /**
     * Creates a new interstitial, attaches the listener and starts loading it. Until loading
     * finishes, isLoaded reports false, so a preset tap goes straight to its activity. Of the
     * listener callbacks, only onAdDismissed does anything.
     */
    private void loadInterstitialAd(){
        interstitialAd = new com.yandex.mobile.ads.interstitial.InterstitialAd(this);
        interstitialAd.setAdUnitId("R-M-XXXXXXX-X");

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.setInterstitialAdEventListener(new InterstitialAdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdDismissed() {
                // Example: a tap on preset 3 sets adPending and shows the ad. Dismissing it calls
                // onPresetAction(3, ...), which sees adPending set, skips the ad and starts the
                // activity. After continueToMain, adPending is false, so dismissal opens
                // MainActivity instead.
                if(adPending)
                    onPresetAction(presetPosition, isTutorial, isPresetDownloadable);
                else
                    startActivity(new Intent(MenuActivity.this, MainActivity.class));
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {

            }
        });

        // Loading is asynchronous, and its outcome is reported through the listener set above.
        interstitialAd.loadAd(adRequest);

    }

    @Override
    public void onPresetAction(int position, boolean toTutorial, boolean isPresetDownloadable) {
        // The arguments are stored before the ad check, because an ad shown below returns early,
        // and its dismissal replays the call using these fields.
        presetPosition = position;
        isTutorial = toTutorial;
        this.isPresetDownloadable = isPresetDownloadable;
        Intent intent;
        if (toTutorial) {
            intent = new Intent(this, TutorialActivity.class);
            // TutorialActivity gets the position as an int under two keys, while MainActivity gets
            // it as a String. For example, position 7 gives int 7 under both keys here, but "7"
            // below.
            intent.putExtra("preset_position", position);
            intent.putExtra("tutorial_preset_position", position);
        }
        else {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("preset_position", Integer.toString(position));
        }
        intent.putExtra("isPresetDownloadable", isPresetDownloadable);


        if(com.dravenex.drumpadsguru.util.Utils.useYandexAds()){
            // adPending is set before the ad is shown and cleared only by the back path, so the
            // re-entry from the dismiss callback skips this branch and starts the activity.
            if (interstitialAd.isLoaded() && !adPending) {
                adPending = true;
                interstitialAd.show();
                return;
            }
        }
        else if (appOpenAd != null && !adPending) {
            adPending = true;
            appOpenAd.show(this);
            return;
        }

        // Reached when no ad is shown: the interstitial is not loaded, an ad was already shown for
        // this preset, or there is no app-open ad.
        startActivity(intent);
    }

    /**
     * Used by the back button and by system back. Unlike onPresetAction it does not check
     * adPending, so a loaded interstitial is shown on every call until it is no longer reported as
     * loaded; it clears adPending first, so the ad's dismissal opens the main screen.
     */
    public void continueToMain() {
        Intent intent;
        // If the interstitial is not loaded, the user goes straight to MainActivity. The app-open
        // branch shows the ad without changing adPending, so its dismissal callback decides by
        // whatever value adPending already holds.
        if(com.dravenex.drumpadsguru.util.Utils.useYandexAds()){
            if (interstitialAd.isLoaded() ) {
                adPending = false;
                interstitialAd.show();
                return;
            }
            intent = new Intent(this, MainActivity.class);
        }
        else if (appOpenAd != null) {
            appOpenAd.show(this);
            return;
        }
        else
            intent = new Intent(this, MainActivity.class);

        startActivity(intent);
    }


    /**
     * Must run after setContentView, since every findViewById here reads the activity_menu layout.
     */
    void initViews(){
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);

        pagerAdapter = new MenuPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int menuItemId;
                switch(position){
                    // This map must stay the inverse of the one in navigationListener, or swiping
                    // and tapping would select different pages.
                    case 0: menuItemId = R.id.navigation_presets; break;
                    case 1: menuItemId = R.id.navigation_records; break;
                    case 2: menuItemId = R.id.navigation_custom_presets; break;
                    case 3: menuItemId = R.id.navigation_tutorials; break;
                    case 4: menuItemId = R.id.navigation_settings; break;
                    // The adapter reports five pages, so the pager gives only positions 0 to 4.
                    // Any other position leaves the bar's selection unchanged.
                    default: return;
                }
                bottomNavigation.setSelectedItemId(menuItemId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        Button backButton = findViewById(R.id.menu_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button takes the same path as system back in onBackPressed.
                continueToMain();
            }
        });
    }

    /**
     * On failure the field is set to null, so onPresetAction and continueToMain skip the app-open
     * branch and start activities directly. In this class the ad is loaded only from onCreate, so
     * once it is dismissed, later taps go straight through.
     */
    void loadAppOpenAd(){

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        AppOpenAd.load(
                this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new AppOpenAd.AppOpenAdLoadCallback(){

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        appOpenAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {

                        appOpenAd = ad;
                        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the field before the replay matters: onPresetAction
                                // shows an app-open ad only while appOpenAd is non-null, so the
                                // replayed call reaches startActivity.
                                appOpenAd = null;

                                if(adPending)
                                    onPresetAction(presetPosition, isTutorial, isPresetDownloadable);
                                else
                                    startActivity(new Intent(MenuActivity.this, MainActivity.class));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // On a show failure the action goes on as after a dismissal.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdImpression() {

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });

                    }

                });
    }


    /**
     * An inner class, so getItem can write the activity's fragment fields and getPageTitle can
     * call getString. FragmentPagerAdapter calls getItem only when the fragment manager holds no
     * fragment for that position yet.
     */
    public class MenuPagerAdapter extends FragmentPagerAdapter {

        public MenuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment page = null;
            switch(position) {
                case 0:   page = presetsFragment = PresetListFragment.newInstance(); break;
                case 1:   page = recordsFragment = RecordsFragment.newInstance(); break;
                case 2:   page = customPresetsFragment = CustomPresetsFragment.newInstance(); break;
                case 3:   page = tutorialsFragment = TutorialBasicFragment.newInstance(); break;
                case 4:   page = settingsFragment = SettingsFragment.newInstance(); break;
            }
            // Null for positions outside 0 to 4, which getCount keeps the pager from asking for.
            return page;
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:   return getString(R.string.navigation_presets);
                case 1:
                    return getString(R.string.navigation_records);
                case 2:
                    // Page 2 takes its title from the custom preset editor string, not a
                    // navigation_ string.
                    return getString(R.string.title_custom_preset_editor);
                case 3:
                    return getString(R.string.navigation_tutorials);
                case 4:
                    return getString(R.string.navigation_settings);
            }
            return null;
        }
    }

    /**
     * Returning true marks the tapped item as selected. Unknown ids return false and leave the
     * selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_presets:
                    viewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_records:
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.navigation_custom_presets:
                    viewPager.setCurrentItem(2);
                    return true;
                case R.id.navigation_tutorials:
                    viewPager.setCurrentItem(3);
                    return true;
                case R.id.navigation_settings:
                    viewPager.setCurrentItem(4);
                    return true;
            }
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this activity directly. It always goes through
        // continueToMain, which may show an ad first.
        continueToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        initState();
        initViews();

        // Only the ad type chosen here is loaded; the other ad field stays null.
        if(com.dravenex.drumpadsguru.util.Utils.useYandexAds())
            loadInterstitialAd();
        else
            loadAppOpenAd();



    }

    @Override
    protected void onResume() {
        super.onResume();


    }
}
