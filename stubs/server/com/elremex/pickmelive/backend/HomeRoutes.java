/*
 * Backend stand-in: home page, room search and browsing, cities and districts, collections of rooms (jobs C).
 */
package com.elremex.pickmelive.backend;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(BackendServer server) {
    }
}
