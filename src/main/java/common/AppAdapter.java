/*
 * Backs a ListView of apps. Each row is a recycled item_app_check view, filled from the AppItem
 * getters, with a check box that writes straight into item.checked. The adapter reads checked and
 * checkable again on every getView, so callers change an item or the flag and then call
 * notifyDataSetChanged.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.util.ArrayList;

/**
 * App rows with icon, name, detail line and (when checkable) a check box that sets item.checked.
 */
public class AppAdapter extends BaseAdapter {
    /**
     * The wildcard lets AppItem subclasses be shown. The list is used as given, so changes to it
     * appear after notifyDataSetChanged.
     */
    public ArrayList<? extends AppItem> items;
    public LayoutInflater inflater;
    /**
     * Read on every getView, so a subclass can switch it off after calling super.
     */
    public boolean checkable = true;

    public AppAdapter(Context context, ArrayList<? extends AppItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
        // The id is simply the position, so it is not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused, so every field below is set again on each call, including the
        // hidden states.
        if (view == null) {
            view = inflater.inflate(R.layout.item_app_check, parent, false);
        }
        final AppItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.app_row_icon)).setImageDrawable(item.getIcon());
        ((TextView) view.findViewById(R.id.app_row_name)).setText(item.getTitle());
        TextView detail = view.findViewById(R.id.app_row_detail);
        detail.setText(item.getSubtitle());
        // A null subtitle hides the detail line entirely rather than leaving a blank line.
        detail.setVisibility(item.getSubtitle() == null ? View.GONE : View.VISIBLE);
        CheckBox check = view.findViewById(R.id.app_row_check);
        check.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // The old listener is detached before setChecked. Otherwise a recycled row would write
        // this item's state into the item it showed before.
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.checked);
        // A new listener on each bind captures the item now shown in this row.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                item.checked = isChecked;
            }
        });
        return view;
    }
}
