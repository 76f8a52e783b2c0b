/*
 * Mutable holder of PDF output settings; the constructor never sets enabled or encrypted, so both
 * start false.
 */
package app;

import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.PdfVersion;

import java.util.EnumSet;

public class DocumentOptions {
  public boolean enabled;
  
  public boolean encrypted;
  
  public String password;
  
  public EnumSet<DocumentPermissions> permissions;
  
  public boolean linearized;
  
  public PdfVersion version;
  
  public DocumentOptions(String password, EnumSet<DocumentPermissions> permissions, boolean linearized, PdfVersion version) {
    this.password = password;
    // Right after construction neither field is null, because null permissions become an empty set
    // and a null version becomes PDF_1_7.
    this.permissions = (permissions == null) ? EnumSet.noneOf(DocumentPermissions.class) : permissions;
    this.linearized = linearized;
    this.version = (version == null) ? PdfVersion.PDF_1_7 : version;
  }
}
