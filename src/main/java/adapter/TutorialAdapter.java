/*
 * Feeds a RecyclerView from three parallel lists: the row at each position takes its name,
 * description and image resource from the same index. onCreateViewHolder inflates a row, and the
 * holder looks up its three views once. onBindViewHolder then fills those views for a position. A
 * click on a row goes through the holder to the listener set with setListener, if there is one.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.drumpadsguru.R;

import java.util.ArrayList;

/**
 * Rows of tutorials: a picture, a name and a description read at the same position.
 */
public class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder> {

    /**
     * The lists are kept by reference, so later changes by the caller show up once the adapter is
     * notified.
     */
    private ArrayList<String> names;
    private ArrayList<String> descriptions;
    private ArrayList<Integer> imageIds;

    private Listener listener;

    public TutorialAdapter(ArrayList<String> names, ArrayList<String> descriptions, ArrayList<Integer> imageIds) {
        this.names = names;
        this.descriptions = descriptions;
        this.imageIds = imageIds;
    }

    @Override
    public TutorialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tutorial, parent, false);
        return new TutorialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TutorialViewHolder holder, int position) {
        holder.nameView.setText(names.get(position));
        holder.descriptionView.setText(descriptions.get(position));
        holder.imageView.setImageResource(imageIds.get(position));
    }

    @Override
    public int getItemCount() {
        // Only names is counted, so descriptions and imageIds need at least as many entries, or
        // onBindViewHolder throws for the missing positions.
        return names.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onItemClick(int position);
    }

    public class TutorialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView nameView;
        TextView descriptionView;

        public TutorialViewHolder(View view) {
            super(view);
            imageView = itemView.findViewById(R.id.image_view_tutorial);
            nameView = itemView.findViewById(R.id.text_view_tutorial_name);
            descriptionView = itemView.findViewById(R.id.text_view_tutorial_description);
            // The holder registers itself as the row's click handler, so each click can report the
            // row's position at that moment.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition gives the row's current position when clicked, which
                // RecyclerView reports as NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
