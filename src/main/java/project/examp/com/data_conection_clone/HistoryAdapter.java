/*
 * Fills a list view with saved connection records, one row per record. getView inflates a row only
 * when no recycled view is passed in, stores its five views in a ViewHolder set as the row's tag,
 * and reuses that holder for recycled rows before writing the date, name, ping, speed and a mobile
 * or Wi-Fi icon. The adapter keeps a reference to the caller's list, not a copy, so the count and
 * the rows follow whatever that list holds.
 */
package project.examp.com.data_conection_clone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.util.ArrayList;

import project.examp.com.data_conection_clone.database.ConnectionRecord;

public class HistoryAdapter extends BaseAdapter {
    private ArrayList<ConnectionRecord> items;
    Context context;
    private LayoutInflater inflater;

    public HistoryAdapter(Context context, ArrayList<ConnectionRecord> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes when items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflate the row and keep its views in a holder
            convertView = inflater.inflate(R.layout.item_history_connect, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.textView22);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView18);
            holder.detailView = (TextView) convertView.findViewById(R.id.textView23);
            holder.securityView = (TextView) convertView.findViewById(R.id.textView24);
            holder.levelView = (TextView) convertView.findViewById(R.id.textView25);

            convertView.setTag(holder);
        } else {
            // Reuse the holder of a recycled row
            holder = (ViewHolder) convertView.getTag();
        }

        // The date goes into the first text view, the name into the second, the ping into the
        // third and the speed into the fourth, each taken straight from the record's getter.
        if (items.size() > 0) {
            holder.nameView.setText(items.get(position).getDate());
            holder.detailView.setText(items.get(position).getName());
            holder.securityView.setText(items.get(position).getPing());
            holder.levelView.setText(items.get(position).getSpeed());
            Drawable icon = context.getResources().getDrawable(R.drawable.i_mobile);
            // A type of 0 picks the mobile icon, and any other value, for example 1, picks the
            // Wi-Fi icon.
            if(items.get(position).getType() == 0){
                icon = context.getResources().getDrawable(R.drawable.i_mobile);
            }else{
                icon = context.getResources().getDrawable(R.drawable.conn_wifi_1);
            }
            holder.icon.setImageDrawable(icon);
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView nameView;
        TextView detailView;
        TextView securityView;
        TextView levelView;
    }
}
