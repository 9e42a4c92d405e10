/*
 * Empty subclass of base.BaseActivity; activities that extend it get exactly that base's
 * behaviour.
 */
package appbase;

public class BaseActivity extends base.BaseActivity {
}
