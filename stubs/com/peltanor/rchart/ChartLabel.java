// Stand-in for the chart library com.peltanor.rchart, which is not to be had: a label whose
// text may hold @...@ formatting commands; the stand-in draws the text without them.
package com.peltanor.rchart;

import com.peltanor.rchart.gc.awt.ChartAwtGraphics;

import java.awt.Graphics;
import java.awt.Shape;

public class ChartLabel {
    private final String text;

    public ChartLabel(String text, String format, boolean vertical, boolean center) {
        this.text = text == null ? "" : text;
    }

    public void initialize(ChartAwtGraphics g, Chart chart) {
    }

    /** The text without its @...@ commands, line by line from the top of the box, clipped to it. */
    public void paint(ChartAwtGraphics cg, int x, int y, int w, int h) {
        Graphics g = cg.getGraphics();
        String plain = text.replaceAll("@[^@]*@", "");
        Shape clip = g.getClip();
        g.clipRect(x, y, w, h);
        int lineHeight = g.getFontMetrics().getHeight();
        int baseline = y + g.getFontMetrics().getAscent();
        String[] lines = plain.split("\n");
        for (int i = 0; i < lines.length; i++)
            g.drawString(lines[i], x + 2, baseline + i * lineHeight);
        g.setClip(clip);
    }
}
