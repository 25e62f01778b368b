// Stand-in for the chart library com.peltanor.rchart, which is not to be had: a colour of the
// AWT drawing layer.
package com.peltanor.rchart.gc.awt;

import java.awt.Color;

public class ChartAwtColor {
    private final Color color;

    public ChartAwtColor(Color color) {
        this.color = color;
    }

    public Color getColor() { return color; }
}
