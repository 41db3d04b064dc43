package com.elremex.pickmelive.net.service;

/**
 * The Retrofit service that models create beside Request; every endpoint the app calls is on Request.
 */
public interface ApiService {
}
