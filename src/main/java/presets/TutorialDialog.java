/*
 * A dialog fragment that inflates the tutorial layout and dismisses itself from its close button.
 * On any dismissal it records in the default shared preferences that the tutorial was seen.
 */
package presets;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravenex.drumpadsguru.R;

/**
 * Full-screen help for the custom preset editor. Closing it writes "tutorial" = "done", so the
 * editor stops showing it.
 */
public class TutorialDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_tutorial, container, false);
        view.findViewById(R.id.buttonTutorialDialogClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Placed in onDismiss, not in the button handler, so a dialog closed by the back key also
        // marks the tutorial done; apply saves without blocking.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("tutorial", "done").apply();
    }
}
