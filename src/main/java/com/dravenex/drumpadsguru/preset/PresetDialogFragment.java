/*
 * newInstance builds the dialog by copying the preset's name and description into its arguments
 * and keeping the callback in a field. onCreateView inflates dialog_preset, shows the two strings
 * from the arguments and wires the play and tutorial buttons. Each button closes the dialog first
 * and then calls its own callback method.
 */
package com.dravenex.drumpadsguru.preset;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravenex.drumpadsguru.R;

import model.Preset;

/**
 * Dialog shown for a ready preset: its name and description, with play and tutorial buttons that
 * go back to the callback.
 */
public class PresetDialogFragment extends DialogFragment {

    public interface PresetDialogCallback {
        void onPlayClicked();

        void onTutorialClicked();
    }

    private PresetDialogCallback callback;

    /**
     * Only the two strings go into the arguments bundle; the callback is held as a plain field on
     * this instance.
     */
    public static PresetDialogFragment newInstance(Preset preset, PresetDialogCallback callback) {
        PresetDialogFragment fragment = new PresetDialogFragment();
        Bundle args = new Bundle();
        args.putString("name", preset.getName());
        args.putString("description", preset.getDescription());
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_preset, container, false);
        ((TextView) view.findViewById(R.id.dialog_preset_name)).setText(getArguments().getString("name"));
        ((TextView) view.findViewById(R.id.dialog_preset_description)).setText(getArguments().getString("description"));
        view.findViewById(R.id.dialog_preset_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog before calling back, so the callback never finds
                // this dialog still showing.
                dismiss();
                callback.onPlayClicked();
            }
        });
        view.findViewById(R.id.dialog_preset_tutorial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onTutorialClicked();
            }
        });
        return view;
    }
}
