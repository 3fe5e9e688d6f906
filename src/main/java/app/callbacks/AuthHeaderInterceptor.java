package app.callbacks;

import co.draralix.metawallet.AppController;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the device credentials saved at registration (AppUUID, AppTOKEN, AppHASH) to every request
 * of the Retrofit client, as the Volley requests carry them.
 */
public final class AuthHeaderInterceptor implements Interceptor {
    public final AppController appController;

    public AuthHeaderInterceptor(AppController appController) {
        this.appController = appController;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("AppUUID", appController.getEncryptedPreference("AppUUID"))
                .header("AppTOKEN", appController.getEncryptedPreference("AppTOKEN"))
                .header("AppHASH", appController.getEncryptedPreference("AppHASH"))
                .build();
        return chain.proceed(request);
    }
}
