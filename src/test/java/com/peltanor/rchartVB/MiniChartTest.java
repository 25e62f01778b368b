/*
 * Before the tests, the chart sources under the stubs folder are copied into the working
 * directory. Each test then presses MiniChartFrame's Create and Compile buttons and reads the
 * sources written under tmp and the jar that comes out. Another test runs a shell script through
 * Prog and checks the merged log of its two streams.
 */
package com.peltanor.rchartVB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipFile;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/** MiniChart in the tests' working directory, with the stand-in's sources copied in. */
public class MiniChartTest {
    private static final File WD = new File(System.getProperty("user.dir"));

    @BeforeClass
    public static void copySources() throws Exception {
        File from = new File(System.getProperty("basedir"), "stubs/com/peltanor/rchart");
        File to = new File(WD, "com/peltanor/rchart");
        // Only plain files are copied, and REPLACE_EXISTING lets a second run write over the first
        // run's copies.
        to.mkdirs();
        File[] files = from.listFiles();
        for (int i = 0; i < files.length; i++)
            if (files[i].isFile())
                Files.copy(files[i].toPath(), new File(to, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static String copied(String name) throws Exception {
        return new String(Files.readAllBytes(new File(WD, "tmp/com/peltanor/rchart/" + name).toPath()), "UTF-8");
    }

    private static void compileInto(MiniChartFrame frame, File jar) throws Exception {
        // The jar is deleted first, so the entry check below can only pass on a jar written by
        // this compile. The result text is the assertion's message when it fails.
        jar.delete();
        frame.txtFILE.setText(jar.getAbsolutePath());
        frame.btnCompile.doClick();
        assertTrue(frame.txtResult.getText(), frame.txtResult.getText().contains("ChartApplet.class"));
        ZipFile zip = new ZipFile(jar);
        assertNotNull(zip.getEntry("com/peltanor/rchart/ChartApplet.class"));
        zip.close();
    }

    @Test
    public void createAndCompileMakeTheJar() throws Exception {
        MiniChartFrame frame = new MiniChartFrame(new JFrame());
        frame.btnCreate.doClick();
        assertTrue(copied("Chart.java").contains("private void radar("));
        assertFalse(new File(WD, "tmp/com/peltanor/rchart/gc").exists());
        compileInto(frame, new File(WD, "miniChart.jar"));
    }

    @Test
    public void aCommandsLogKeepsEveryLineOfBothStreams() throws Exception {
        File script = new File(WD, "both.sh");
        // Two thousand lines go to each stream, interleaved. split drops trailing empty strings,
        // so 4001 pieces means the 4000 stream lines plus exactly one other line.
        TestFrame.write(script, "i=0; while [ $i -lt 2000 ]; do echo out$i; echo err$i >&2; i=$((i+1)); done\n");
        Prog prog = new Prog("sh both.sh", WD.getAbsolutePath());
        prog.start();
        // getLog is read straight after start, so the check needs start to have waited for the
        // command and both streams to end.
        String log = prog.getLog();
        assertEquals(4001, log.split("\n").length);
        assertTrue(log.contains("OUT>out1999\n") && log.contains("ERR>err1999\n"));
    }

    @Test
    public void anUncheckedFeatureIsLeftOutAndTheRestCompiles() throws Exception {
        MiniChartFrame frame = new MiniChartFrame(new JFrame());
        // The radar call and method must both be gone, with pie kept. Compile must still succeed
        // on what Create left.
        frame.chkRadar.setSelected(false);
        frame.btnCreate.doClick();
        String chart = copied("Chart.java");
        assertFalse(chart.contains("radar("));
        assertTrue(chart.contains("private void pie("));
        compileInto(frame, new File(WD, "noRadar.jar"));
    }
}
