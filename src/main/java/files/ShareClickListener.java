/*
 * Shares the files that FileActions reports as selected for the activity, on each click.
 */
package files;

import android.app.Activity;
import android.view.View;

/**
 * Shares the selected files.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Activity activity;

    public ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FileActions.share(activity, FileActions.selected(activity));
    }
}
