// Stand-in for the chart library com.peltanor.rchart, which is not to be had: a filling, read
// from and written back as the fill strings that RFillingSelector writes.
package com.peltanor.rchart;

import com.peltanor.rchart.gc.awt.ChartAwtColor;

/**
 * A plain colour ("0xff0000"), a colour with transparency ("0xff0000|0.5") or a gradient
 * ("0xff0000:0x0000ff:VERTICAL" or HORIZONTAL).
 */
public class FillStyle {
    public static final int NO_GRADIENT = 0;
    public static final int GRADIENT_VERTICAL = 1;
    public static final int GRADIENT_HORIZONTAL = 2;

    public int gradientType = NO_GRADIENT;
    public ChartAwtColor colorFrom;
    public ChartAwtColor colorUntil;
    public float alphaValue = 1;
    private ChartAwtColor color;

    /** No filling: toString gives "". */
    FillStyle() {
    }

    public ChartAwtColor getColor() { return color; }

    /** Null when the string is empty or cannot be read. */
    public static FillStyle createFromString(String s) {
        if (s == null || s.length() == 0) return null;
        FillStyle f = new FillStyle();
        try {
            String[] parts = s.split(":");
            if (parts.length == 3) {
                f.colorFrom = awtColor(parts[0]);
                f.colorUntil = awtColor(parts[1]);
                if (parts[2].equalsIgnoreCase("VERTICAL")) f.gradientType = GRADIENT_VERTICAL;
                else if (parts[2].equalsIgnoreCase("HORIZONTAL")) f.gradientType = GRADIENT_HORIZONTAL;
                else return null;
                f.color = f.colorFrom;
                return f;
            }
            if (parts.length != 1) return null;
            int bar = s.indexOf('|');
            if (bar >= 0) {
                f.alphaValue = Float.parseFloat(s.substring(bar + 1));
                s = s.substring(0, bar);
            }
            f.color = awtColor(s);
            return f;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static ChartAwtColor awtColor(String s) {
        java.awt.Color c = Chart.color(s);
        if (c == null) throw new IllegalArgumentException(s);
        return new ChartAwtColor(c);
    }

    private static String hex(ChartAwtColor c) {
        String h = Integer.toHexString(c.getColor().getRGB() & 0xffffff);
        return "0x" + "000000".substring(h.length()) + h;
    }

    /** The fill string back, in RFillingSelector's form. */
    public String toString() {
        if (gradientType != NO_GRADIENT)
            return hex(colorFrom) + ":" + hex(colorUntil) + (gradientType == GRADIENT_HORIZONTAL ? ":HORIZONTAL" : ":VERTICAL");
        if (color == null) return "";
        if (alphaValue != 1) return hex(color) + "|" + alphaValue;
        return hex(color);
    }
}
