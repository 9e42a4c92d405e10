// Stand-in for the native templates' NativeTemplateStyle under a made-up package name (s4.a_2).
package templates;

public class NativeTemplateStyle extends s4.a_2 {
}
