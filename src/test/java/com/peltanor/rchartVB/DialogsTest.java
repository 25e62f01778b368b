/*
 * Each test makes fresh dialogs on one shared owner frame and works them without showing them: it
 * sets their fields, calls their mouse handler or paints their canvas into an image. It then
 * checks the string, colour or pixel count that comes back, or that a value survives a round trip
 * through setValue and getValue unchanged.
 */
package com.peltanor.rchartVB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.Test;

/** The dialogs a caller opens, driven behind their modal show. */
public class DialogsTest {
    private final JFrame owner = new JFrame();

    @Test
    public void targetZoneKeepsEveryFieldWithAndWithoutAFilling() {
        String[] fillings = { "0x00ff00|0.5", "" };
        for (int i = 0; i < fillings.length; i++) {
            RAxisTargetZone zone = new RAxisTargetZone(owner);
            zone.txtStart.setText("2.5");
            zone.txtEnd.setText("7.5");
            zone.txtLine.setInternalStyle("2.0|0xff0000|DASHED");
            zone.txtFilling.setFillingText(fillings[i]);
            // The label holds a semicolon of its own and stays last, and the second filling is
            // empty, giving ";;" before it. The round trip below therefore also checks that both
            // survive setValue.
            zone.txtLabel.setValue("Target; zone");
            String value = zone.getValue();
            assertEquals("2.5;7.5;2.0|0xff0000|DASHED;" + fillings[i] + ";Target; zone", value);
            RAxisTargetZone again = new RAxisTargetZone(owner);
            again.setValue(value);
            assertEquals(value, again.getValue());
        }
    }

    @Test
    public void colorSelectorStartsFromAHashValue() {
        RColorSelector selector = new RColorSelector(owner);
        // A 0x colour goes in first, so the result is red only if the later # form replaces it;
        // were it ignored, green would remain.
        selector.setColor("0x00ff00");
        selector.setColor("#ff0000");
        assertEquals(java.awt.Color.red, RColorField.convertColor(selector.colorSelected));
    }

    @Test
    public void palettePressesOutsideThePaintedCellsPickNothing() {
        RColorSelector colors = new RColorSelector(owner);
        RFillingSelector filling = new RFillingSelector(owner);
        // The same three presses go to both selectors, and both must still hold 808080 afterwards,
        // so none of them may change the selection.
        int[][] presses = { { 40, 5 }, { 290, 5 }, { 40, 160 } };
        for (int i = 0; i < presses.length; i++) {
            MouseEvent press = new MouseEvent(owner, MouseEvent.MOUSE_PRESSED, 0, 0, presses[i][0], presses[i][1], 1, false);
            colors.mousePressed(press);
            filling.mousePressed(press);
        }
        assertEquals("808080", colors.colorSelected);
        assertEquals("808080", filling.colorSelected);
    }

    /**
     * A new TYPE_INT_RGB image starts all black, so an empty label counts 0 only if the canvas
     * paints the whole 382 by 159 area light. Only the blue channel is tested, so red text
     * (0xff0000, blue 0) counts as dark just like black.
     */
    private int darkPixels(RChartLabel label) {
        BufferedImage img = new BufferedImage(382, 159, BufferedImage.TYPE_INT_RGB);
        label.canvas.setSize(382, 159);
        label.canvas.paint(img.createGraphics());
        int dark = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if ((img.getRGB(x, y) & 0xff) < 0x80) dark++;
        return dark;
    }

    @Test
    public void labelPreviewShowsTheTextWithoutCommands() {
        RChartLabel label = new RChartLabel(owner);
        label.setValue("");
        assertEquals(0, darkPixels(label));
        label.setValue("Sales\n2026");
        int text = darkPixels(label);
        assertTrue(text > 0);
        // With red and black counted alike, obeying the colour command leaves the count as it was,
        // while printing "@COLOR RED@" would add pixels.
        label.setValue("@COLOR RED@Sales\n2026");
        assertEquals(text, darkPixels(label));
        assertEquals("@COLOR RED@Sales\n2026", label.getValue());
    }

    @Test
    public void fillingSelectorGivesBackGradientsAndTransparency() {
        String[] fills = { "0xff0000:0x0000ff:HORIZONTAL", "0x00ff00:0x123456:VERTICAL", "0x00ff00|0.5", "0x123456" };
        for (int i = 0; i < fills.length; i++) {
            RFillingSelector selector = new RFillingSelector(owner);
            selector.setFilling(fills[i]);
            assertEquals(fills[i], selector.getFilling());
        }
    }
}
