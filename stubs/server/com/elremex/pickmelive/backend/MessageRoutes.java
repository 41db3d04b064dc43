/*
 * Backend stand-in: notices and IM search (jobs H).
 */
package com.elremex.pickmelive.backend;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(BackendServer server) {
    }
}
