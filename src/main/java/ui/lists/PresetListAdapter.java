/*
 * Shows the preset catalogue in a RecyclerView from five parallel lists indexed by position, with
 * presetNames setting the row count. Each bound row gets a name, a tag, a logo loaded by Glide and
 * a badge. The badge is chosen by checking default shared preferences against a user hash read
 * once in the constructor. Row taps go to an OnItemClickListener set after construction.
 */
package ui.lists;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravenex.drumpadsguru.R;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PresetListAdapter extends RecyclerView.Adapter<PresetListAdapter.PresetViewHolder> {

    ArrayList<String> presetNames;
    ArrayList<String> presetTags;
    ArrayList<String> presetLogos;
    ArrayList<String> presetPriceCodes;
    ArrayList<Integer> presetIds;
    SharedPreferences prefs;
    String userHash;
    Context context;

    public PresetListAdapter(Context context, ArrayList<String> presetNames, ArrayList<String> presetTags, ArrayList<String> presetLogos, ArrayList<String> presetPriceCodes, ArrayList<Integer> presetIds) {
        this.presetNames = presetNames;
        this.presetTags = presetTags;
        this.presetLogos = presetLogos;
        this.presetPriceCodes = presetPriceCodes;
        this.presetIds = presetIds;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Read only once, here, so a later change to the stored hash is not seen by this adapter.
        // With no stored value, the default string is used.
        userHash = prefs.getString("userhash", "nohash");
        this.context = context;
    }

    @Override
    public PresetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_presets, parent, false);
        return new PresetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PresetViewHolder holder, int position) {
        // The badge is changed in two branches below and never reset, so recycling is turned off
        // to keep a row from showing another preset's badge.
        holder.setIsRecyclable(false);

        // A price code of "0" plus a preference, keyed by the preset id, that differs from the
        // user hash shows the paid icon. Otherwise a value of "1" under the preset name hides the
        // badge, and any other row keeps the layout's badge. Example: id 12 with user hash "abc"
        // and key "12" missing reads "0", so the paid icon shows.
        if (presetPriceCodes.get(position).equals("0") && !prefs.getString(Integer.toString(presetIds.get(position)), "0").equals(userHash)) {
            holder.newBadge.setImageResource(R.drawable.icon_paid);
        }
        else if (prefs.getString(presetNames.get(position), "0").equals("1")) {
            holder.newBadge.setVisibility(View.INVISIBLE);
        }
        holder.nameView.setText(presetNames.get(position));
        holder.tagView.setText(presetTags.get(position));
        // The logo file name is appended to a fixed base address, and the default logo shows while
        // the image loads.
        Glide.with(context)
                .load("http://assets.example/resources/app/presetLogos/" + presetLogos.get(position))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.presets_default_logo)
                .into(holder.iconView);
    }

    public interface OnItemClickListener {
        void onPresetClick(int position);
    }

    OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return presetNames.size();
    }

    public class PresetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        ImageView newBadge;
        TextView tagView;
        ImageView iconView;

        public PresetViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.preset_item_name);
            newBadge = itemView.findViewById(R.id.preset_item_new);
            tagView = itemView.findViewById(R.id.preset_item_tag);
            iconView = itemView.findViewById(R.id.preset_item_icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onPresetClick(getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
