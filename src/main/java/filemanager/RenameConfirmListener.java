/*
 * Applies the name typed in the rename dialog. The name is validated by the screen's own check. On
 * the SD card, rename through DocumentsContract is tried first. Plain File.renameTo is used as a
 * fallback. The result is reported with a toast, and the listing is refreshed.
 */
package filemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorage;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_SD_Card;

import java.io.File;

import files.FileItem;
import files.FileScreen;

/**
 * OK of the rename dialog: renames the file in its folder (on the SD card through the granted
 * tree) and lists the folder again.
 */
public final class RenameConfirmListener implements View.OnClickListener {
    public final Activity activity;
    public final EditText editText;
    public final FileItem item;
    public final AlertDialog dialog;

    public RenameConfirmListener(Activity activity, EditText editText, FileItem item, int index, AlertDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Surrounding spaces are removed before the name is validated and used.
        String name = editText.getText().toString().trim();
        boolean valid = activity instanceof N_InternalStorage ? N_InternalStorage.isNameValid((N_InternalStorage) activity, name)
                : N_SD_Card.isValidName((N_SD_Card) activity, name);
        // An invalid name returns early and leaves the dialog open, so the user can edit the name.
        if (!valid) return;
        File file = new File(item.path);
        boolean done = false;
        if (activity instanceof N_SD_Card) {
            N_SD_Card card = (N_SD_Card) activity;
            // Any exception, such as a missing tree grant, is caught and leaves done false, so the
            // fallback below still runs.
            try {
                done = DocumentsContract.renameDocument(card.getContentResolver(), card.findDocumentFile(item.path).getUri(), name) != null;
            } catch (Exception e) {
            }
        }
        // The new name stays in the same folder. Example: /a/b/old.txt with "new.txt" becomes
        // /a/b/new.txt.
        if (!done) done = file.renameTo(new File(file.getParent(), name));
        Toast.makeText(activity, done ? "Renamed" : "Rename failed", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        // The listing is reloaded on failure too, so the screen always matches what is on disk.
        new FileScreen(activity).refresh();
    }
}
