/*
 * On each tap collects the selection with FileActions.selected and shows it with a null
 * FileSelection, so sizes come from walking each path on disk.
 */
package files;

import android.app.Activity;
import android.view.View;

/**
 * Details dialog (name, path, size, date) for the selected items.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final Activity activity;

    public DetailClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FileActions.showDetails(activity, FileActions.selected(activity), null);
    }
}
