// Stand-in for PSPDFKit (not served by Maven Central): thrown when the viewer's licence does not allow an operation.
package com.pspdfkit.exceptions;

public class InvalidPSPDFKitLicenseException extends RuntimeException {
    public InvalidPSPDFKitLicenseException(String message) { super(message); }
}
