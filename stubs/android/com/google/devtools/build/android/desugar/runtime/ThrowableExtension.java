// Stand-in for the desugaring runtime's Throwable extension: prints a stack trace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable t) {
        if (t != null) t.printStackTrace();
    }
}
