// Stand-in for the chart library com.peltanor.rchart, which is not to be had: a target zone of
// an axis, read from the string that RAxisTargetZone.getValue writes.
package com.peltanor.rchart;

/**
 * "start;end;line;fill;label": the label is the rest of the string, so it may hold ';'.
 */
public class TargetZone {
    public double positionStart;
    public double positionEnd;
    public LineStyle style;
    public FillStyle fillStyle;
    public String label = "";

    /** Null when the string is empty or start or end is not a number. */
    public static TargetZone createFromString(String s) {
        if (s == null) return null;
        String[] parts = s.split(";", 5);
        if (parts.length < 2) return null;
        TargetZone zone = new TargetZone();
        try {
            zone.positionStart = Double.parseDouble(parts[0]);
            zone.positionEnd = Double.parseDouble(parts[1]);
        } catch (NumberFormatException e) {
            return null;
        }
        if (parts.length > 2) zone.style = Chart.lineStyle(parts[2]);
        if (parts.length > 3) zone.fillStyle = FillStyle.createFromString(parts[3]);
        if (zone.fillStyle == null) zone.fillStyle = new FillStyle();
        if (parts.length > 4) zone.label = parts[4];
        return zone;
    }
}
