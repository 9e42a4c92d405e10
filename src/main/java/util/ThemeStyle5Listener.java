/*
 * Theme popup slot 5; a tap makes theme 5 the pending choice.
 */
package util;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.Setting_Noti;

public class ThemeStyle5Listener extends ThemeStyleListener {
    public ThemeStyle5Listener(Setting_Noti activity) {
        super(activity, 5);
    }
}
