/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), which no registry here
 * serves: a highlighted value; the stand-in highlights nothing.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
