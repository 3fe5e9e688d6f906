/*
 * Caches transport backends by name. A backend is created on its first request, by the factory
 * that BackendFactoryProvider supplies for that name, using the context and both clocks from
 * config.
 */
package transport.backend;

import android.content.Context;

import provider.BackendFactoryProvider;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap backends = new HashMap();
    public final BackendFactoryProvider factoryProvider;
    public final BackendConfig config;

    public BackendRegistry(Context context, BackendConfig config) {
        factoryProvider = new BackendFactoryProvider(context);
        this.config = config;
    }

    // Backends are created once per name and cached afterwards.
    public final synchronized TransportBackend getOrCreate(String backendName) {
        // The method is synchronized, so the check and the insert run under one lock and
        // concurrent callers cannot create the same backend twice.
        if (backends.containsKey(backendName)) {
            return (TransportBackend) backends.get(backendName);
        } else {
            CctBackendFactory factory = factoryProvider.getFactory(backendName);
            // A name with no factory returns null and caches nothing, so each later call asks the
            // provider again.
            if (factory == null) {
                return null;
            } else {
                TransportBackend backend = factory.create(new BackendCreationArgs(config.context, config.wallClock, config.monotonicClock, backendName));
                backends.put(backendName, backend);
                return backend;
            }
        }
    }
}
