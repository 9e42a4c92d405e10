/*
 * Plain AppCompatActivity base for the app's screens; it adds no behaviour of its own.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
