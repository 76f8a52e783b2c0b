// Stand-in for PSPDFKit (not served by Maven Central): the kinds of annotation a page can hold.
package com.pspdfkit.annotations;

public enum AnnotationType { NONE, NOTE, HIGHLIGHT, INK, FREETEXT }
