/*
 * Theme popup slot 1; a tap makes theme 1 the pending choice.
 */
package util;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Setting_Noti;

public class ThemeStyle1Listener extends ThemeStyleListener {
    public ThemeStyle1Listener(Setting_Noti activity) {
        super(activity, 1);
    }
}
