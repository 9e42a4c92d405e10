// Stand-in for the native templates' NativeTemplateStyle and Builder, the public-named s4.a_2.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle extends s4.a_2 {
    public static class Builder {
        private final NativeTemplateStyle style = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable color) {
            style.a = color;
            return this;
        }

        public NativeTemplateStyle build() {
            return style;
        }
    }
}
