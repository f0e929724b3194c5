/*
 * Lists recordings by title and date from two parallel lists indexed by position, with titles
 * setting the row count. Taps, long presses, share taps and swipes all go to one
 * RecordsClickListener; share and swipe also pass the title at that position. A swipe is only
 * reported through removeItem, and rows leave both lists only when removeAt is called.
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

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.RecordViewHolder> implements SwipeRemoveListener {

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> dates = new ArrayList<>();

    public RecordsAdapter(ArrayList<String> titles, ArrayList<String> dates) {
        // Both lists are kept as given, not copied. They must stay the same length, since each
        // bind reads dates at every title position.
        this.titles = titles;
        this.dates = dates;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_records, parent, false);

        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        holder.titleView.setText(titles.get(position));
        holder.dateView.setText(dates.get(position));
        // The share click reads the position when tapped, so rows below a swiped-away one share
        // their own file.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShareClicked(holder.getAdapterPosition(), titles.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    /**
     * Removes the entry from both lists together so titles and dates stay aligned, then lets the
     * RecyclerView animate the row out.
     */
    public void removeAt(int position) {
        titles.remove(position);
        dates.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    RecordsClickListener listener;

    public interface RecordsClickListener {
        void onItemClicked(View view, int position);
        void onItemLongClicked(int position);
        void onItemSwiped(int position, String filename);
        void onShareClicked(int position, String filename);
    }

    public void setListener(RecordsClickListener clickListener) {
         listener = clickListener;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView titleView;
        TextView dateView;
        Button shareButton;
        public RecordViewHolder(View view) {
            super(view);
            titleView = itemView.findViewById(R.id.recordText);
            dateView = itemView.findViewById(R.id.text_view_record_time);
            shareButton = itemView.findViewById(R.id.recordShare);
            shareButton.setFocusable(false);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClicked(view, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (listener!=null) {
                listener.onItemLongClicked(getAdapterPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    @Override
    public void removeItem(int position) {
        if (listener!=null) {
            listener.onItemSwiped(position, titles.get(position));
        }
    }
}
