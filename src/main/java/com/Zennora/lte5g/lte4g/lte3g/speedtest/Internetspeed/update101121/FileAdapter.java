/*
 * Adapter that turns a list of PathItem entries into a horizontal trail of tappable steps. Each
 * row shows one item's name followed by a separator. A tap reports only the row's position; the
 * caller looks up pathStack or its own list and trims it. The adapter does not copy items, so
 * callers change the list in place and then call notifyDataSetChanged.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.util.ArrayList;

import files.PathItem;

/**
 * Breadcrumb of the file screens: one step per PathItem, a tap hands its position to listener
 * (or folderClickListener).
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.Holder> {
    public interface OnPathClickListener {
        void onPathClick(int position);
    }

    /**
     * Used only to get the LayoutInflater for fm_path_item.
     */
    public Context context;
    public ArrayList<PathItem> items;
    /**
     * Checked first on every tap; folderClickListener is consulted only while this is null.
     */
    public OnPathClickListener listener;
    public OnPathClickListener folderClickListener;

    public FileAdapter(Context context, ArrayList<PathItem> items) {
        this.context = context;
        this.items = items;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.fm_path_name);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.fm_path_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The trailing "  >" is drawn on every step, the last one included.
        holder.name.setText(items.get(position).name + "  >");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position is read when the tap happens, not the bound position, because rows
                // can shift after binding. NO_POSITION means the row is being removed, and the tap
                // is then ignored.
                int p = holder.getAdapterPosition();
                // The choice is made at tap time, so either listener can be set or replaced after
                // the adapter is attached.
                OnPathClickListener l = listener != null ? listener : folderClickListener;
                if (l != null && p != RecyclerView.NO_POSITION) {
                    l.onPathClick(p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
