// Stand-in for the chart library com.peltanor.rchart, which is not to be had: the AWT drawing
// layer, a wrapper of the Graphics it draws on.
package com.peltanor.rchart.gc.awt;

import java.awt.Graphics;

public class ChartAwtGraphics {
    private final Graphics graphics;

    public ChartAwtGraphics(Graphics graphics) {
        this.graphics = graphics;
    }

    /** The Graphics that the library's drawing goes to. */
    public Graphics getGraphics() { return graphics; }
}
