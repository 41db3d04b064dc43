/*
 * Backend stand-in: identity verification, roles and the profile (jobs A9, B).
 */
package com.elremex.pickmelive.backend;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer server) {
    }
}
