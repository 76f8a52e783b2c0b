/*
 * Abstract value type for one log request, carrying event wall and uptime times, an event code, a
 * list of event records, client info, a QoS tier and a source id. Instances come from the nested
 * builder, whose setters each return the builder for chaining before build.
 */
package o;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

public abstract class EventLogRequest {
  public abstract long eventTimeMs();

  /**
   * Boxed, so the code can be null.
   */
  public abstract Integer eventCode();

  public abstract long eventUptimeMs();

  /**
   * The encoder writes this list under the singular name logEvent rather than the accessor name.
   */
  @Encodable.Field(name = "logEvent")
  public abstract List<EventRecord> logEvents();

  public abstract ClientInfo clientInfo();

  public abstract QosTier qosTier();

  public abstract String sourceId();

  public abstract static class Builder {
    public abstract EventLogRequest.Builder setEventTimeMs(long eventTimeMs);

    public abstract EventLogRequest.Builder setEventCode(Integer eventCode);

    public abstract EventLogRequest.Builder setEventUptimeMs(long eventUptimeMs);

    public abstract EventLogRequest.Builder setClientInfo(ClientInfo clientInfo);

    public abstract EventLogRequest.Builder setLogEvents(List<EventRecord> logEvents);

    public abstract EventLogRequest.Builder setQosTier(QosTier qosTier);

    public abstract EventLogRequest.Builder setSourceId(String sourceId);

    public abstract EventLogRequest build();
  }
}
