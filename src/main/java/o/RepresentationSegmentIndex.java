/*
 * Answers segment queries for one representation from an array of segment times read once at
 * construction. Time lookups pass that array to a helper, while counts and times index it
 * directly. URL requests go back to the representation along with the stored base URLs, templates
 * and variables.
 */
package o;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class RepresentationSegmentIndex implements SegmentIndex {
  private final SidecarAdaptertranslatecheckedFeature2 representation;
  private final Map<String, SidecarAdaptertranslatecheckedFeature1> segmentTemplates;
  private final Map<String, String> urlVariables;
  private final Map<String, getRootValueSeparator> baseUrls;
  private final long[] timesUs;
  public RepresentationSegmentIndex(SidecarAdaptertranslatecheckedFeature2 representation, Map<String, getRootValueSeparator> baseUrls, Map<String, SidecarAdaptertranslatecheckedFeature1> segmentTemplates, Map<String, String> urlVariables) {
    this.representation=representation;
    this.segmentTemplates=segmentTemplates;
    this.urlVariables=urlVariables;
    // Base URLs are wrapped read-only, while the template and variable maps are kept as given.
    this.baseUrls=Collections.unmodifiableMap(baseUrls);
    this.timesUs=representation.findIgnoreUnknownProperties();
  }

  @Override
  public final int getSegmentNum(long timeUs) {
    int index=getConversationId.ProtoBufTypeBuilder(timesUs,timeUs,false);
    // Any index at or past the array length is reported as -1.
    return index < timesUs.length?index:-1;
  }

  @Override
  public final int getSegmentCount() {
    return timesUs.length;
  }

  @Override
  public final long getTimeUs(int index) {
    // There is no range check here, so an index outside 0 to getSegmentCount() minus 1 throws
    // ArrayIndexOutOfBoundsException.
    return timesUs[index];
  }

  @Override
  public final List<l2ExternalSyntheticLambda9> getSegmentUrls(long timeUs) {
    return representation.ProtoBufTypeBuilder(timeUs,baseUrls,segmentTemplates,urlVariables);
  }
}
