package app.audio;

/**
 * Process-wide holder for device, server and session values set at runtime.
 */
public final class AppState {
   public static final AppState INSTANCE;

   /**
    * Volatile so a thread reading true sees the flag without caching a stale value.
    */
   public static volatile boolean initialized;

   public static String deviceId;
   public static String serverUrl;
   public static String sessionToken;

   /**
    * URL of a TLE group (3-line sets), with %s for the group name. The default is the TLE server
    * stand-in on this machine (stubs/tle-server); a CelesTrak GP query such as
    * "https://celestrak.org/NORAD/elements/gp.php?GROUP=%s&FORMAT=tle" fits as well.
    */
   public static String celestrakGroupTemplate = "http://127.0.0.1:8089/%s";

   static {
      AppState instance = new AppState();
      INSTANCE = instance;
   }
}
