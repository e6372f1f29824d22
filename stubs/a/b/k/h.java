// Stand-in for the support library's app-compat activity (obfuscated as a.b.k.h), which no registry here serves.
package a.b.k;

import android.app.Activity;

public class h extends Activity {
}
