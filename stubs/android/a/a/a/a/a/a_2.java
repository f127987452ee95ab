// Stand-in for an obfuscated third-party SDK initialised at app start: does nothing.
package a.a.a.a.a;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static void a(Context context, String key, boolean debug) {
    }

    public static void a(Context context, String key) {
    }
}
