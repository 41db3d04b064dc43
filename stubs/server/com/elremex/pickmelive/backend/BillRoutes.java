/*
 * Backend stand-in: rent bills, meter readings, rent collection and income (jobs F).
 */
package com.elremex.pickmelive.backend;

final class BillRoutes {
    private BillRoutes() {
    }

    static void register(BackendServer server) {
    }
}
