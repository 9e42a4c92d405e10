/*
 * Shows a list of TextPair as two-line rows, the first string as title and the second as subtitle.
 * A row view is inflated only when the list offers none to recycle, and its two TextViews are
 * cached in a ViewHolder kept in the view's tag.
 */
package project.examp.com.data_conection_clone.wifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.util.ArrayList;

public class TextPairAdapter extends BaseAdapter {
    /**
     * Held by reference; changes made to the list show once notifyDataSetChanged is called.
     */
    ArrayList<TextPair> items;
    private LayoutInflater inflater;

    public TextPairAdapter(Context context, ArrayList<TextPair> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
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
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflation and lookups happen only for new rows; recycled rows get their holder back from
        // the tag.
        if (convertView == null) {
            // With a null parent, layout params from the row layout's root are not applied.
            convertView = inflater.inflate(R.layout.item_listview_analysic_wifi, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.textView30);
            holder.subtitle = (TextView) convertView.findViewById(R.id.textView31);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, since a recycled row still shows the previous item's
        // values.
        holder.title.setText(items.get(position).getFirst());
        holder.subtitle.setText(items.get(position).getSecond());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView subtitle;
    }

}
