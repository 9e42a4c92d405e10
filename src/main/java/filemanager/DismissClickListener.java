/*
 * Closes the given dialog and nothing else.
 */
package filemanager;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of a dialog.
 */
public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
