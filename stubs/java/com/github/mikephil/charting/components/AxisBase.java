// Stand-in for MPAndroidChart 3.0.x (see charts.LineChart): keeps the axis settings and formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private int labelCount;
    private boolean drawGridLines = true;

    public void setAxisLineWidth(float width) { }
    public void setGridLineWidth(float width) { }
    public void setGranularity(float granularity) { }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    /**
     * The count is stored unclamped and force is dropped, starting from 0; the library clamps the
     * count to 2..25, keeps force and starts at 6.
     */
    public void setLabelCount(int count, boolean force) { labelCount = count; }
    public int getLabelCount() { return labelCount; }
    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
}
