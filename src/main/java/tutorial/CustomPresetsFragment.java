/*
 * Shows the custom presets' names from the configuration file and acts on rows by list position: a
 * tap opens the pad screen, edit opens the editor, and a swipe deletes. The names list is refilled
 * in onResume, so positions follow the configuration order as last loaded. Every action reloads
 * the configuration from disk instead of keeping a copy.
 */
package tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.custom_presets.CustomPresetEditorActivity;
import com.dravenex.drumpadsguru.main.MainActivity;
import com.dravenex.drumpadsguru.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

import presets.PresetConfig;
import presets.PresetEntry;
import presets.PresetLoader;
import ui.lists.PresetAdapter;
import ui.lists.SwipeCallback;

/**
 * The menu's custom presets page: lists the presets saved in the customPresets config by their
 * position there, which is the index the pad screen and the editor use.
 */
public class CustomPresetsFragment extends Fragment implements PresetAdapter.PresetClickListener {

    private ArrayList<String> names = new ArrayList<>();
    private PresetAdapter adapter;
    private String configPath;

    public static CustomPresetsFragment newInstance() {
        return new CustomPresetsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_presets, container, false);
        // The same file that PresetLoader.loadConfig reads; onItemRemoving rewrites it through
        // AppUtils.writeConfig.
        configPath = getContext().getExternalFilesDir(null) + "/customPresets/custom_presets_configuration.json";
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewCustomPresets);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // names stays the same list object for the fragment's life; onResume refills it in place
        // and then notifies the adapter.
        adapter = new PresetAdapter(names);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        new ItemTouchHelper(new SwipeCallback(adapter)).attachToRecyclerView(recyclerView);
        view.findViewById(R.id.buttonCustomPresetNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CustomPresetEditorActivity.class));
            }
        });
        return view;
    }

    /** Reloads the list, so a preset saved in the editor shows on return. */
    @Override
    public void onResume() {
        super.onResume();
        names.clear();
        for (PresetEntry entry : new PresetLoader().loadConfig(getContext()).getPresets()) {
            names.add(entry.getName());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // The position is sent as a string, so the third row gives "2", its index in the
        // configuration's list.
        intent.putExtra("custom_preset", Integer.toString(position));
        startActivity(intent);
    }

    @Override
    public void onEditClicked(int position) {
        Intent intent = new Intent(getActivity(), CustomPresetEditorActivity.class);
        intent.putExtra("EDIT_MODE", position);
        // The configuration is read again here so that the folder id belongs to the entry now at
        // this position.
        intent.putExtra("CUSTOM_PRESET_ID", new PresetLoader().loadConfig(getContext()).getPresets().get(position).getId());
        startActivity(intent);
    }

    /** Deletes the preset's folder and its config entry before the adapter drops the row. */
    @Override
    public void onItemRemoving(int position) {
        PresetConfig config = new PresetLoader().loadConfig(getContext());
        // Removed from a freshly loaded configuration; the entry's id names the folder under
        // customPresets that holds its samples.
        PresetEntry removed = config.getPresets().remove(position);
        File folder = new File(getContext().getExternalFilesDir(null) + "/customPresets/" + removed.getId());
        // listFiles returns null when the folder is missing; the files go first because
        // File.delete fails on a folder that is not empty.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        folder.delete();
        // Once saved, every later preset moves up one position, in step with the row the adapter
        // drops.
        AppUtils.writeConfig(config, configPath);
    }
}
