/*
 * All tests share one TestFrame from TestFrame.get, and setUp calls newChart so each starts from a
 * reset chart and parameter set. Tests pick tree nodes with select, reach editors by parameter
 * name through win.editor, read stored values from the static chartParams, and feed parameter
 * files through win.load. Drawing is checked on win.shot's image with the pixel counters runs and
 * tallest.
 */
package com.peltanor.rchartVB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class RChartVBTest {
    private TestFrame win;

    @Before
    public void setUp() throws Exception {
        win = TestFrame.get();
        win.newChart();
    }

    /** Clicks the tree's row with this label, as a user does. */
    private void select(String label) {
        // Selecting the row alone is not enough here: the press at 5,2 inside the row's bounds
        // goes to treeObjects_mousePressed, the handler whose node panel the tests then read. A
        // label with no row fails the test.
        for (int row = 0; row < win.treeObjects.getRowCount(); row++)
            if (win.treeObjects.getPathForRow(row).getLastPathComponent().toString().equals(label)) {
                win.treeObjects.setSelectionRow(row);
                Rectangle b = win.treeObjects.getRowBounds(row);
                win.treeObjects_mousePressed(new MouseEvent(win.treeObjects, MouseEvent.MOUSE_PRESSED,
                        0, 0, b.x + 5, b.y + 2, 1, false));
                return;
            }
        throw new AssertionError("no node " + label);
    }

    /**
     * Reads the stored parameter rather than its editor, so it checks what was kept after the
     * editor left the panel.
     */
    private String value(String name) {
        return chartParams.getParamByName(name).value;
    }

    @Test
    public void startShowsToolbarTreeAndChartParameters() {
        assertTrue(win.isVisible());
        assertEquals(5, win.jToolBar1.getComponentCount() - 1);
        // Rows counted on the tree as newChart leaves it. The Chart panel is shown, so TITLECHART
        // and WIDTH have editors while the X Axis parameter has none.
        assertEquals(22, win.treeObjects.getRowCount());
        assertNotNull(win.editor("TITLECHART"));
        assertEquals("500", ((JTextField) win.editor("WIDTH")).getText());
        assertNull(win.editor("XAXIS_LABELS"));
    }

    @Test
    public void everyTreeNodeShowsItsParameters() {
        String[][] nodes = { { "Chart", "CHART_FILL" }, { "X Axis", "XAXIS_LABELS" }, { "Y Axis", "YSCALE_MAX" },
                { "Y2 Axis", "Y2AXIS_LINE" }, { "Linechart", "LINECHART_POINTS" }, { "Barchart", "BARCHART_WIDTH" },
                { "Piechart", "PIECHART_COLORS" }, { "Radarchart", "RADARCHART_GRID" }, { "Gaugechart", "GAUGE_MAX" },
                { "subgauge1", "GAUGE1_SERIE" }, { "subgauge2", "GAUGE2_SERIE" } };
        for (int i = 0; i < nodes.length; i++) {
            select(nodes[i][0]);
            assertNotNull(nodes[i][0], win.editor(nodes[i][1]));
        }
        // n % 9 + 1 names the next serie, wrapping 9 back to 1 (3 gives 4, 9 gives 1), so each
        // serie panel must show its own data editor and no other serie's.
        for (int n = 1; n <= 9; n++) {
            select("Serie " + n);
            assertNotNull(win.editor("SERIE_DATA_" + n));
            assertNull(win.editor("SERIE_DATA_" + (n % 9 + 1)));
        }
    }

    @Test
    public void editorValuesSurviveASwitchOfNode() {
        // Values are typed into editors on four nodes, then the nodes are switched. The checks
        // below need each edit stored when its panel is left, not only on Build.
        select("Chart");
        ((JTextField) win.editor("TITLECHART")).setText("Sales");
        ((RFontField) win.editor("TITLE_FONT")).setInternalFont("Serif|ITALIC|20");
        ((RColorField) win.editor("CHART_FILL")).setColorText("0xffff00");
        select("X Axis");
        ((JComboBox) win.editor("XAXIS")).setSelectedIndex(1);
        ((RStyleField) win.editor("XAXIS_LINE")).setInternalStyle("2.0|0xff0000|DASHED");
        ((RListField) win.editor("XAXIS_LABELS")).setValue("Q1|Q2");
        select("Y Axis");
        ((JTextField) win.editor("YSCALE_MAX")).setText("40");
        select("Serie 1");
        ((JComboBox) win.editor("SERIE_TYPE_1")).setSelectedItem("BAR");
        select("Chart");
        select("X Axis");
        select("Serie 1");
        assertEquals("Sales", value("TITLECHART"));
        assertEquals("Serif|ITALIC|20", value("TITLE_FONT"));
        assertEquals("0xffff00", value("CHART_FILL"));
        // Index 1 of the XAXIS combo is stored as "FALSE".
        assertEquals("FALSE", value("XAXIS"));
        assertEquals("2.0|0xff0000|DASHED", value("XAXIS_LINE"));
        assertEquals("Q1|Q2", value("XAXIS_LABELS"));
        assertEquals("40", value("YSCALE_MAX"));
        // Serie 1's panel is the last shown, so its type is read back from the editor on screen.
        assertEquals("BAR", ((JComboBox) win.editor("SERIE_TYPE_1")).getSelectedItem());
        select("X Axis");
        assertEquals(1, ((JComboBox) win.editor("XAXIS")).getSelectedIndex());
        assertEquals("Q1|Q2", ((RListField) win.editor("XAXIS_LABELS")).getValue());
    }

    @Test
    public void buildStoresTheEditorsAndDrawsTheChart() {
        // Two bar series of four values each, one colour given by name and one in hex. Each bar is
        // a separate run of its colour along some row, giving four runs per colour.
        String[][] series = { { "10|20|15|30", "RED" }, { "12|18|25|28", "0x0000ff" } };
        for (int n = 1; n <= 2; n++) {
            select("Serie " + n);
            ((JTextField) win.editor("SERIE_" + n)).setText("202" + n);
            ((JComboBox) win.editor("SERIE_TYPE_" + n)).setSelectedItem("BAR");
            ((RListField) win.editor("SERIE_DATA_" + n)).setValue(series[n - 1][0]);
            ((RColorField) win.editor("SERIE_COLOR_" + n)).setColorText(series[n - 1][1]);
        }
        win.btnBuild.doClick();
        assertEquals("12|18|25|28", value("SERIE_DATA_2"));
        BufferedImage img = win.shot();
        assertEquals(4, TestFrame.runs(img, 0xff0000));
        assertEquals(4, TestFrame.runs(img, 0x0000ff));
    }

    @Test
    public void loadSetsTheParametersShowsChartAndBuilds() throws Exception {
        // A lower-case name, a line without "=" and an empty line are mixed in. TITLECHART must
        // still be set and shown, and the chart built and drawn, so none of them stops the load.
        win.load("titlechart=Sales", "a line without an equals sign", "", "XAXIS_LABELS=Q1|Q2|Q3|Q4",
                "SERIE_1=2025", "SERIE_TYPE_1=BAR", "SERIE_DATA_1=10|20|15|30", "SERIE_COLOR_1=RED",
                "SERIE_2=2026", "SERIE_TYPE_2=BAR", "SERIE_DATA_2=12|18|25|28", "SERIE_COLOR_2=BLUE");
        assertEquals("Sales", value("TITLECHART"));
        assertEquals("Sales", ((JTextField) win.editor("TITLECHART")).getText());
        assertNotNull(win.workingArea.chart);
        BufferedImage img = win.shot();
        assertEquals(4, TestFrame.runs(img, 0xff0000));
        assertEquals(4, TestFrame.runs(img, 0x0000ff));
    }

    @Test
    public void newDropsTheChartAndResetsTheParameters() throws Exception {
        win.load("TITLECHART=Sales", "WIDTH=640", "SERIE_1=a", "SERIE_DATA_1=1|2");
        win.newChart();
        assertNull(win.workingArea.chart);
        assertEquals("", value("TITLECHART"));
        assertEquals("500", value("WIDTH"));
        assertEquals("", value("SERIE_1"));
        assertEquals("500", ((JTextField) win.editor("WIDTH")).getText());
    }

    @Test
    public void viewListsTheNonDefaultParametersCutInEvaluation() throws Exception {
        // WIDTH=500 equals what newChart gives, so only TITLECHART and HEIGHT are listed, each
        // followed by a blank line in \r\n form.
        win.load("TITLECHART=Sales", "WIDTH=500", "HEIGHT=400");
        String text = win.getParameterString("NORMAL");
        assertEquals("TITLECHART=Sales\r\n\r\nHEIGHT=400\r\n\r\n", text);
        // Twelve parameters are set. With limit -1, split also counts an "=" at the very end, so
        // exactly 11 "=" signs may appear before the evaluation notice.
        win.load("SERIE_1=a", "SERIE_2=b", "SERIE_3=c", "SERIE_4=d", "SERIE_5=e", "SERIE_6=f", "SERIE_7=g",
                "SERIE_8=h", "SERIE_9=i", "TITLECHART=t", "HEIGHT=400", "WIDTH=300");
        text = win.getParameterString("NORMAL");
        assertEquals(11, text.split("=", -1).length - 1);
        assertTrue(text.endsWith("*** evaluation version only displays 10 parameters ***"));
    }

    @Test
    public void appletParametersWriteTheHtmlPage() throws Exception {
        win.load("TITLECHART=Sales", "WIDTH=640");
        File page = new File(TestFrame.WD, "page.html");
        // The file dialog's answer is a name and a directory that ends in the separator.
        win.nextFile = new String[] { "page.html", TestFrame.WD.getAbsolutePath() + File.separator };
        win.itemApplet_actionPerformed(null);
        String html = new String(Files.readAllBytes(page.toPath()), "UTF-8");
        assertTrue(html.contains("CODE     = \"com.peltanor.rchart.ChartApplet.class\""));
        assertTrue(html.contains("WIDTH   = 640"));
        assertTrue(html.contains("<PARAM NAME=\"TITLECHART\" VALUE=\"Sales\">"));
        // HEIGHT was not set, so it gets no PARAM line, while WIDTH=640 reaches the applet tag's
        // WIDTH.
        assertFalse(html.contains("NAME=\"HEIGHT\""));
    }

    @Test
    public void yRangeIsTakenFromTheValuesUnlessSet() throws Exception {
        // The tallest red column is the bar for 100 when the top of the range is taken from the
        // values. A lone 50 then reaches the same height, since 50 becomes the top. YSCALE_MAX=200
        // halves it (100 of 200). YSCALE_MIN=50 makes 100 span the whole plot from 50 up again.
        // One pixel of rounding is allowed.
        win.load("SERIE_1=a", "SERIE_TYPE_1=BAR", "SERIE_DATA_1=50|100", "SERIE_COLOR_1=RED");
        int full = TestFrame.tallest(win.shot(), 0xff0000);
        win.load("SERIE_1=a", "SERIE_TYPE_1=BAR", "SERIE_DATA_1=50", "SERIE_COLOR_1=RED");
        assertEquals(full, TestFrame.tallest(win.shot(), 0xff0000), 1);
        win.load("SERIE_1=a", "SERIE_TYPE_1=BAR", "SERIE_DATA_1=50|100", "SERIE_COLOR_1=RED", "YSCALE_MAX=200");
        assertEquals(full / 2.0, TestFrame.tallest(win.shot(), 0xff0000), 1);
        win.load("SERIE_1=a", "SERIE_TYPE_1=BAR", "SERIE_DATA_1=50|100", "SERIE_COLOR_1=RED", "YSCALE_MIN=50");
        assertEquals(full, TestFrame.tallest(win.shot(), 0xff0000), 1);
    }

    @Test
    public void aValueThatCannotBeReadIsLeftOut() throws Exception {
        // "abc" is skipped rather than failing the chart, so only the bars for 10 and 30 make red
        // runs.
        win.load("SERIE_1=a", "SERIE_TYPE_1=BAR", "SERIE_DATA_1=10|abc|30", "SERIE_COLOR_1=RED");
        assertNotNull(win.workingArea.chart);
        assertEquals(2, TestFrame.runs(win.shot(), 0xff0000));
    }

    /** The page that the browser script was started on by this Help item. */
    private static String openedPage(Runnable item) throws Exception {
        // The old output is deleted so an earlier run's page cannot be read. The loop then waits
        // up to 100 times 100 ms for the browser script to write; trim drops the newline that echo
        // adds.
        TestFrame.BROWSER_OUT.delete();
        item.run();
        for (int t = 0; t < 100 && TestFrame.BROWSER_OUT.length() == 0; t++) Thread.sleep(100);
        return new String(Files.readAllBytes(TestFrame.BROWSER_OUT.toPath()), "UTF-8").trim();
    }

    @Test
    public void helpItemsRunTheBrowserOnAnExistingPage() throws Exception {
        String wDir = RChartVB.wDir;
        // wDir is static and the frame is shared, so it is put back in finally, even when an
        // assertion fails. Each Help item must start the browser on a page under wDir that exists.
        RChartVB.wDir = new File(System.getProperty("basedir"), "stubs").getAbsolutePath() + File.separator;
        try {
            Runnable[] items = { () -> win.itemHelpVB_actionPerformed(null),
                    () -> win.itemHelpParam_actionPerformed(null), () -> win.itemHelpJavaDoc_actionPerformed(null) };
            for (int i = 0; i < items.length; i++) {
                String page = openedPage(items[i]);
                assertTrue(page, page.startsWith(RChartVB.wDir));
                assertTrue(page, new File(page).isFile());
            }
            // The browser script writes only "$1", so a path with a space arrives whole only if it
            // is passed as a single argument.
            File spaced = new File(TestFrame.WD, "help pages");
            spaced.mkdirs();
            TestFrame.write(new File(spaced, "RChartVB_Help.html"), "<html></html>");
            RChartVB.wDir = spaced.getAbsolutePath() + File.separator;
            assertEquals(RChartVB.wDir + "RChartVB_Help.html", openedPage(() -> win.itemHelpVB_actionPerformed(null)));
        } finally {
            RChartVB.wDir = wDir;
        }
    }
}
