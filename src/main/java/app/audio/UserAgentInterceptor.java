/*
 * OkHttp interceptor, shared as the single INSTANCE, that passes every request on and supplies a
 * default User-Agent header only when the request carries none.
 */
package app.audio;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
   public static final UserAgentInterceptor INSTANCE;

   static {
      UserAgentInterceptor instance = new UserAgentInterceptor();
      INSTANCE = instance;
   }

   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      if (request.headers().get("User-Agent") != null) {
         return chain.proceed(request);
      }

      // Only add a default User-Agent when the caller has not set one
      Request.Builder builder = request.newBuilder();
      // header() replaces any existing value of that name rather than appending, so exactly one
      // User-Agent goes out.
      builder.header("User-Agent", "talsato/0.8.13");
      return chain.proceed(builder.build());
   }
}
