// Stand-in for an obfuscated desugaring runtime helper (Throwable extension): prints a stack trace.
package com.google.a.a.a.a.a;

public final class a_2 {
    private a_2() {
    }

    public static void b(Throwable t) {
        if (t != null) t.printStackTrace();
    }
}
