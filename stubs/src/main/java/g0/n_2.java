// Stand-in for obfuscated AndroidX NotificationCompat.Builder (g0.n_2): fields e title, f text, g content intent, o notification (icon); a() builds with the real builder.
package g0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class n_2 extends NotificationCompat.Builder {
    public CharSequence e, f;
    public PendingIntent g;
    public Notification o = new Notification();

    public n_2(Context context, String channelId) {
        super(context, channelId);
    }

    public static CharSequence b(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public Notification a() {
        setSmallIcon(o.icon);
        setContentTitle(e);
        setContentText(f);
        setContentIntent(g);
        return build();
    }
}
