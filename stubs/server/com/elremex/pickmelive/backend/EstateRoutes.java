/*
 * Backend stand-in: new-house estates, brands and agencies, their collections (jobs G).
 */
package com.elremex.pickmelive.backend;

final class EstateRoutes {
    private EstateRoutes() {
    }

    static void register(BackendServer server) {
    }
}
