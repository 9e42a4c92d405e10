/*
 * Click handler for N_Delete_AllTrash that runs the inherited erase step on the entries marked in
 * the screen's shared selection.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.trash;

import android.view.View;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Delete_AllTrash;

/** Deletes the marked entries for good after asking. */
public class ClearClickListener extends TrashScreen implements View.OnClickListener {

    public ClearClickListener(N_Delete_AllTrash screen) {
        super(screen);
    }

    @Override
    public void onClick(View view) {
        erase();
    }
}
