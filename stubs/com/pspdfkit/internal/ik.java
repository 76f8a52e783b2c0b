// Stand-in for PSPDFKit (not served by Maven Central): argument check used by the configuration builders.
package com.pspdfkit.internal;

public final class ik {
    private ik() {}
    public static void a(Object argument, String name) {
        if (argument == null) throw new IllegalArgumentException("Argument '" + name + "' may not be null.");
    }
}
