// Stand-in for the crash reporter's start call, under the name the splash uses: there is no
// crash-reporting server here, so nothing is reported.
package b.a.a.a;

import android.content.Context;

public class c {
    public static void a(Context context, com.a.a.a_2 kit) {
    }
}
