/** Replacement for MPAndroidChart Description (not served here): the description in a chart's corner, which can be switched off. */
package com.github.mikephil.charting.components;

/**
 * Holds no text, unlike MPAndroidChart's Description.
 */
public class Description extends ComponentBase {
}
