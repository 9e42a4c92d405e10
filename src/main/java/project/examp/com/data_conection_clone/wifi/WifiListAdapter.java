/*
 * Renders WifiNetwork items as rows showing SSID, BSSID, capability and a signal line with an
 * icon, and marks the row whose SSID equals the one passed in at construction. The signal label
 * and icon come from WifiUtils, given the network's signal string parsed as an integer. Rows are
 * recycled through a ViewHolder stored in each view's tag, so every bind sets each field again.
 */
package project.examp.com.data_conection_clone.wifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import project.examp.com.data_conection_clone.WifiUtils;

import java.util.ArrayList;

public class WifiListAdapter extends BaseAdapter {
    ArrayList<WifiNetwork> items;
    private LayoutInflater inflater;
    Context context;
    /**
     * Fixed for the adapter's lifetime and must be non-null, because getView calls equals on it
     * for every row.
     */
    String connectedSsid;

    public WifiListAdapter(Context context, ArrayList<WifiNetwork> items, String connectedSsid) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.connectedSsid = connectedSsid;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // New rows are inflated and their six views cached once; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row, null);
            holder = new ViewHolder();
            holder.ssid = (TextView) convertView.findViewById(R.id.textView40);
            holder.bssid = (TextView) convertView.findViewById(R.id.textView41);
            holder.capability = (TextView) convertView.findViewById(R.id.textView42);
            holder.signal = (TextView) convertView.findViewById(R.id.textView43);
            holder.signalIcon = (ImageView) convertView.findViewById(R.id.imageView17);
            holder.connectedMark = (ImageView) convertView.findViewById(R.id.imageView65);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ssid.setText(items.get(position).getSsid());
        holder.bssid.setText("BSSID : " + items.get(position).getBssid());
        // Label text comes from string resources, so it follows the device language.
        holder.capability.setText(context.getResources().getString(R.string.m_capablity) + " : " + items.get(position).getCapability());
        // The signal string must parse as an integer, or Integer.valueOf throws
        // NumberFormatException; for "-67" the text is the m_signal string, " : -67/", then the
        // label WifiUtils returns for -67.
        holder.signal.setText(context.getResources().getString(R.string.m_signal) + " : " + items.get(position).getSignal() + "/" + WifiUtils.getSignalLabel(Integer.valueOf(items.get(position).getSignal()), context));
        // The icon is chosen from the same parsed value as the label, so both always describe the
        // same signal.
        holder.signalIcon.setImageDrawable(WifiUtils.getSignalIcon(Integer.valueOf(items.get(position).getSignal()), context));
        // Visibility is set in both branches because a recycled row may still show the mark from
        // another network; GONE also frees the space the mark takes up.
        if (connectedSsid.equals(items.get(position).getSsid()))
            holder.connectedMark.setVisibility(View.VISIBLE);
        else
            holder.connectedMark.setVisibility(View.GONE);

        return convertView;
    }

    static class ViewHolder {
        TextView ssid;
        TextView bssid;
        TextView capability;
        TextView signal;
        ImageView signalIcon;
        ImageView connectedMark;
    }

}
