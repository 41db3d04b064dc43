/*
 * Declares an empty utility class with no members and no behavior.
 */
package com.elremex.pickmelive.util;

public class DownloadUtil {
}
