/*
 * Theme popup slot 4; a tap makes theme 4 the pending choice.
 */
package util;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Setting_Noti;

public class ThemeStyle4Listener extends ThemeStyleListener {
    public ThemeStyle4Listener(Setting_Noti activity) {
        super(activity, 4);
    }
}
