/*
 * Binds FileItems to card views held by Holder, which finds the icon and name once per inflated
 * card. Each bind sets a new click listener that reports through the
 * AdapterView.OnItemClickListener interface with a null parent. List-style handlers can be reused
 * as long as they do not touch that parent.
 */
package files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.util.ArrayList;

/**
 * Horizontal cards of the home screen (apps, recent images, downloads): thumbnail and name. A tap
 * goes to itemClickListener with the card, whose tag is its FileItem, and the position.
 */
public class FileItemAdapter extends RecyclerView.Adapter<FileItemAdapter.Holder> {
    public final Context context;
    public final ArrayList<FileItem> items;
    public AdapterView.OnItemClickListener itemClickListener;

    public FileItemAdapter(Context context, ArrayList<FileItem> items) {
        this.context = context;
        this.items = items;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.home_file_icon);
            name = view.findViewById(R.id.home_file_name);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_file, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        FileItem item = items.get(position);
        // thumb is set as it is, so a null bitmap leaves the icon empty rather than showing a
        // placeholder.
        holder.icon.setImageBitmap(item.thumb);
        holder.name.setText(item.name);
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, not bind time, so moves since binding
                    // still report the card's current place. It is passed as both position and id,
                    // and it is NO_POSITION (-1) while a layout update is pending.
                    itemClickListener.onItemClick(null, v, holder.getAdapterPosition(), holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
