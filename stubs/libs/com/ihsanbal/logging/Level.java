/*
 * Stand-in for the ihsanbal LoggingInterceptor library, which no registry here serves: how much
 * of each exchange is logged.
 */
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
