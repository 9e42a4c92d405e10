/*
 * Keeps the activity it was built with and passes it to FileActions.confirmDelete on every tap, so
 * the prompt covers that activity's own selection.
 */
package files;

import android.app.Activity;
import android.view.View;

/**
 * Deletes the selected items after a confirmation.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final Activity activity;

    public DeleteClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FileActions.confirmDelete(activity);
    }
}
