/*
 * Callback contract that stores and returns an SNTP response and can be told to refresh.
 */
package o;

import com.lyft.kronos.internal.ntp.SntpClient;

public interface NtpSyncCallback {
    void refresh();
    void setResult(final SntpClient.Response result);
    SntpClient.Response getResult();
}
