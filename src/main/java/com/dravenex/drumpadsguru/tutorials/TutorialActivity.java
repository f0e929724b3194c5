/*
 * Runs one drum lesson: it loads a preset's samples onto twelve pads and a tutorial's beat
 * pattern, then lets the user preview it, play along live, or learn it step by step. onCreate
 * loads the preset, initViews wires the pads and calls loadTutorial, and then the samples load. In
 * preview and live mode a MetronomeScheduler ticks through beatGroups, and onBeat flashes each
 * tick's pads, also playing them in preview. In learn mode the lit step moves on in onPadTapped
 * once all its pads are hit, and playing, previewing and liveMode together decide which buttons
 * act.
 */
package com.dravenex.drumpadsguru.tutorials;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.drumpadsguru.R;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import presets.PresetLoader;

import tutorialdata.HowToUseDialogFragment;
import tutorialdata.Tutorial;
import tutorialdata.TutorialReader;


public class TutorialActivity extends Activity
		implements View.OnClickListener, PadTutorial.PadListener, BeatTicker.BeatListener {
	
	private SharedPreferences prefs;

	/**
	 * Supplies the preset folder, pad colors and choke groups used by loadSamples and
	 * loadTutorial.
	 */
	private PresetLoader presetLoader;
	
	/* The count of pads */
    final int padCount = 12;

    /* The position of the basic preset */
	final int basicPresetPosition = 33;
	
	/* Sound pool to play presets samples */
	SoundPool soundPool;

	/* The asset manager to manage the assets */
	AssetManager assets;
	
	/* The tutorial views */
	private Button menuButton;

	private Button startButton;
	private Button learnButton;
	private Button bpmButton;
	private Button previewButton;

	private PadTutorial[] pads;
	/**
	 * Pad indices the tutorial does not use; they are shown blank and disabled.
	 */
	private ArrayList<Integer> disabledPads;

	/**
	 * One list of pad indices per metronome tick, where an empty list is a rest; its size is the
	 * ticker's beat count.
	 */
	private ArrayList<ArrayList<Integer>> beatGroups;

	private PadTutorial tutorialPad1;
	private PadTutorial tutorialPad2;
	private PadTutorial tutorialPad3;
	private PadTutorial tutorialPad4;
	private PadTutorial tutorialPad5;
	private PadTutorial tutorialPad6;
	private PadTutorial tutorialPad7;
	private PadTutorial tutorialPad8;
	private PadTutorial tutorialPad9;
	private PadTutorial tutorialPad10;
	private PadTutorial tutorialPad11;
	private PadTutorial tutorialPad12;

	private MetronomeScheduler scheduler;
	
	Dialog bpmDialog;
	/* Play state flag */
	private boolean playing;
	private boolean previewing;
	/**
	 * Chooses which tutorial list loadTutorial reads.
	 */
	private boolean basicTutorial;

	private int tutorialIndex;
	
	/* The default BPM */
	int bpm = 100;

	int presetPosition;
	boolean presetDownloadable;

	/**
	 * beatGroups in order without the empty ones, so learn mode only asks for ticks that have
	 * hits.
	 */
	private ArrayList<ArrayList<Integer>> learnSteps = new ArrayList<>();
	private ArrayList<Integer> currentGroup = new ArrayList<>();
	/**
	 * Positions within currentGroup, not pad indices, of the pads already hit in the current step.
	 */
	private ArrayList<Integer> matchedPads = new ArrayList<>();
	private ArrayList<Integer> nextGroup = new ArrayList<>();
	/**
	 * Index into learnSteps of the step now lit.
	 */
	private int groupIndex = 0;

	/**
	 * true plays along with the metronome, false (the default) steps through learnSteps; the learn
	 * button flips it and its label shows the mode.
	 */
	private boolean liveMode;

	/**
	 * Updates the label and, if the metronome runs, replaces it, since the tick period is fixed
	 * once scheduled; the new ticker starts again at beat 0.
	 */
	private void updateBpm()
	{
		bpmButton.setText("BPM " + Integer.toString(bpm));

		if (scheduler != null && scheduler.isRunning()) {
			scheduler.stop();
			scheduler = new MetronomeScheduler(bpm, this, beatGroups.size());
			scheduler.start();
		}
	}
	
	private void loadAds()
	{
	    // adview call
	    AdView mAdView = findViewById(R.id.adViewTutorial);
	    AdRequest adRequest = new AdRequest.Builder()
								.build();
	    mAdView.loadAd(adRequest);
	}

	private void showLoadError()
	{
		new MaterialDialog.Builder(this)
				.cancelable(false)
				.contentColorRes(R.color.text_description)
				.backgroundColorRes(R.color.colorPrimary)
				.content(R.string.tutorials_file_not_exist)
				.positiveText(R.string.dialog_ok)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction action) {
						onBackPressed();
					}
				})
				.show();
	}

	private void showBpmDialog()
	{
		final AlertDialog.Builder bpmDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		
		LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.dialog_tutorial_bpm_set, null);
		bpmDialogBuilder.setView(layout);

		Button doneButton = layout.findViewById(R.id.button_tutorial_dialog_bpm_done);

		SeekBar bpmSeekbar = layout.findViewById(R.id.seekbar_tutorial_dialog_set_bpm);

		final TextView bpmText = layout.findViewById(R.id.text_view_tutorial_dialog_set_bpm);
		bpmText.setText(Integer.toString(bpm));

		bpmDialog = bpmDialogBuilder.create();
		
		// The bar's progress is bpm minus 50, so progress 70 gives 120 bpm.
		bpmSeekbar.setProgress(bpm - 50);
		bpmSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			int lastValue = bpm;

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				this.lastValue = progress;
				bpm = progress + 50;
				bpmText.setText(Integer.toString(bpm));
				// Each move applies at once, restarting a running metronome.
				updateBpm();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateBpm();
				if (bpmDialog != null && bpmDialog.isShowing()) bpmDialog.dismiss();
			}
		});
		bpmDialog.show();
	}

	private void togglePreview()
	{
		// Preview also sets playing, so start is blocked and pads ignore touches until it ends.
		if (!playing && !previewing) {
			previewing = true;
			playing = true;

			previewButton.setText(getString(R.string.tutorials_menu_stop_listen));
			startButton.setAlpha(0.5f);
			learnButton.setAlpha(0.5f);
			for (int i=0; i < pads.length; i++) pads[i].setPreviewMode(true);

			scheduler = new MetronomeScheduler(bpm, this, beatGroups.size());
			scheduler.start();
		} else {
			playing = false;
			previewing = false;

			previewButton.setText(getString(R.string.tutorials_menu_listen));
			startButton.setAlpha(1f);
			learnButton.setAlpha(1f);
			for (int i=0; i < pads.length; i++) pads[i].setPreviewMode(false);

			if (scheduler != null) {
				scheduler.stop();
				scheduler = null;
			}
		}
	}

	private void toggleStart()
	{
		if (!playing) {
			playing =  true;

			previewButton.setAlpha(0.5f);
			startButton.setBackgroundResource(R.drawable.icon_tutorial_stop);
			for (int i=0; i < pads.length; i++) pads[i].setTutorialRunning(true);

            // liveMode true means the metronome drives the pads. Otherwise the first learn step
            // is lit and the pads start reporting taps.
            if (liveMode) {
                scheduler = new MetronomeScheduler(bpm, this, beatGroups.size());
                scheduler.start();
            } else {
                // Lights every pad of the first step, then lets pads report taps.
                groupIndex = 0;
                for (int i = 0; i < learnSteps.get(groupIndex).size(); i++)
                    pads[learnSteps.get(groupIndex).get(i)].showPressed();

                for (int i = 0; i < pads.length; i++) pads[i].setLearnMode(true);
            }
		} else {
			playing = false;

			previewButton.setAlpha(1f);
			startButton.setBackgroundResource(R.drawable.icon_tutorial_play);
			for (int i=0; i < pads.length; i++) pads[i].setTutorialRunning(false);

			// This assumes liveMode has not changed since start. The learn button stops and
			// restarts around any mode change to keep that true.
			if (liveMode) {
				scheduler.stop();
				scheduler = null;
			} else {
                // Learning restarts at the first step next time, with all highlights cleared.
                groupIndex = 0;
				matchedPads.clear();
                for (int i = 0; i < pads.length; i++) pads[i].showNormal();
                for (int i = 0; i < pads.length; i++) pads[i].setLearnMode(false);
			}
		}
	}

	private void initViews()
	{
		// Up to padCount streams can sound at once, on the music stream.
		soundPool = new SoundPool(padCount, AudioManager.STREAM_MUSIC, 0);

		menuButton = findViewById(R.id.button_tutorial_menu);
		startButton = findViewById(R.id.button_tutorial_start);
		learnButton = findViewById(R.id.button_tutorial_learn);
		bpmButton = findViewById(R.id.button_tutorial_bpm);
		previewButton = findViewById(R.id.button_tutorial_preview);

		menuButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		bpmButton.setOnClickListener(this);
		learnButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);

		tutorialPad1 = findViewById(R.id.tutorial_pad1);
		tutorialPad2 = findViewById(R.id.tutorial_pad2);
		tutorialPad3 = findViewById(R.id.tutorial_pad3);
		tutorialPad4 = findViewById(R.id.tutorial_pad4);
		tutorialPad5 = findViewById(R.id.tutorial_pad5);
		tutorialPad6 = findViewById(R.id.tutorial_pad6);
		tutorialPad7 = findViewById(R.id.tutorial_pad7);
		tutorialPad8 = findViewById(R.id.tutorial_pad8);
		tutorialPad9 = findViewById(R.id.tutorial_pad9);
		tutorialPad10 = findViewById(R.id.tutorial_pad10);
		tutorialPad11 = findViewById(R.id.tutorial_pad11);
		tutorialPad12 = findViewById(R.id.tutorial_pad12);

		tutorialPad1.setPadListener(this);
		tutorialPad2.setPadListener(this);
		tutorialPad3.setPadListener(this);
		tutorialPad4.setPadListener(this);
		tutorialPad5.setPadListener(this);
		tutorialPad6.setPadListener(this);
		tutorialPad7.setPadListener(this);
		tutorialPad8.setPadListener(this);
		tutorialPad9.setPadListener(this);
		tutorialPad10.setPadListener(this);
		tutorialPad11.setPadListener(this);
		tutorialPad12.setPadListener(this);

		// Array order gives each pad the index used in beatGroups, disabledPads and sample file
		// names.
		pads = new PadTutorial[] { tutorialPad1, tutorialPad2, tutorialPad3, tutorialPad4, tutorialPad5,
                tutorialPad6, tutorialPad7, tutorialPad8, tutorialPad9, tutorialPad10, tutorialPad11, tutorialPad12 };

		assets = getResources().getAssets();

        // loadTutorial needs pads and bpmButton set above.
        loadTutorial();
        loadAds();
	}

	@Override
	public void onBeat(int beatIndex)
	{
		// Runs on the UI thread through BeatTicker; beatIndex stays within beatGroups because the
		// ticker's count is its size.
		currentGroup = beatGroups.get(beatIndex);
		for (int i=0; i < currentGroup.size(); i++) {
			pads[currentGroup.get(i)].flash();
			// Only preview plays sounds here; in live mode the user's own taps play them.
			if (previewing) onPadSound(pads[currentGroup.get(i)].getPadStreamID(), pads[currentGroup.get(i)]);
		}
	}

	@Override
	public void onPadSound(int streamId, PadTutorial pad) {
		// Stops this pad's previous stream, then every other pad's stream in the same choke group,
		// so a new hit cuts them off; the new stream id is then stored on the pad.
		soundPool.stop(streamId);

		if (pad.group != -1) {
			for (int i=0; i < pads.length; i++) {
				if (pads[i].group == pad.group && pad != pads[i]) soundPool.stop(pads[i].streamId);
			}
		}

		// Volume 1 on both sides, priority 0, no loop, normal rate.
		pad.setPadStreamID(soundPool.play(pad.soundId, 1, 1, 0, 0, 1));
	}

    @Override
    public void onPadTapped(PadTutorial padTutorial) {

        // Taps count only in learn mode while a lesson runs; preview and live ignore them.
        if (!liveMode && playing) {
            currentGroup = learnSteps.get(groupIndex);
            // After the last step the next one shown is the first, so the lesson loops.
            nextGroup = (groupIndex == learnSteps.size() - 1) ? learnSteps.get(0) : learnSteps.get(groupIndex + 1);

            // If the step is pads [2, 5], tapping pad 5 records position 1 and tapping pad 2
            // records position 0; with two recorded the step is complete. Pads outside the step
            // are ignored and repeated taps add nothing.
            if (currentGroup.contains(Arrays.asList(pads).indexOf(padTutorial))) {
                int i = Arrays.asList(pads).indexOf(padTutorial);
                if (!matchedPads.contains(currentGroup.indexOf(i)))
                    matchedPads.add(currentGroup.indexOf(i));

                if (currentGroup.size() == matchedPads.size()) {
                    for (int p = 0; p < currentGroup.size(); p++) pads[currentGroup.get(p)].showNormal();
                    for (int p = 0; p < nextGroup.size(); p++) pads[nextGroup.get(p)].showPressed();
                    groupIndex++;
                    matchedPads.clear();
                }
                // groupIndex reaches learnSteps.size() only after the last step, and wrapping it
                // to 0 matches the first step already lit.
                if (groupIndex == learnSteps.size()) groupIndex = 0;
            }
        }
    }

    /**
     * The sample for pad i is <folder>/<folder>_<i+1>.wav, read from the app's external files dir
     * for downloaded presets and from assets otherwise. An IOException from the assets ends the
     * loop with a toast, so later pads get no sound id.
     */
    void loadSamples(String presetFolder)
    {
        try {
            for (int i = 0; i < pads.length; i++) {
                if (presetDownloadable) {
                    pads[i].soundId = soundPool.load(getExternalFilesDir(null).toString() + "/"
                            + presetFolder + "/" + presetFolder + "_" + Integer.toString(i+1) + ".wav", 1);
                    pads[i].samplePath = getExternalFilesDir(null).toString() + "/"
                            + presetFolder + "/" + presetFolder + "_" + Integer.toString(i+1) + ".wav";
                } else {
                    AssetFileDescriptor sampleFd = assets.openFd(presetFolder + "/"
                            + presetFolder + "_" + Integer.toString(i+1) + ".wav");
                    pads[i].soundId = soundPool.load(sampleFd, 1);
                    sampleFd.close();
                    pads[i].samplePath = presetFolder + "/"
                            + presetFolder + "_" + Integer.toString(i+1) + ".wav";

                }
            }
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.toast_alert_cannot_load_preset), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

	/**
	 * Reads the basic or the preset tutorial list and takes the entry at tutorialIndex, setting
	 * bpm, the disabled pads, beatGroups and learnSteps from it.
	 */
	void loadTutorial()
	{
        TutorialReader tutorialReader = new TutorialReader();
		ArrayList<Tutorial> tutorials = tutorialReader.readTutorials(this, basicTutorial);

		// An index past the end shows a dialog that leaves the screen, and nothing else is set.
		if (tutorialIndex >= tutorials.size()) {
			showLoadError();
		} else {
			Tutorial tutorial = tutorials.get(tutorialIndex);

			bpm = tutorial.getBpm();
			disabledPads = tutorial.getDisabledPads();
			beatGroups = tutorial.getBeatGroups();

            // Disabled pads get the blank custom look and keep group -1; the rest take their color
            // and choke group from the preset.
            for (int i=0; i < padCount; i++) {
                if (disabledPads.contains(i)) {
                    pads[i].setPadDrawables("");
                    pads[i].setEnabled(false);
                } else {
                    pads[i].setPadDrawables(presetLoader.padStyles.get(i));
                    pads[i].group = presetLoader.chokeGroups.get(i);
                }
            }

			bpmButton.setText("BPM " + Integer.toString(bpm));

            // learnSteps is only appended to, and this runs once per screen.
            for (int i=0; i < beatGroups.size(); i++) {
                if (beatGroups.get(i).size() != 0) learnSteps.add(beatGroups.get(i));
            }
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_tutorial_menu:
				onBackPressed();
				break;
			case R.id.button_tutorial_start:
				if (!previewing) toggleStart();
				break;
			case R.id.button_tutorial_bpm:
				showBpmDialog();
				break;
            case R.id.button_tutorial_learn:
                if (!previewing) {
                    // While running, the lesson stops in its old mode first, so toggleStart's stop
                    // branch matches how it started; then the mode flips and it restarts.
                    if (playing) {
                        toggleStart();
                        if (learnButton.getText().equals("LEARN")) {
                            learnButton.setText("LIVE");
                            liveMode = true;
                        } else {
                            learnButton.setText("LEARN");
                            liveMode = false;
                        }
                        // Restart in the newly selected mode
                        toggleStart();
                    } else {
                        if (learnButton.getText().equals("LEARN")) {
                            learnButton.setText("LIVE");
                            liveMode = true;
                        } else {
                            learnButton.setText("LEARN");
                            liveMode = false;
                        }
                    }
                }
                break;
			case R.id.button_tutorial_preview:
                // Preview can only start from rest and only stop from preview; a click during a
                // lesson does nothing.
                if (playing || previewing) {
                    if (previewing) togglePreview();
                } else {
                    togglePreview();
                }
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tutorial);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

        presetLoader = new PresetLoader();

        Intent loadTutorialsIntent = getIntent();

        // Basic lessons use basicPresetPosition with samples from assets, while preset lessons
        // take the preset and lesson positions and the download flag from the extras. With neither
        // extra, both positions stay 0.
        if (loadTutorialsIntent.hasExtra("tutorial_basic_position")) {
            presetPosition = basicPresetPosition;
            tutorialIndex = loadTutorialsIntent.getIntExtra("tutorial_basic_position", 0);
            presetDownloadable = false;
            basicTutorial = true;
        } else if (loadTutorialsIntent.hasExtra("tutorial_preset_position")) {
            presetPosition = loadTutorialsIntent.getIntExtra("preset_position", 0);
            tutorialIndex = loadTutorialsIntent.getIntExtra("tutorial_preset_position", 0);
            presetDownloadable = loadTutorialsIntent.getBooleanExtra("isPresetDownloadable", false);
        }

        // If the preset fails to load, no views are set up and soundPool stays null.
        if (presetLoader.loadPreset(Integer.toString(presetPosition), this)) {
            initViews();
            // Samples load after initViews, since they are stored on the pads it finds.
            loadSamples(presetLoader.presetFolder);
            showHowToUse();
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// A running preview or lesson stops, so start/stop finds the screen at rest on return.
		if (previewing) togglePreview();
		else if (playing) toggleStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The pool lives as long as the screen, so the pads still play after a pause.
		if (soundPool != null) soundPool.release();
	}

	void showHowToUse()
	{
		// The guide keeps showing until the preference reads "done"; this class never writes it.
		if (!prefs.getString("tutorials_how_to_use", "0").equals("done")) {
			HowToUseDialogFragment howToUseDialog = new HowToUseDialogFragment();
			howToUseDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			howToUseDialog.show(getFragmentManager(), "tutorialHowToUseDialogFragment");
		}
	}
}
