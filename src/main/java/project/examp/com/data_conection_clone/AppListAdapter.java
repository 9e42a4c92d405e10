/*
 * Supplies rows to a list view from a list of ListItem, with each row showing the item's title and
 * icon. getView inflates a row only when no recycled view is passed in. It looks up the row's two
 * child views once, keeps them in a ViewHolder stored as the view's tag, and refills them for the
 * requested position on every call.
 */
package project.examp.com.data_conection_clone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private ArrayList<ListItem> items;
    public AppListAdapter(Context context, ArrayList<ListItem> list) {
        items = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so an id follows the slot, not the item, if the list
        // changes.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_app_intall, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.textView79);
            holder.iconView = (ImageView) view.findViewById(R.id.imageView32);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.nameText.setText(items.get(index).getTitle());
        holder.iconView.setImageDrawable(items.get(index).getIcon());
        return view;
    }

    /**
     * Caches the looked-up child views so that a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView nameText;
        ImageView iconView;
    }
}
