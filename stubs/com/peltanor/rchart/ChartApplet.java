// Stand-in for the chart library com.peltanor.rchart, which is not to be had: the applet that
// the builder's Applet parameters page names and that MiniChart compiles. It reaches nothing of
// the gc/awt package, which MiniChart does not copy.
package com.peltanor.rchart;

import java.applet.Applet;
import java.awt.Graphics;

/**
 * Reads its PARAMs, the names the stand-in draws, into a chartLoader and paints the chart it
 * builds.
 */
public class ChartApplet extends Applet {
    private static final String[] NAMES = { "TITLECHART", "TITLE_FONT", "CHART_FILL", "XAXIS",
            "YAXIS", "Y2AXIS", "XAXIS_LINE", "YAXIS_LINE", "Y2AXIS_LINE", "XAXIS_LABELS",
            "YSCALE_MIN", "YSCALE_MAX", "LINECHART_POINTS", "BARCHART_WIDTH", "PIECHART_COLORS",
            "RADARCHART_GRID", "GAUGE_MAX", "GAUGE1_SERIE", "GAUGE2_SERIE" };
    private static final String[] SERIE_NAMES = { "SERIE_", "SERIE_TYPE_", "SERIE_DATA_", "SERIE_COLOR_" };

    private Chart chart;

    public void init() {
        chartLoader loader = new chartLoader(this);
        for (int i = 0; i < NAMES.length; i++) set(loader, NAMES[i]);
        for (int n = 1; n <= 9; n++)
            for (int i = 0; i < SERIE_NAMES.length; i++) set(loader, SERIE_NAMES[i] + n);
        chart = loader.build(false, false);
    }

    private void set(chartLoader loader, String name) {
        String value = getParameter(name);
        if (value != null) loader.setParameter(name, value);
    }

    public void paint(Graphics g) {
        chart.setSize(getSize().width, getSize().height);
        chart.paint(g);
    }
}
