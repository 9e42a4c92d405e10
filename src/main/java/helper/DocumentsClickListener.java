/*
 * Home tile for N_Documents; needsStorage is true, so a tap asks for storage access before
 * anything opens.
 */
package helper;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_Documents;

public class DocumentsClickListener extends HomeTileClickListener {
    public DocumentsClickListener(MainActivity activity) {
        super(activity, N_Documents.class, true);
    }
}
