// Stand-in for PSPDFKit (not served by Maven Central): wraps a colour int as the value the property store keeps.
package com.pspdfkit.internal;

public final class k5 {
    private k5() {}
    public static Integer d(int color) { return color; }
}
