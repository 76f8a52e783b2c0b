/*
 * Handles the servlet.context option by turning a context path into the app name, but only while
 * the name is still the default or empty.
 */
package o;

public final class ContextPathHandler extends ConfigOptionHandler {
   public ContextPathHandler() {
      this.addKey("servlet.context");
   }

   @Override
   public final boolean handle(AppConfig c, String key, Object rawValue) {
      String result = String.valueOf(rawValue).trim();
      if (!result.equals("/") && (c.appName.equals("unnamed-java-app") || c.appName.isEmpty())) {
         // Strips one leading slash, so "/shop" becomes "shop". A bare "/" was already excluded,
         // and an empty result leaves the name unchanged.
         if (result.startsWith("/") && result.length() > 1) {
            result = result.substring(1);
         }

         if (!result.isEmpty()) {
            c.setAppName(result);
         }
      }

      return true;
   }
}
