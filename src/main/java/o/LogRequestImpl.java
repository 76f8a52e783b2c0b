/*
 * Immutable value holding one log request: two required timestamps plus optional client info,
 * source, events and QoS tier. Instances are made only through the nested Builder, whose build()
 * checks the two timestamps and throws if either is unset. equals and hashCode cover every
 * property and read the other side through LogRequest accessors, so an instance can equal another
 * LogRequest implementation with the same values. The logEvents accessor carries an Encodable
 * field name of logEvent, which is the name an encoder reading these annotations uses for that
 * property.
 */
package o;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;
import com.google.firebase.encoders.annotations.Encodable;
import java.util.List;

final class LogRequestImpl extends LogRequest {
  private final long requestTimeMs;
  private final long requestUptimeMs;
  private final ClientInfo clientInfo;
  private final Integer logSource;
  private final String logSourceName;
  private final List<LogEvent> logEvents;
  private final QosTier qosTier;

  /**
   * Private so that Builder.build() is the only way to create an instance; references, including
   * the events list, are stored as given and may be null.
   */
  private LogRequestImpl(
      long requestTimeMs,
      long requestUptimeMs,
      ClientInfo clientInfo,
      Integer logSource,
      String logSourceName,
      List<LogEvent> logEvents,
      QosTier qosTier) {
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    this.logEvents = logEvents;
    this.qosTier = qosTier;
  }

  @Override
  public long requestTimeMs() {
    return requestTimeMs;
  }

  @Override
  public long requestUptimeMs() {
    return requestUptimeMs;
  }

  @Override
  public ClientInfo clientInfo() {
    return clientInfo;
  }

  @Override
  public Integer logSource() {
    return logSource;
  }

  @Override
  public String logSourceName() {
    return logSourceName;
  }

  @Encodable.Field(name = "logEvent")
  @Override
  public List<LogEvent> logEvents() {
    return logEvents;
  }

  @Override
  public QosTier qosTier() {
    return qosTier;
  }

  @Override
  public String toString() {
    return "LogRequest{"
        + "requestTimeMs=" + requestTimeMs
        + ", requestUptimeMs=" + requestUptimeMs
        + ", clientInfo=" + clientInfo
        + ", logSource=" + logSource
        + ", logSourceName=" + logSourceName
        + ", logEvents=" + logEvents
        + ", qosTier=" + qosTier
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogRequest) {
      LogRequest that = (LogRequest) o;
      // Null-safe comparison of each field; the other object is read through its accessors, so
      // this works for any LogRequest implementation.
      return this.requestTimeMs == that.requestTimeMs()
          && this.requestUptimeMs == that.requestUptimeMs()
          && (this.clientInfo == null ? that.clientInfo() == null : this.clientInfo.equals(that.clientInfo()))
          && (this.logSource == null ? that.logSource() == null : this.logSource.equals(that.logSource()))
          && (this.logSourceName == null ? that.logSourceName() == null : this.logSourceName.equals(that.logSourceName()))
          && (this.logEvents == null ? that.logEvents() == null : this.logEvents.equals(that.logEvents()))
          && (this.qosTier == null ? that.qosTier() == null : this.qosTier.equals(that.qosTier()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-by-1000003-then-XOR mixing over every field in the same order as equals; a null
    // field contributes 0.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit long into 32 bits by XORing its high half into its low half, as
    // Long.hashCode does.
    h$ ^= (int) ((requestTimeMs >>> 32) ^ requestTimeMs);
    h$ *= 1000003;
    h$ ^= (int) ((requestUptimeMs >>> 32) ^ requestUptimeMs);
    h$ *= 1000003;
    h$ ^= (clientInfo == null) ? 0 : clientInfo.hashCode();
    h$ *= 1000003;
    h$ ^= (logSource == null) ? 0 : logSource.hashCode();
    h$ *= 1000003;
    h$ ^= (logSourceName == null) ? 0 : logSourceName.hashCode();
    h$ *= 1000003;
    h$ ^= (logEvents == null) ? 0 : logEvents.hashCode();
    h$ *= 1000003;
    h$ ^= (qosTier == null) ? 0 : qosTier.hashCode();
    return h$;
  }

  /**
   * Mutable builder; the two timestamps are boxed Longs so that null can mean not yet set.
   */
  public static final class Builder extends LogRequest.Builder {
    private Long requestTimeMs;
    private Long requestUptimeMs;
    private ClientInfo clientInfo;
    private Integer logSource;
    private String logSourceName;
    private List<LogEvent> logEvents;
    private QosTier qosTier;

    @Override
    public LogRequest.Builder requestTimeMs(long requestTimeMs) {
      this.requestTimeMs = requestTimeMs;
      return this;
    }

    @Override
    public LogRequest.Builder requestUptimeMs(long requestUptimeMs) {
      this.requestUptimeMs = requestUptimeMs;
      return this;
    }

    @Override
    public LogRequest.Builder clientInfo(ClientInfo clientInfo) {
      this.clientInfo = clientInfo;
      return this;
    }

    /**
     * The logSource and logSourceName setters are package-private, unlike the other setters.
     */
    @Override
    LogRequest.Builder logSource(Integer logSource) {
      this.logSource = logSource;
      return this;
    }

    @Override
    LogRequest.Builder logSourceName(String logSourceName) {
      this.logSourceName = logSourceName;
      return this;
    }

    @Override
    public LogRequest.Builder logEvents(List<LogEvent> logEvents) {
      this.logEvents = logEvents;
      return this;
    }

    @Override
    public LogRequest.Builder qosTier(QosTier qosTier) {
      this.qosTier = qosTier;
      return this;
    }

    @Override
    public LogRequest build() {
      // Collects the name of every missing required property so one exception lists them all, e.g.
      // " requestTimeMs requestUptimeMs" when neither was set.
      String missing = "";
      if (this.requestTimeMs == null) {
        missing += " requestTimeMs";
      }
      if (this.requestUptimeMs == null) {
        missing += " requestUptimeMs";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The null check above means the Longs unbox without NullPointerException; the other five
      // properties may still be null.
      return new LogRequestImpl(
          this.requestTimeMs,
          this.requestUptimeMs,
          this.clientInfo,
          this.logSource,
          this.logSourceName,
          this.logEvents,
          this.qosTier);
    }

  }

}
