package com.peltanor.rchartVB;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

/**
 * The builder's frame for the tests, made and started once per run as main does (chartParams
 * is static and loaded by each frame). The file dialog's answer is set by the test, and the
 * browser kept in Settings.txt is a script that writes down its argument.
 */
class TestFrame extends RChartVB {
    static final File WD = new File(System.getProperty("user.dir"));
    static final File BROWSER_OUT = new File(WD, "browser.out");
    private static TestFrame frame;

    String[] nextFile;

    String[] getFileName(String title, String directory, String fileName, boolean save) {
        return nextFile;
    }

    static synchronized TestFrame get() throws Exception {
        if (frame == null) {
            File script = new File(WD, "browser.sh");
            write(script, "#!/bin/sh\necho \"$1\" > " + BROWSER_OUT.getAbsolutePath() + "\n");
            script.setExecutable(true);
            write(new File(WD, "Settings.txt"), script.getAbsolutePath() + "\r\n");
            frame = new TestFrame();
            RChartVB.mainWindow = frame;
            frame.setSize(800, 600);
            frame.start();
        }
        return frame;
    }

    static void write(File f, String text) throws Exception {
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }

    /** File > Load of a file holding these lines. */
    void load(String... lines) throws Exception {
        write(new File(WD, "chart.txt"), String.join("\n", lines) + "\n");
        nextFile = new String[] { "chart.txt", WD.getAbsolutePath() + File.separator };
        itemLoad_actionPerformed(null);
    }

    /** The editor of a parameter on the panel shown. */
    Component editor(String name) {
        Component[] c = prop.panel1.getComponents();
        for (int i = 0; i < c.length; i++)
            if (name.equals(c[i].getName())) return c[i];
        return null;
    }

    /** The working area painted as the program paints it. */
    BufferedImage shot() {
        BufferedImage img = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        workingArea.paint(img.createGraphics());
        return img;
    }

    /** The most runs of this colour along any row of the image. */
    static int runs(BufferedImage img, int rgb) {
        int most = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            int runs = 0;
            boolean in = false;
            for (int x = 0; x < img.getWidth(); x++) {
                boolean hit = (img.getRGB(x, y) & 0xffffff) == rgb;
                if (hit && !in) runs++;
                in = hit;
            }
            most = Math.max(most, runs);
        }
        return most;
    }

    /** The most pixels of this colour in any column of the image. */
    static int tallest(BufferedImage img, int rgb) {
        int most = 0;
        for (int x = 0; x < img.getWidth(); x++) {
            int n = 0;
            for (int y = 0; y < img.getHeight(); y++)
                if ((img.getRGB(x, y) & 0xffffff) == rgb) n++;
            most = Math.max(most, n);
        }
        return most;
    }
}
