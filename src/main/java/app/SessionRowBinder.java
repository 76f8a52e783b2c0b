/*
 * Row binder for session rows whose theme is looked up as a Jackson JSON node.
 */
package app;

import android.view.View;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

public class SessionRowBinder<H extends SessionRowBinder.ViewHolder,
  I extends BaseSessionRowInfo>
  extends ThemedRowBinder<H, I> {
  @Override
  protected final com.fasterxml.jackson.databind.JsonNode getRowTheme() {
    // Resolves the theme from the shared ThemeHelper instance using the row info, the row kind and
    // the session-row override chosen by the session type derived from that same row info.
    return ThemeHelper.getInstance()
        .getRowThemes()
        .getRow(getRowInfo(), getRowKind(),
            getThemeOverrides()
                .getSessionRowThemeOverride(
                    SessionsNavFragment.SessionType.fromRowInfo(getRowInfo())));
  }

  public static class ViewHolder extends ThemedRowBinder.ViewHolder {
    public ViewHolder(View view) {
      super(view);
    }
  }
}
