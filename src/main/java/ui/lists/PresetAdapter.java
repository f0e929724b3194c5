/*
 * Shows preset names in a RecyclerView and forwards row taps, edit-button taps and swipe removals
 * to one PresetClickListener set through setListener. The adapter keeps the caller's list itself,
 * so removeItem deletes from that same list. Clicks are ignored while no listener is set.
 */
package ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.drumpadsguru.R;

import java.util.ArrayList;

public class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.CustomPresetViewHolder> implements SwipeRemoveListener {

    private ArrayList<String> items = new ArrayList<>();

    public PresetAdapter(ArrayList<String> items) {
        // Replaces the empty list from the field initializer; the caller's list is kept as given,
        // not copied.
        this.items = items;
    }

    @Override
    public CustomPresetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_custom_presets, parent, false);
        return new CustomPresetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomPresetViewHolder holder, int position) {
        // The edit listener is set again on every bind because a holder may be rebound to a
        // different row.
        holder.nameView.setText(items.get(position));
        // Both clicks read getAdapterPosition() at the moment of the tap, so rows below a
        // swiped-away one report their new position.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!= null) {
                    listener.onEditClicked(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface PresetClickListener {
        void onItemClicked(int position);
        void onItemRemoving(int position);
        void onEditClicked(int position);
    }

    PresetClickListener listener;

    public class CustomPresetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        Button editButton;

        public CustomPresetViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.custom_preset_item_name);
            editButton = itemView.findViewById(R.id.button_custom_preset_edit);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed, and it is passed on unchanged.
                listener.onItemClicked(getAdapterPosition());
            }
        }
    }

    public void setListener(PresetClickListener presetClickListener) {
        this.listener = presetClickListener;
    }

    /**
     * The listener hears onItemRemoving before the item leaves the list, so it can still read the
     * item at position. notifyItemRemoved then lets the RecyclerView animate the row out and move
     * the rows below it up.
     */
    @Override
    public void removeItem(int position) {
        if (listener != null) {
            listener.onItemRemoving(position);
        }
        items.remove(position);
        notifyItemRemoved(position);
    }
}
