/*
 * Checks that YES stores the browser chosen, so a new RSettings on the same owner reads it back as
 * browser, while NO leaves the stored one as it was.
 */
package com.peltanor.rchartVB;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import org.junit.Test;

public class RSettingsTest {
    @Test
    public void browserIsKeptForTheNextStartAndNoLeavesIt() {
        JFrame owner = new JFrame();
        RSettings settings = new RSettings(owner);
        settings.browserName.setFile("/usr/bin/some-browser");
        settings.actionPerformed(new ActionEvent(settings, 0, "YES"));
        RSettings next = new RSettings(owner);
        assertEquals("/usr/bin/some-browser", next.browser);
        next.browserName.setFile("/usr/bin/other");
        next.actionPerformed(new ActionEvent(next, 0, "NO"));
        assertEquals("/usr/bin/some-browser", new RSettings(owner).browser);
    }
}
