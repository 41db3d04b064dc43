/*
 * Stand-in for AMap search (com.amap.api:search): a geocode's result (of an address to points).
 * The app never asks for one, so nothing ever makes it; listeners only name the type.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
