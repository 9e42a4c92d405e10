// Stand-in for an obfuscated AndroidX activity base (k.d_2): the real AppCompatActivity.
package k;

import androidx.appcompat.app.AppCompatActivity;

public class d_2 extends AppCompatActivity {
}
