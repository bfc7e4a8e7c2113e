/*
 * Stand-in for the AMap geocoder's answer to a coordinate-to-address search. The app only names
 * it in its listener and never asks for such a search, so it carries nothing.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
