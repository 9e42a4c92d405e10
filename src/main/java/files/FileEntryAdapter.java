/*
 * Binds FileItems to rows or cells, reading every value from the item on each bind. Flipping
 * checked or checkVisible and calling notifyDataSetChanged is therefore enough to redraw a
 * selection. Missing file thumbnails are loaded on first bind and stored back into the item.
 */
package files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import java.util.List;

/**
 * Files and folders of one directory: a list row (viewMode 0) or a grid cell (viewMode 1) with
 * thumbnail, name, date and size (or item count), and a check box in selection mode.
 */
public class FileEntryAdapter extends BaseAdapter {
    public Context context;
    public List<FileItem> items;
    public int viewMode = 0;
    public int selectMode = 0;

    public FileEntryAdapter(Context context, List<FileItem> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        int layout = viewMode == 0 ? R.layout.fm_file_row : R.layout.fm_file_cell;
        // The inflated layout id is kept as the view's tag. A recycled view from the other view
        // mode is then inflated afresh instead of being reused with the wrong layout.
        if (view == null || !Integer.valueOf(layout).equals(view.getTag())) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
            view.setTag(layout);
        }
        FileItem item = items.get(position);
        ImageView thumb = view.findViewById(R.id.fm_thumb);
        // Folders (type 0) never load a thumbnail. A file whose load returns null is tried again
        // on every bind.
        if (item.thumb == null && item.type != 0) item.thumb = FileThumbs.getThumbnail(context, item.path);
        if (item.thumb != null) {
            thumb.setImageBitmap(item.thumb);
        } else {
            thumb.setImageResource(item.type == 0 ? android.R.drawable.ic_menu_agenda : android.R.drawable.ic_menu_save);
        }
        ((TextView) view.findViewById(R.id.fm_name)).setText(item.name);
        // Folders show their entry count and files their formatted size; the list row also puts
        // the date in front.
        String size = item.type == 0 ? item.count + " items" : FileThumbs.formatSize(item.size);
        ((TextView) view.findViewById(R.id.fm_info)).setText(viewMode == 0 ? item.date + "  " + size : size);
        CheckBox check = view.findViewById(R.id.fm_check);
        // The box shows when the item is in selection mode or when the whole adapter is, as
        // FileAdapter sets.
        check.setVisibility(item.checkVisible == 1 || selectMode == 1 ? View.VISIBLE : View.GONE);
        check.setChecked(item.checked == 1);
        return view;
    }
}
