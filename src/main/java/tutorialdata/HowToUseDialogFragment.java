/*
 * Inflates the help layout and wires its close button to store "done" under tutorials_how_to_use
 * in the default shared preferences, then dismisses the dialog.
 */
package tutorialdata;

import android.app.DialogFragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravenex.drumpadsguru.R;

/**
 * Full-screen help for the tutorial screen. Closing it stores "done" under tutorials_how_to_use,
 * so it is not shown again.
 */
public class HowToUseDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tutorial_how_to_use, container, false);
        view.findViewById(R.id.button_tutorial_how_to_use_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before dismiss(), while getActivity() still returns the host.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putString("tutorials_how_to_use", "done").apply();
                dismiss();
            }
        });
        return view;
    }
}
