// Stand-in for the chart library com.peltanor.rchart, which is not to be had: draws the chart
// that the parameters describe with plain Java2D. MiniChart copies this file and leaves out the
// blocks between //++ and //-- of the features it drops, so each block must stand alone.
package com.peltanor.rchart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A chart built by chartLoader from its parameters. The series drawn are those whose SERIE_n is
 * set and whose type is in the group of the first one: the axis types, PIE, RADAR or GAUGE.
 */
public class Chart {
    public static Image tmpImage;

    static final String[] TYPES = { "LINE", "CURVE", "B-SPLINES", "LINE_LEAST_SQUARES", "LINE3D",
            "BAR", "BAR3D", "PIE", "RADAR", "GAUGE" };
    static final Color[] PALETTE = { Color.red, Color.blue, Color.green, Color.orange,
            Color.magenta, Color.cyan, Color.pink, Color.gray, Color.yellow };
    private static final String[] COLOR_NAMES = { "RED", "BLACK", "BLUE", "CYAN", "DARKGRAY",
            "GRAY", "GREEN", "LIGHTGRAY", "MAGENTA", "ORANGE", "PINK", "WHITE", "YELLOW" };
    private static final Color[] COLORS = { Color.red, Color.black, Color.blue, Color.cyan,
            Color.darkGray, Color.gray, Color.green, Color.lightGray, Color.magenta, Color.orange,
            Color.pink, Color.white, Color.yellow };

    private final Map<String, String> params;
    private int width = 500;
    private int height = 500;

    Chart(Map<String, String> params) {
        this.params = params;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void paint(Graphics g) {
        if (g instanceof Graphics2D)
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color fill = color(get("CHART_FILL"));
        g.setColor(fill == null ? Color.white : fill);
        g.fillRect(0, 0, width, height);
        Font plain = g.getFont();
        int top = 10;
        String title = get("TITLECHART");
        if (title.length() > 0) {
            Font f = font(get("TITLE_FONT"));
            if (f != null) g.setFont(f);
            FontMetrics fm = g.getFontMetrics();
            g.setColor(Color.black);
            g.drawString(title, (width - fm.stringWidth(title)) / 2, top + fm.getAscent());
            top += fm.getHeight() + 5;
            g.setFont(plain);
        }
        List<Integer> series = drawnSeries();
        int bottom = height - 10 - legend(g, series);
        Rectangle area = new Rectangle(10, top, width - 20, bottom - top);
        int group = series.isEmpty() ? -1 : group(type(series.get(0)));
        if (group == 0) axes(g, area, series);
        //++ PIE
        if (group == 1) pie(g, area, series.get(0));
        //-- PIE
        //++ RADAR
        if (group == 2) radar(g, area, series);
        //-- RADAR
        //++ GAUGE
        if (group == 3) gauge(g, area, series);
        //-- GAUGE
    }

    /** 0 for the axis types, 1 pie, 2 radar, 3 gauge, -1 for a type not known. */
    static int group(String type) {
        for (int i = 0; i < TYPES.length; i++)
            if (TYPES[i].equals(type)) return i < 7 ? 0 : i - 6;
        return -1;
    }

    private String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    private String type(int serie) {
        String t = get("SERIE_TYPE_" + serie);
        return t.length() == 0 ? "LINE" : t;
    }

    private boolean flag(String name, boolean ifUnset) {
        String v = get(name);
        return v.length() == 0 ? ifUnset : v.equalsIgnoreCase("TRUE");
    }

    private Double number(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String[] list(String name) {
        String v = get(name);
        return v.length() == 0 ? new String[0] : v.split("\\|");
    }

    /** The serie's values; one that cannot be read is null and is left out of the drawing. */
    private Double[] values(int serie) {
        String[] items = list("SERIE_DATA_" + serie);
        Double[] v = new Double[items.length];
        for (int i = 0; i < items.length; i++) v[i] = number(items[i]);
        return v;
    }

    private Color serieColor(int serie) {
        Color c = color(get("SERIE_COLOR_" + serie));
        return c != null ? c : PALETTE[(serie - 1) % PALETTE.length];
    }

    private List<Integer> drawnSeries() {
        List<Integer> series = new ArrayList<Integer>();
        int first = -1;
        for (int n = 1; n <= 9; n++) {
            int group = group(type(n));
            if (get("SERIE_" + n).length() == 0 || group < 0) continue;
            if (first < 0) first = group;
            if (group == first) series.add(n);
        }
        return series;
    }

    /** Colour names as the builder knows them, or hex; null when it cannot be read. */
    static Color color(String s) {
        if (s == null || s.length() == 0) return null;
        for (int i = 0; i < COLOR_NAMES.length; i++)
            if (COLOR_NAMES[i].equalsIgnoreCase(s)) return COLORS[i];
        try {
            return Color.decode(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "width|colour|NORMAL", DASHED or DOTS; null when it has fewer than three parts. */
    static LineStyle lineStyle(String s) {
        String[] parts = s == null ? new String[0] : s.split("\\|");
        if (parts.length < 3) return null;
        float w = 1;
        try {
            w = Float.parseFloat(parts[0]);
        } catch (NumberFormatException e) {
        }
        Color c = color(parts[1]);
        int type = parts[2].equals("DASHED") ? 2 : parts[2].equals("DOTS") ? 3 : 1;
        return new LineStyle(w, c == null ? Color.black : c, type);
    }

    /** "name|STYLE|size"; null when it cannot be read. */
    private static Font font(String s) {
        String[] parts = s.split("\\|");
        if (parts.length < 3) return null;
        int style = parts[1].equals("BOLD") ? Font.BOLD : parts[1].equals("ITALIC") ? Font.ITALIC : Font.PLAIN;
        try {
            return new Font(parts[0], style, Integer.parseInt(parts[2].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Sets the colour and stroke of the line style named, or of ifUnset; returns the old stroke. */
    private Stroke style(Graphics g, String name, String ifUnset) {
        LineStyle st = lineStyle(get(name));
        if (st == null) st = lineStyle(ifUnset);
        g.setColor(st.getColor());
        return stroke(g, st.getWidth(), st.getType());
    }

    private Stroke stroke(Graphics g, float w, int type) {
        if (!(g instanceof Graphics2D)) return null;
        Graphics2D g2 = (Graphics2D) g;
        Stroke old = g2.getStroke();
        float[] dash = type == 2 ? new float[] { 6, 4 } : type == 3 ? new float[] { 1, 3 } : null;
        g2.setStroke(new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dash, 0));
        return old;
    }

    private void restore(Graphics g, Stroke old) {
        if (old != null) ((Graphics2D) g).setStroke(old);
    }

    private static String format(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return "" + (long) v;
        return "" + Math.round(v * 100) / 100.0;
    }

    /** Draws the titles of the series in their colours along the bottom; returns its height. */
    private int legend(Graphics g, List<Integer> series) {
        if (series.isEmpty()) return 0;
        FontMetrics fm = g.getFontMetrics();
        int x = 10, y = height - 10 - fm.getHeight();
        for (int i = 0; i < series.size(); i++) {
            int n = series.get(i);
            g.setColor(serieColor(n));
            g.fillRect(x, y + (fm.getHeight() - 10) / 2, 10, 10);
            g.setColor(Color.black);
            g.drawString(get("SERIE_" + n), x + 14, y + fm.getAscent());
            x += 24 + fm.stringWidth(get("SERIE_" + n));
        }
        return fm.getHeight() + 5;
    }

    /**
     * The Y range: YSCALE_MIN and YSCALE_MAX, an empty end taken from the values (zero counted,
     * so bars stand on it).
     */
    private double[] range(List<Integer> series) {
        double min = 0, max = 0;
        for (int i = 0; i < series.size(); i++) {
            Double[] v = values(series.get(i));
            for (int j = 0; j < v.length; j++)
                if (v[j] != null) {
                    min = Math.min(min, v[j]);
                    max = Math.max(max, v[j]);
                }
        }
        Double lo = number(get("YSCALE_MIN")), hi = number(get("YSCALE_MAX"));
        if (lo != null) min = lo;
        if (hi != null) max = hi;
        if (max <= min) max = min + 1;
        return new double[] { min, max };
    }

    private int positions(List<Integer> series) {
        int n = list("XAXIS_LABELS").length;
        for (int i = 0; i < series.size(); i++) n = Math.max(n, values(series.get(i)).length);
        return Math.max(n, 1);
    }

    private void axes(Graphics g, Rectangle area, List<Integer> series) {
        FontMetrics fm = g.getFontMetrics();
        boolean y2 = flag("Y2AXIS", false);
        int left = area.x + 45, right = area.x + area.width - (y2 ? 45 : 10);
        int top = area.y + fm.getAscent(), bottom = area.y + area.height - fm.getHeight() - 5;
        Rectangle plot = new Rectangle(left, top, right - left, bottom - top);
        double[] range = range(series);
        int n = positions(series);
        int bars = 0;
        for (int i = 0; i < series.size(); i++)
            if (type(series.get(i)).startsWith("BAR")) bars++;
        int bar = 0;
        for (int i = 0; i < series.size(); i++) {
            int s = series.get(i);
            g.setColor(serieColor(s));
            //++ BAR
            if (type(s).startsWith("BAR")) bars(g, plot, values(s), range, n, bar++, bars);
            //-- BAR
            //++ LINE
            if (!type(s).startsWith("BAR")) line(g, plot, s, range, n);
            //-- LINE
        }
        Stroke old;
        if (flag("XAXIS", true)) {
            old = style(g, "XAXIS_LINE", "1|BLACK|NORMAL");
            g.drawLine(left, bottom, right, bottom);
            restore(g, old);
            String[] labels = list("XAXIS_LABELS");
            for (int i = 0; i < labels.length; i++)
                g.drawString(labels[i], left + (int) ((i + 0.5) * plot.width / n) - fm.stringWidth(labels[i]) / 2,
                        bottom + 3 + fm.getAscent());
        }
        for (int a = 0; a < 2; a++) {
            if (!flag(a == 0 ? "YAXIS" : "Y2AXIS", a == 0)) continue;
            int x = a == 0 ? left : right;
            old = style(g, a == 0 ? "YAXIS_LINE" : "Y2AXIS_LINE", "1|BLACK|NORMAL");
            g.drawLine(x, top, x, bottom);
            restore(g, old);
            for (int t = 0; t <= 5; t++) {
                double v = range[0] + t * (range[1] - range[0]) / 5;
                int y = y(v, plot, range);
                String label = format(v);
                g.drawLine(x - 3, y, x + 3, y);
                g.drawString(label, a == 0 ? x - 5 - fm.stringWidth(label) : x + 5, y + fm.getAscent() / 2);
            }
        }
    }

    private static int y(double v, Rectangle plot, double[] range) {
        return plot.y + plot.height - (int) Math.round((v - range[0]) / (range[1] - range[0]) * plot.height);
    }

    //++ BAR
    /** Bars side by side, together BARCHART_WIDTH of each position, standing on zero. */
    private void bars(Graphics g, Rectangle plot, Double[] v, double[] range, int n, int index, int count) {
        Double w = number(get("BARCHART_WIDTH"));
        double slot = (double) plot.width / n, total = slot * (w == null ? 0.8 : w), each = total / count;
        int base = y(Math.max(range[0], Math.min(0, range[1])), plot, range);
        for (int i = 0; i < v.length; i++) {
            if (v[i] == null) continue;
            int x = plot.x + (int) (i * slot + (slot - total) / 2 + index * each);
            int y = y(Math.max(range[0], Math.min(v[i], range[1])), plot, range);
            g.fillRect(x, Math.min(y, base), Math.max(1, (int) each - 1), Math.abs(base - y));
        }
    }
    //-- BAR

    //++ LINE
    /** A polyline through the values, with a point at each where LINECHART_POINTS says TRUE. */
    private void line(Graphics g, Rectangle plot, int serie, double[] range, int n) {
        Double[] v = values(serie);
        String[] points = list("LINECHART_POINTS");
        boolean dots = points.length >= serie && points[serie - 1].equalsIgnoreCase("TRUE");
        Stroke old = stroke(g, 2, 1);
        int px = -1, py = 0;
        for (int i = 0; i < v.length; i++) {
            if (v[i] == null) continue;
            int x = plot.x + (int) ((i + 0.5) * plot.width / n), y = y(v[i], plot, range);
            if (px >= 0) g.drawLine(px, py, x, y);
            if (dots) g.fillOval(x - 4, y - 4, 8, 8);
            px = x;
            py = y;
        }
        restore(g, old);
    }
    //-- LINE

    //++ PIE
    /** The serie's values as slices, in PIECHART_COLORS or else colours by index. */
    private void pie(Graphics g, Rectangle area, int serie) {
        Double[] v = values(serie);
        String[] colors = list("PIECHART_COLORS");
        double total = 0;
        for (int i = 0; i < v.length; i++)
            if (v[i] != null && v[i] > 0) total += v[i];
        int d = Math.min(area.width, area.height) - 20;
        int x = area.x + (area.width - d) / 2, y = area.y + (area.height - d) / 2;
        double sum = 0;
        for (int i = 0; i < v.length; i++) {
            if (v[i] == null || v[i] <= 0) continue;
            int from = (int) Math.round(sum * 360 / total);
            sum += v[i];
            Color c = i < colors.length ? color(colors[i]) : null;
            g.setColor(c != null ? c : PALETTE[i % PALETTE.length]);
            g.fillArc(x, y, d, d, 90 - from, from - (int) Math.round(sum * 360 / total));
        }
    }
    //-- PIE

    //++ RADAR
    /** A spoke for each position in RADARCHART_GRID's style, each serie a closed polygon. */
    private void radar(Graphics g, Rectangle area, List<Integer> series) {
        FontMetrics fm = g.getFontMetrics();
        int n = positions(series);
        double[] range = range(series);
        String[] labels = list("XAXIS_LABELS");
        int r = Math.min(area.width, area.height) / 2 - fm.getHeight() - 5;
        int cx = area.x + area.width / 2, cy = area.y + area.height / 2;
        Stroke old = style(g, "RADARCHART_GRID", "1|GRAY|NORMAL");
        for (int i = 0; i < n; i++) {
            double a = Math.PI / 2 - 2 * Math.PI * i / n;
            g.drawLine(cx, cy, cx + (int) (r * Math.cos(a)), cy - (int) (r * Math.sin(a)));
        }
        restore(g, old);
        g.setColor(Color.black);
        for (int i = 0; i < labels.length && i < n; i++) {
            double a = Math.PI / 2 - 2 * Math.PI * i / n;
            g.drawString(labels[i], cx + (int) ((r + 8) * Math.cos(a)) - fm.stringWidth(labels[i]) / 2,
                    cy - (int) ((r + 8) * Math.sin(a)) + fm.getAscent() / 2);
        }
        old = stroke(g, 2, 1);
        for (int s = 0; s < series.size(); s++) {
            Double[] v = values(series.get(s));
            java.awt.Polygon p = new java.awt.Polygon();
            for (int i = 0; i < v.length; i++) {
                if (v[i] == null) continue;
                double a = Math.PI / 2 - 2 * Math.PI * i / n;
                double f = Math.max(0, Math.min(1, (v[i] - range[0]) / (range[1] - range[0])));
                p.addPoint(cx + (int) (f * r * Math.cos(a)), cy - (int) (f * r * Math.sin(a)));
            }
            g.setColor(serieColor(series.get(s)));
            g.drawPolygon(p);
        }
        restore(g, old);
    }
    //-- RADAR

    //++ GAUGE
    /**
     * A dial from 0 to GAUGE_MAX with a needle for each gauge serie at its first value, and a
     * small dial for the serie numbered by GAUGE1_SERIE and one for GAUGE2_SERIE, when set.
     */
    private void gauge(Graphics g, Rectangle area, List<Integer> series) {
        FontMetrics fm = g.getFontMetrics();
        Double max = number(get("GAUGE_MAX"));
        double m = max == null || max <= 0 ? 100 : max;
        int cx = area.x + area.width / 2, cy = area.y + area.height * 2 / 3;
        int r = Math.min(area.width / 2, cy - area.y) - fm.getHeight() - 5;
        dial(g, cx, cy, r, m, true);
        for (int s = 0; s < series.size(); s++) needle(g, cx, cy, r * 9 / 10, m, series.get(s));
        for (int k = 1; k <= 2; k++) {
            Double n = number(get("GAUGE" + k + "_SERIE"));
            if (n == null || n < 1 || n > 9) continue;
            int x = cx + (k == 1 ? -1 : 1) * r / 2, y = cy + fm.getHeight() + r / 4;
            dial(g, x, y, r / 4, m, false);
            needle(g, x, y, r / 5, m, n.intValue());
        }
    }

    private void dial(Graphics g, int cx, int cy, int r, double max, boolean labels) {
        FontMetrics fm = g.getFontMetrics();
        g.setColor(Color.black);
        g.drawArc(cx - r, cy - r, 2 * r, 2 * r, 0, 180);
        g.drawLine(cx - r, cy, cx + r, cy);
        for (int t = 0; t <= 10; t++) {
            double a = Math.PI * (1 - t / 10.0);
            int x = cx + (int) (r * Math.cos(a)), y = cy - (int) (r * Math.sin(a));
            g.drawLine(x, y, cx + (int) (r * 0.92 * Math.cos(a)), cy - (int) (r * 0.92 * Math.sin(a)));
            if (labels && t % 2 == 0) {
                String label = format(max * t / 10);
                g.drawString(label, cx + (int) ((r + 6) * Math.cos(a)) - fm.stringWidth(label) / 2,
                        cy - (int) ((r + 6) * Math.sin(a)) - 2);
            }
        }
    }

    private void needle(Graphics g, int cx, int cy, int r, double max, int serie) {
        Double[] v = values(serie);
        Double first = null;
        for (int i = 0; i < v.length && first == null; i++) first = v[i];
        if (first == null) return;
        double a = Math.PI * (1 - Math.max(0, Math.min(1, first / max)));
        g.setColor(serieColor(serie));
        Stroke old = stroke(g, 3, 1);
        g.drawLine(cx, cy, cx + (int) (r * Math.cos(a)), cy - (int) (r * Math.sin(a)));
        restore(g, old);
    }
    //-- GAUGE
}
