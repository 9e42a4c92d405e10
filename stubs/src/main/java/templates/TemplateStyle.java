// Stand-in for the native templates' NativeTemplateStyle under a made-up name (s4.a_2; a = mainBackgroundColor).
package templates;

import android.graphics.drawable.ColorDrawable;

public class TemplateStyle extends s4.a_2 {
    public ColorDrawable mainBackgroundColor;
}
