/** Replacement for MPAndroidChart YAxis (not served here): a vertical value axis beside the chart. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
