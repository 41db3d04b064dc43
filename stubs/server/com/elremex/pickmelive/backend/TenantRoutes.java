/*
 * Backend stand-in: booking, coupons, orders, signing, contracts, co-residents and move-out of a tenant (jobs D).
 */
package com.elremex.pickmelive.backend;

final class TenantRoutes {
    private TenantRoutes() {
    }

    static void register(BackendServer server) {
    }
}
