// Stand-in for the native templates' NativeTemplateStyle (s4.a_2): a = main background colour.
package s4;

import android.graphics.drawable.ColorDrawable;

public class a_2 {
    public ColorDrawable a;
}
