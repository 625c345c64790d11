/*
 * OkHttp interceptor that hands each chain to RetrofitClient.logResponseTime and returns its
 * Response; any IOException propagates unchanged.
 */
package network.intercept;

import com.quanoto.pet.infra.network.RetrofitClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ApiInterceptor implements Interceptor {

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return RetrofitClient.logResponseTime(chain);
    }
}
