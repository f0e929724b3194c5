/*
 * Edits the step pattern of one pad in MainActivity (the pad at getSequencerPadIndex) through a
 * dialog with 32 step toggles, 32 step lights and a tempo seek bar. Each toggle change writes 1 or
 * 0 into that pad's pattern, and the toggle's position in stepToggles is the step index. Other
 * code posts messages to handler whose what field is a step number, and that step's light then
 * blinks. Moving the seek bar sets the sequencer tempo to progress plus 50 and restarts the
 * sequencer. OK locks the pad and marks it looped if any step is set, then dismisses. Dismissal
 * resets the activity's sequencer flags, and initialized is true only between view creation and
 * dismissal.
 */
package com.dravenex.drumpadsguru.main;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dravenex.drumpadsguru.R;

import java.util.Arrays;

public class SequencerDialogFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    /**
     * Returns true only after onCreateView has built the step arrays and before onDismiss clears
     * the flag. flashStep needs both of those arrays.
     */
    public boolean isReady(){
        return initialized;
    }

    /**
     * Holds the toggles in step order, so an array index equals a pattern index. onCheckedChanged
     * finds the step by searching this array.
     */
    ToggleButton stepToggles[];

    ToggleButton stepToggle1;
    ToggleButton stepToggle2;
    ToggleButton stepToggle3;
    ToggleButton stepToggle4;
    ToggleButton stepToggle5;
    ToggleButton stepToggle6;
    ToggleButton stepToggle7;
    ToggleButton stepToggle8;
    ToggleButton stepToggle9;
    ToggleButton stepToggle10;
    ToggleButton stepToggle11;
    ToggleButton stepToggle12;
    ToggleButton stepToggle13;
    ToggleButton stepToggle14;
    ToggleButton stepToggle15;
    ToggleButton stepToggle16;
    ToggleButton stepToggle17;
    ToggleButton stepToggle18;
    ToggleButton stepToggle19;
    ToggleButton stepToggle20;
    ToggleButton stepToggle21;
    ToggleButton stepToggle22;
    ToggleButton stepToggle23;
    ToggleButton stepToggle24;
    ToggleButton stepToggle25;
    ToggleButton stepToggle26;
    ToggleButton stepToggle27;
    ToggleButton stepToggle28;
    ToggleButton stepToggle29;
    ToggleButton stepToggle30;
    ToggleButton stepToggle31;
    ToggleButton stepToggle32;

    /**
     * Holds the lights in the same step order as stepToggles. flashStep indexes this array
     * directly.
     */
    ImageView stepLights[];

    ImageView stepLight1;
    ImageView stepLight2;
    ImageView stepLight3;
    ImageView stepLight4;
    ImageView stepLight5;
    ImageView stepLight6;
    ImageView stepLight7;
    ImageView stepLight8;
    ImageView stepLight9;
    ImageView stepLight10;
    ImageView stepLight11;
    ImageView stepLight12;
    ImageView stepLight13;
    ImageView stepLight14;
    ImageView stepLight15;
    ImageView stepLight16;
    ImageView stepLight17;
    ImageView stepLight18;
    ImageView stepLight19;
    ImageView stepLight20;
    ImageView stepLight21;
    ImageView stepLight22;
    ImageView stepLight23;
    ImageView stepLight24;
    ImageView stepLight25;
    ImageView stepLight26;
    ImageView stepLight27;
    ImageView stepLight28;
    ImageView stepLight29;
    ImageView stepLight30;
    ImageView stepLight31;
    ImageView stepLight32;



    TextView tempoText;

    SeekBar tempoSeekBar;

    Animation blinkAnimation;

    Button okButton;
    Button clearButton;

    boolean initialized = false;

    /**
     * Holds the last step number received by handler.
     */
    int currentStep;

    /**
     * step must be 0 to 31, or the array access throws. Before onCreateView, stepLights is null.
     * The animation fades the light from full to zero opacity over 70 ms. It does not fill after,
     * so the light returns to full opacity when the animation ends.
     */
    public void flashStep(int step){
        stepLights[step].startAnimation(blinkAnimation);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setCancelable(false) stops back presses and outside touches from closing the dialog. In
        // this class, only the OK path calls dismiss.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);

        View v = inflater.inflate(R.layout.dialog_fragment_sequencer, container, false);

        // A Handler built with no Looper argument binds to the thread running onCreateView, which
        // is the UI thread. Posted step numbers therefore animate views on the thread that owns
        // them. For example, a message with what = 4 blinks the fifth light.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                currentStep = msg.what;
                flashStep(currentStep);
            }
        };

        okButton = v.findViewById(R.id.buttonSequencerOk);
        clearButton = v.findViewById(R.id.buttonSequencerClear);
        tempoSeekBar = v.findViewById(R.id.seekBar);
        tempoText = v.findViewById(R.id.textTempo);

        // Shows the sequencer's current tempo before any seek bar change.
        tempoText.setText(Integer.toString(((MainActivity) getActivity()).sequencer.tempo));


        stepToggle1 = v.findViewById(R.id.toggleButton1);
        stepToggle2 = v.findViewById(R.id.toggleButton2);
        stepToggle3 = v.findViewById(R.id.toggleButton3);
        stepToggle4 = v.findViewById(R.id.toggleButton4);
        stepToggle5 = v.findViewById(R.id.toggleButton5);
        stepToggle6 = v.findViewById(R.id.toggleButton6);
        stepToggle7 = v.findViewById(R.id.toggleButton7);
        stepToggle8 = v.findViewById(R.id.toggleButton8);
        stepToggle9 = v.findViewById(R.id.toggleButton9);
        stepToggle10 = v.findViewById(R.id.toggleButton10);
        stepToggle11 = v.findViewById(R.id.toggleButton11);
        stepToggle12 = v.findViewById(R.id.toggleButton12);
        stepToggle13 = v.findViewById(R.id.toggleButton13);
        stepToggle14 = v.findViewById(R.id.toggleButton14);
        stepToggle15 = v.findViewById(R.id.toggleButton15);
        stepToggle16 = v.findViewById(R.id.toggleButton16);
        stepToggle17 = v.findViewById(R.id.toggleButton17);
        stepToggle18 = v.findViewById(R.id.toggleButton18);
        stepToggle19 = v.findViewById(R.id.toggleButton19);
        stepToggle20 = v.findViewById(R.id.toggleButton20);
        stepToggle21 = v.findViewById(R.id.toggleButton21);
        stepToggle22 = v.findViewById(R.id.toggleButton22);
        stepToggle23 = v.findViewById(R.id.toggleButton23);
        stepToggle24 = v.findViewById(R.id.toggleButton24);
        stepToggle25 = v.findViewById(R.id.toggleButton25);
        stepToggle26 = v.findViewById(R.id.toggleButton26);
        stepToggle27 = v.findViewById(R.id.toggleButton27);
        stepToggle28 = v.findViewById(R.id.toggleButton28);
        stepToggle29 = v.findViewById(R.id.toggleButton29);
        stepToggle30 = v.findViewById(R.id.toggleButton30);
        stepToggle31 = v.findViewById(R.id.toggleButton31);
        stepToggle32 = v.findViewById(R.id.toggleButton32);

        stepLight1 = v.findViewById(R.id.light1);
        stepLight2 = v.findViewById(R.id.imageView2);
        stepLight3 = v.findViewById(R.id.imageView3);
        stepLight4 = v.findViewById(R.id.imageView4);
        stepLight5 = v.findViewById(R.id.imageView5);
        stepLight6 = v.findViewById(R.id.imageView6);
        stepLight7 = v.findViewById(R.id.imageView7);
        stepLight8 = v.findViewById(R.id.imageView8);
        stepLight9 = v.findViewById(R.id.imageView9);
        stepLight10 = v.findViewById(R.id.imageView10);
        stepLight11 = v.findViewById(R.id.imageView11);
        stepLight12 = v.findViewById(R.id.imageView12);
        stepLight13 = v.findViewById(R.id.imageView13);
        stepLight14 = v.findViewById(R.id.imageView14);
        stepLight15 = v.findViewById(R.id.imageView15);
        stepLight16 = v.findViewById(R.id.imageView16);
        stepLight17 = v.findViewById(R.id.imageView17);
        stepLight18 = v.findViewById(R.id.imageView18);
        stepLight19 = v.findViewById(R.id.imageView19);
        stepLight20 = v.findViewById(R.id.imageView20);
        stepLight21 = v.findViewById(R.id.imageView21);
        stepLight22 = v.findViewById(R.id.imageView22);
        stepLight23 = v.findViewById(R.id.imageView23);
        stepLight24 = v.findViewById(R.id.imageView24);
        stepLight25 = v.findViewById(R.id.imageView25);
        stepLight26 = v.findViewById(R.id.imageView26);
        stepLight27 = v.findViewById(R.id.imageView27);
        stepLight28 = v.findViewById(R.id.imageView28);
        stepLight29 = v.findViewById(R.id.imageView29);
        stepLight30 = v.findViewById(R.id.imageView30);
        stepLight31 = v.findViewById(R.id.imageView31);
        stepLight32 = v.findViewById(R.id.imageView32);

        // A 70 ms blink is shared by all 32 lights.
        blinkAnimation = new AlphaAnimation(1, 0);
        blinkAnimation.setDuration(70);



        okButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // The seek bar stores tempo minus 50, so a tempo of 120 gives progress 70. The listener is
        // attached after this call, so setting the initial position does not restart the
        // sequencer.
        tempoSeekBar.setProgress(((MainActivity) getActivity()).sequencer.tempo - 50);

        tempoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = ((MainActivity) getActivity()).sequencer.tempo;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // The tempo is derived from the raw bar value. For example, progress 70 becomes
                // tempo 120.
                progress = progressValue;

                ((MainActivity) getActivity()).sequencer.tempo = progress + 50; // seek bar progress is the tempo minus 50

                tempoText.setText(Integer.toString(((MainActivity) getActivity()).sequencer.tempo));

                // Stopping and then starting applies the new tempo. It also starts a stopped
                // sequencer. This runs on every progress change because fromUser is ignored.
                if (((MainActivity) getActivity()).sequencer.isRunning()) {
                    ((MainActivity) getActivity()).sequencer.stop();
                }
                ((MainActivity) getActivity()).sequencer.start();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // All 32 toggles share this fragment as their listener. onCheckedChanged finds the step by
        // the toggle's position in stepToggles.
        stepToggle1.setOnCheckedChangeListener(this);
        stepToggle2.setOnCheckedChangeListener(this);
        stepToggle3.setOnCheckedChangeListener(this);
        stepToggle4.setOnCheckedChangeListener(this);
        stepToggle5.setOnCheckedChangeListener(this);
        stepToggle6.setOnCheckedChangeListener(this);
        stepToggle7.setOnCheckedChangeListener(this);
        stepToggle8.setOnCheckedChangeListener(this);
        stepToggle9.setOnCheckedChangeListener(this);
        stepToggle10.setOnCheckedChangeListener(this);
        stepToggle11.setOnCheckedChangeListener(this);
        stepToggle12.setOnCheckedChangeListener(this);
        stepToggle13.setOnCheckedChangeListener(this);
        stepToggle14.setOnCheckedChangeListener(this);
        stepToggle15.setOnCheckedChangeListener(this);
        stepToggle16.setOnCheckedChangeListener(this);
        stepToggle17.setOnCheckedChangeListener(this);
        stepToggle18.setOnCheckedChangeListener(this);
        stepToggle19.setOnCheckedChangeListener(this);
        stepToggle20.setOnCheckedChangeListener(this);
        stepToggle21.setOnCheckedChangeListener(this);
        stepToggle22.setOnCheckedChangeListener(this);
        stepToggle23.setOnCheckedChangeListener(this);
        stepToggle24.setOnCheckedChangeListener(this);
        stepToggle25.setOnCheckedChangeListener(this);
        stepToggle26.setOnCheckedChangeListener(this);
        stepToggle27.setOnCheckedChangeListener(this);
        stepToggle28.setOnCheckedChangeListener(this);
        stepToggle29.setOnCheckedChangeListener(this);
        stepToggle30.setOnCheckedChangeListener(this);
        stepToggle31.setOnCheckedChangeListener(this);
        stepToggle32.setOnCheckedChangeListener(this);

        // This array must exist before the pattern loop below. setChecked there can fire
        // onCheckedChanged, which looks the button up in this array.
        stepToggles = new ToggleButton[]{
                stepToggle1, stepToggle2, stepToggle3, stepToggle4, stepToggle5,
                stepToggle6, stepToggle7, stepToggle8, stepToggle9, stepToggle10,
                stepToggle11, stepToggle12, stepToggle13, stepToggle14, stepToggle15,
                stepToggle16, stepToggle17, stepToggle18, stepToggle19, stepToggle20,
                stepToggle21, stepToggle22, stepToggle23, stepToggle24, stepToggle25,
                stepToggle26, stepToggle27, stepToggle28, stepToggle29, stepToggle30,
                stepToggle31, stepToggle32};

        stepLights = new ImageView[]{
                stepLight1, stepLight2, stepLight3, stepLight4, stepLight5,
                stepLight6, stepLight7, stepLight8, stepLight9, stepLight10,
                stepLight11, stepLight12, stepLight13, stepLight14, stepLight15,
                stepLight16, stepLight17, stepLight18, stepLight19, stepLight20,
                stepLight21, stepLight22, stepLight23, stepLight24, stepLight25,
                stepLight26, stepLight27, stepLight28, stepLight29, stepLight30,
                stepLight31, stepLight32};

        // Set here because both arrays are complete, so flashStep can now run.
        initialized = true;

        // Copies the pad's pattern into the toggles, and any nonzero byte checks its step. The
        // bound is stepToggles.length, so the pattern must hold at least 32 entries.
        for (int i = 0; i < stepToggles.length; i++) {
            if (((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].pattern[i] == 0) {
                stepToggles[i].setChecked(false);
            } else {
                stepToggles[i].setChecked(true);
            }
        }




        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared first so isReady reports false while the dialog is torn down.
        initialized = false;

        // getActivity returns null once the fragment is detached. The activity updates are skipped
        // in that case.
        if (getActivity() != null) {


            ((MainActivity) getActivity()).sequencerStartButton.setBackgroundResource(R.drawable.icon_sequencer_default);
            ((MainActivity) getActivity()).sequencerStarted = false;

            ((MainActivity) getActivity()).dialogShowCount = 0;

            // Shows the looped background if any step equals 1. It is called once per set step, so
            // a pattern with three set steps calls it three times.
            for (int i = 0; i < ((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].pattern.length; i++) {
                if (((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].pattern[i] == 1) {
                    ((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].showLoopedBackground();
                }

            }

        }
        // The base class finishes dismissing the dialog after the activity state is reset.
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only delegates to the base class. The dialog was made non-cancelable in onCreateView.
        super.onCancel(dialog);
    }

    /**
     * Null until onCreateView runs. A message's what field is the step index to flash, 0 to 31.
     */
    public Handler handler;

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The step is the button's position in stepToggles, found by a linear search. For example,
        // the fifth toggle writes pattern index 4. A checked toggle stores byte 1, and an
        // unchecked one stores 0.
        if (isChecked) {
            ((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].setPatternByte(Arrays.asList(stepToggles).indexOf(button), (byte) 1);
        } else {
            ((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].setPatternByte(Arrays.asList(stepToggles).indexOf(button), (byte) 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Unchecking each toggle fires onCheckedChanged, which writes 0 into that step. The pad's
        // background is reset and it is unlocked on every pass of the loop. The dialog stays open.
        if (v == clearButton) {
            for (ToggleButton b : stepToggles) {
                b.setChecked(false);
                ((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].showNormalBackground();
                ((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].locked = false;
            }
        }
        // The pad is first reset to normal and unlocked, then locked and looped again if any step
        // is 1. For example, a pattern with only step 3 set ends locked with the looped
        // background.
        if (v == okButton) {
            ((MainActivity) getActivity()).sequencerStarted = false;
            ((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].showNormalBackground();
            ((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].locked = false;

            for (int i = 0; i < ((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].pattern.length; i++) {
                if (((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].pattern[i] == 1) {
                    ((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].showLoopedBackground();
                    ((MainActivity) getActivity()).pads[((MainActivity) getActivity()).getSequencerPadIndex()].locked = true;
                }
            }
            // Dismissing runs onDismiss, which resets the activity's sequencer button icon,
            // sequencerStarted and dialogShowCount.
            dismiss();
        }
    }
}
