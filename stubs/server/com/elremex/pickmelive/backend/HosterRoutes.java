/*
 * Backend stand-in: a landlord's and manager's buildings, rooms, tenants, contracts, move-outs and managers (jobs E).
 */
package com.elremex.pickmelive.backend;

final class HosterRoutes {
    private HosterRoutes() {
    }

    static void register(BackendServer server) {
    }
}
