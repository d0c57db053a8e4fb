package com.google.devtools.build.android.desugar.runtime;

// Stand-in for the desugar runtime's ThrowableExtension, which the dexer adds to the app.
public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
