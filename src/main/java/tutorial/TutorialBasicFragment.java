/*
 * Shows six basic tutorials in a vertical list and opens TutorialActivity for the one tapped.
 * onCreate fills three parallel lists of names, descriptions and drawables, and onCreateView hands
 * them to a TutorialAdapter. The adapter reports taps back through onItemClick, which passes the
 * position as an intent extra. While attached, the context is kept as a Host.
 */
package tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.drumpadsguru.R;
import com.dravenex.drumpadsguru.tutorials.TutorialActivity;

import java.util.ArrayList;
import java.util.Arrays;

import adapter.TutorialAdapter;

public class TutorialBasicFragment extends Fragment implements TutorialAdapter.Listener {

    /**
     * Index i of names, descriptions and imageIds describes the same tutorial, so the three lists
     * must keep the same length and order. Names format the numbers 1 to 6 into one string
     * resource, and all six descriptions use tutorials_basic_description_1.
     */
    private void loadTutorials() {
        names = new ArrayList<String>(
                Arrays.asList(
                        getString(R.string.tutorials_basic_name, 1),
                        getString(R.string.tutorials_basic_name, 2),
                        getString(R.string.tutorials_basic_name, 3),
                        getString(R.string.tutorials_basic_name, 4),
                        getString(R.string.tutorials_basic_name, 5),
                        getString(R.string.tutorials_basic_name, 6)
                )
        );

        descriptions = new ArrayList<String>(
                Arrays.asList(
                        getString(R.string.tutorials_basic_description_1),
                        getString(R.string.tutorials_basic_description_1),
                        getString(R.string.tutorials_basic_description_1),
                        getString(R.string.tutorials_basic_description_1),
                        getString(R.string.tutorials_basic_description_1),
                        getString(R.string.tutorials_basic_description_1)

                )
        );

        imageIds = new ArrayList<Integer>(
                Arrays.asList(
                        R.drawable.tutorial_basic_1,
                        R.drawable.tutorial_basic_2,
                        R.drawable.tutorial_basic_3,
                        R.drawable.tutorial_basic_4,
                        R.drawable.tutorial_basic_5,
                        R.drawable.tutorial_basic_6
                )
        );
    }

    public interface Host {}

    /**
     * Set only when the attaching context implements Host, and cleared in onDetach, so it may be null.
     */
    private Host listener;
    private ArrayList<String> names;
    private ArrayList<String> descriptions;
    private ArrayList<Integer> imageIds;

    private RecyclerView recyclerView;
    private TutorialAdapter adapter;

    /**
     * Creates the fragment with an empty argument Bundle; nothing in this class reads it back.
     */
    public static TutorialBasicFragment newInstance() {
        TutorialBasicFragment fragment = new TutorialBasicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), TutorialActivity.class);
        // The tapped position travels under the key tutorial_basic_position, so any change to the
        // key must also be made wherever it is read.
        intent.putExtra("tutorial_basic_position", position);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not a Host leaves listener null, and attaching still succeeds.
        if (context instanceof Host) {
            this.listener = (Host) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString needs the fragment attached to a context, which is why the lists are built
        // here and not in newInstance or a constructor.
        loadTutorials();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_tutorial_basic_list, container, false);

        recyclerView = view.findViewById(R.id.recycler_view_tutorial_basic);
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The lists must be loaded before this point; onCreate fills them ahead of view creation.
        adapter = new TutorialAdapter(names, descriptions, imageIds);
        recyclerView.setAdapter(adapter);
        // Registering this fragment as the adapter's listener routes item taps to onItemClick.
        adapter.setListener(this);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference here keeps the fragment from holding on to the activity after it
        // is detached.
        this.listener = null;
    }

}
