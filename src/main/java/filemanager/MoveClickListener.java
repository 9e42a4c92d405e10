/*
 * Copy action with mode "2"; the clipboard and paste-bar flow are all inherited from
 * CopyClickListener.
 */
package filemanager;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorage;

/**
 * Move: like Copy, but the paste removes the sources.
 */
public final class MoveClickListener extends CopyClickListener {
    public MoveClickListener(N_InternalStorage activity) {
        super(activity);
    }

    @Override
    public String mode() {
        return "2";
    }
}
