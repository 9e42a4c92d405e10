// Stand-in for an R8-outlined AndroidX helper (androidx.fragment.app.s0_2): d inflates a layout and sets it as the dialog builder's view.
package androidx.fragment.app;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class s0_2 {
    public static View d(LayoutInflater inflater, int layout, ViewGroup root, AlertDialog.Builder builder) {
        View view = inflater.inflate(layout, root);
        builder.setView(view);
        return view;
    }
}
