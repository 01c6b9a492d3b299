/*
 * Fills the marker's one TextView with the highlighted entry's value. If the chart is a LineChart
 * holding the highlighted data set, the value goes through that set's own formatter; otherwise it
 * is cut to a whole number.
 */
package app.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.mibevan.fitness.R;

/**
 * Marker over the highlighted point of the progress and steps charts: shows the point's value as
 * its data set labels it (ValueLabelFormatter on the progress charts, whole steps otherwise).
 */
public class MyCustomMarkerView extends MarkerView {
    private final TextView markerText;

    public MyCustomMarkerView(Context context) {
        super(context, R.layout.marker_view);
        markerText = findViewById(R.id.markerText);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Fallback: the cast truncates, so 1234.7 shows as 1234.
        String text = String.valueOf((long) e.getY());
        Chart chart = getChartView();
        if (chart instanceof LineChart && ((LineChart) chart).getData() != null
                && highlight.getDataSetIndex() < ((LineChart) chart).getData().getDataSetCount()) {
            LineDataSet set = ((LineChart) chart).getData().getDataSetByIndex(highlight.getDataSetIndex());
            text = set.getValueFormatter().getFormattedValue(e.getY());
        }
        markerText.setText(text);
        // super measures and lays out the marker, so the text is set first and the marker's size
        // fits the new value.
        super.refreshContent(e, highlight);
    }
}
