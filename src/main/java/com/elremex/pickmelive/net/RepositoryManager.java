/*
 * Caches one Retrofit proxy per service interface in a map guarded by the instance lock. The
 * proxies are created from NetWorkManager's shared Retrofit, which must be initialised first. The
 * cache route goes the same way, and the no-argument call skips the map and returns
 * NetWorkManager's Request.
 */
package com.elremex.pickmelive.net;

import com.elremex.pickmelive.common.net.IRepositoryManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.request.Request;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Hands models the Retrofit services of the backend, created once per class.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Map<Class<?>, Object> services = new HashMap<>();

    public Retrofit getRetrofit() {
        return NetWorkManager.getRetrofit();
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object created = services.get(service);
        if (created == null) {
            // A proxy stays bound to the Retrofit it was created from; after NetWorkManager.init
            // rebuilds Retrofit, only clearAllCache makes services be created anew.
            created = getRetrofit().create(service);
            services.put(service, created);
        }
        return (T) created;
    }

    @Override
    public <T> T obtainCacheService(Class<T> cache) {
        return obtainRetrofitService(cache);
    }

    @Override
    public synchronized void clearAllCache() {
        // Only forgets the proxies; later calls create them again on the current Retrofit.
        services.clear();
    }

    @Override
    public Request obtainRetrofitService() {
        return NetWorkManager.getRequest();
    }
}
