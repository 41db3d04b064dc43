/*
 * Contract for looking up Retrofit and cache services by their class, clearing all caches, and
 * obtaining a Request.
 */
package com.elremex.pickmelive.common.net;

import com.elremex.pickmelive.common.network.request.Request;

public interface IRepositoryManager {

    /**
     * 根据传入的Class获取对应的Retrofit service
     */
    <T> T obtainRetrofitService(Class<T> service);

    <T> T obtainCacheService(Class<T> cache);

    void clearAllCache();

    Request obtainRetrofitService();
}
