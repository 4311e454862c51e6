package app.audio;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import okhttp3.CertificatePinner;
import okhttp3.CertificatePinner.Pin;
import okhttp3.HttpUrl;

/**
 * Builds the certificate pinner once at class load from fixed SHA-256 public key hashes, for the
 * host of the backend the settings name (AppState.serverUrl); with no such host nothing is pinned.
 */
public abstract class CertPins {
   public static final CertificatePinner certificatePinner;

   static {
      ArrayList pins = new ArrayList();
      HttpUrl server = AppState.serverUrl == null ? null : HttpUrl.parse(AppState.serverUrl);
      String host = server == null ? null : server.host();
      // No pins without a backend host: Pin needs a host pattern.
      if (host != null) {
      String[] hashes = new String[]{"sha256/oOPi9AlCrCcjscjc7oO2ULSxNOc+ZvOlx6O11o8pVAU="};

      int index;
      String hash;
      // The Pin is added after each body pass, so every hash in the array is added exactly once.
      for(index = 0; index < hashes.length; pins.add(new Pin(host, hash))) {
         hash = hashes[index];
         ++index;
      }

      hashes = new String[]{"sha256/s/tdAOmUzd8syaTuqfgGvFcn6DzA5Cmb+Vby1ST+U3Y="};

      for(index = 0; index < hashes.length; pins.add(new Pin(host, hash))) {
         hash = hashes[index];
         ++index;
      }

      hashes = new String[]{"sha256/sCkq5UWXjg+7mKu9lMhhYF5bGLsy7VI/UNW3tccdR7w="};

      for(index = 0; index < hashes.length; pins.add(new Pin(host, hash))) {
         hash = hashes[index];
         int next = index + 1;
         index = next;
      }
      }

      // Converting to a set drops duplicate pins; the null second argument is passed through as
      // given.
      certificatePinner = new CertificatePinner(CollectionsKt.toSet(pins), null);
   }
}
