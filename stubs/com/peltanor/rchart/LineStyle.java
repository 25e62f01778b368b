// Stand-in for the chart library com.peltanor.rchart, which is not to be had: a line's width,
// colour and type.
package com.peltanor.rchart;

import java.awt.Color;

/**
 * Width, colour and type of a line: type 1 normal, 2 dashed, 3 dots.
 */
public class LineStyle {
    private float width;
    private Color color;
    private int type;

    public LineStyle(float width, Color color, int type) {
        this.width = width;
        this.color = color;
        this.type = type;
    }

    public Color getColor() { return color; }

    public float getWidth() { return width; }

    public int getType() { return type; }

    public void setColor(Color color) { this.color = color; }

    public void setWidth(float width) { this.width = width; }

    public void setType(int type) { this.type = type; }
}
