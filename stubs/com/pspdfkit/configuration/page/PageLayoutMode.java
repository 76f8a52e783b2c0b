// Stand-in for PSPDFKit (not served by Maven Central): a page display setting of the viewer configuration.
package com.pspdfkit.configuration.page;

public enum PageLayoutMode { SINGLE, DOUBLE, AUTO }
