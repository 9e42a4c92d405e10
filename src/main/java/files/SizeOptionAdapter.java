/*
 * Shows size options in a spinner, using the platform's simple layouts for both the closed spinner
 * and its drop-down list.
 */
package files;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** Spinner of size options, showing their labels. */
public class SizeOptionAdapter extends ArrayAdapter<SizeOption> {

    public SizeOptionAdapter(Context context, ArrayList<SizeOption> options) {
        super(context, android.R.layout.simple_spinner_item, options);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
