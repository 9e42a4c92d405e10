// Stand-in for an obfuscated AndroidX activity base (b.b.k.l): the real AppCompatActivity.
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class l extends AppCompatActivity {
}
