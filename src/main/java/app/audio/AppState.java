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

   static {
      AppState instance = new AppState();
      INSTANCE = instance;
   }
}
