// Stand-in for PSPDFKit (not served by Maven Central): releases the text selection toolbar's previous controller (nothing is held here).
package com.pspdfkit.internal;

public final class kp {
    private kp() {}
    public static void a() {}
}
