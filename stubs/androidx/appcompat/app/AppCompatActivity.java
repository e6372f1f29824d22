// Stand-in for the support library's app-compat activity, which no registry here serves.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
