/** Replacement for MPAndroidChart Legend (not served here): the colour key under a chart. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
