/*
 * Handles the storage screen's overflow menu. New folder always opens a name dialog. Every other
 * item needs a non-empty listing and either puts the screen into selection or sorts screen.files
 * in place and redraws the grid. The FileScreen wrapper is made fresh each time, so all state is
 * read from the activity.
 */
package filemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.FileComparator;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorage;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_SD_Card;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

import files.FileItem;
import files.FileScreen;

/**
 * popup_menu_storage: new folder, select, select all, sort by name, sort by size.
 */
public final class StorageMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Activity activity;

    public StorageMenuListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final FileScreen screen = new FileScreen(activity);
        int id = menuItem.getItemId();
        // New folder is handled before the emptiness check, so it still works in an empty folder.
        if (id == R.id.menu_new_folder) {
            newFolder(screen);
        } else if (screen.files.size() == 0) {
            // On an empty listing the other items are consumed but do nothing.
            return true;
        } else if (id == R.id.menu_select || id == R.id.menu_select_all) {
            // Selection is entered only from mode 0, so an active selection is kept.
            if (screen.mode() == 0) screen.enterSelection(null);
            if (id == R.id.menu_select_all) {
                // Unchecking first guarantees the click below checks the box, which selects
                // everything whatever its earlier state.
                screen.selectAll.setChecked(false);
                screen.selectAll.performClick();
            }
        } else {
            // By size, groups of equal type keep ascending type order and then run largest first.
            // Example: two files of the same type, 10 and 500 bytes, sort as 500 then 10.
            Collections.sort(screen.files, id != R.id.menu_sort_size ? new FileComparator() : new Comparator<FileItem>() {
                public int compare(FileItem a, FileItem b) {
                    return a.type != b.type ? (int) (a.type - b.type) : Long.compare(b.size, a.size);
                }
            });
            // The list was sorted in place, so the grid only needs to be told to redraw.
            screen.grid.notifyDataSetChanged();
        }
        return true;
    }

    /** Asks for a name (pop_up_rename layout) and makes the folder in the one on screen. */
    public final void newFolder(final FileScreen screen) {
        // Inflated with no parent because the view goes into a new dialog.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_up_rename, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).show();
        final EditText editText = view.findViewById(R.id.editText);
        // textView21 cancels; textView24 below creates the folder.
        view.findViewById(R.id.textView21).setOnClickListener(new DismissClickListener(dialog));
        view.findViewById(R.id.textView24).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String name = editText.getText().toString().trim();
                boolean valid = activity instanceof N_InternalStorage ? N_InternalStorage.isNameValid((N_InternalStorage) activity, name)
                        : N_SD_Card.isValidName((N_SD_Card) activity, name);
                // An invalid name keeps the dialog open so it can be corrected.
                if (!valid) return;
                File dir = new File(screen.current(), name);
                boolean done = false;
                if (activity instanceof N_SD_Card) {
                    N_SD_Card card = (N_SD_Card) activity;
                    try {
                        // On the SD card the folder is made through the granted document tree; any
                        // exception leaves done false.
                        done = DocumentsContract.createDocument(card.getContentResolver(), card.findDocumentFile(screen.current()).getUri(),
                                DocumentsContract.Document.MIME_TYPE_DIR, name) != null;
                    } catch (Exception e) {
                    }
                }
                // mkdirs also makes missing parent folders, and returns false if the folder
                // already exists.
                if (!done) done = dir.mkdirs();
                Toast.makeText(activity, done ? "Folder created" : "Cannot create folder", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                // The current folder is listed again on failure too.
                screen.load(new File(screen.current()));
            }
        });
    }
}
