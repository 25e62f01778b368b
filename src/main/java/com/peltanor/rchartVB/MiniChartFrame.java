/*
 * A Swing dialog lets the user tick chart features, then drives a MiniChartCompiler through two
 * steps: Create turns every unticked feature into a removal tag and calls modifySrc, and Compile
 * copies the command and path fields into the compiler, calls compile and shows its log. The three
 * tabs unlock in order, so Compile opens only after Create and Result only after Compile. The five
 * command and path fields are loaded from miniChart.txt in the working directory when the dialog
 * is built and written back on each Compile. The JDK button rebuilds both commands with the chosen
 * JDK's bin directory in front.
 */
package com.peltanor.rchartVB;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Dialog to select the MiniChart features and to create and compile the reduced build
 */
public class MiniChartFrame extends JDialog implements ActionListener{
    /**
     * Tabs are added in jbInit in the order Features, Compile, Result, so their indices are 0, 1
     * and 2; the constructor and actionPerformed enable and select tabs by these numbers.
     */
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JPanel panelFeatures = new JPanel();
    JPanel panelCompile = new JPanel();
    JPanel panelResult = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JTextArea txtResult = new JTextArea();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    /**
     * Holds the compile and jar commands; these are the first two lines of miniChart.txt and are
     * copied into comp only when Compile is pressed.
     */
    JTextField txtCompile = new JTextField();
    JTextField txtJar = new JTextField();
    JLabel jLabel3 = new JLabel();
    JPanel jPanel1 = new JPanel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    /**
     * Each feature checkbox starts ticked; on Create, every checkbox that is still unticked adds
     * one tag to the list of features to remove.
     */
    JCheckBox chkPie = new JCheckBox();
    JCheckBox chkLine = new JCheckBox();
    JCheckBox chkLine3D = new JCheckBox();
    JCheckBox chkBar = new JCheckBox();
    JCheckBox chkBar3D = new JCheckBox();
    JCheckBox chkRadar = new JCheckBox();
    JCheckBox chkCurve = new JCheckBox();
    JCheckBox chkLog = new JCheckBox();
    JCheckBox chkZoomScroll = new JCheckBox();
    JLabel jLabel8 = new JLabel();
    JButton btnCreate = new JButton();
    JButton btnCompile = new JButton();
    JCheckBox chkTips = new JCheckBox();
    /**
     * Holds the source directory, classes directory and output file; these are the third to fifth
     * values in miniChart.txt, stored as source, file, classes.
     */
    JTextField txtSRC = new JTextField();
    JTextField txtCLASSES = new JTextField();
    JTextField txtFILE = new JTextField();

    /**
     * Builds the widgets, then fills the fields in layers: compiler defaults first, then an
     * absolute output path, then any non-empty values saved in miniChart.txt, so saved settings
     * win.
     */
    public MiniChartFrame(JFrame owner){
        super(owner);
        try{
            jbInit();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        btnCompile.addActionListener(this);
        btnCreate.addActionListener(this);
        btnClose.addActionListener(this);
        btnJDK.addActionListener(this);

        // comp is already built here even though it is declared further down, because Java runs
        // all field initializers before the constructor body.
        txtCLASSES.setText(comp.outClassesDirectory);
        txtSRC.setText(comp.srcDirectory);
        txtFILE.setText(comp.outFile);

        try{
            // The absolute path of "dummy" minus its last five characters is the working directory
            // with a trailing separator, so "/home/u/dummy" becomes "/home/u/" followed by
            // outFile; if this throws, the plain outFile set above stays.
            txtFILE.setText(new File("dummy").getAbsolutePath().substring(0, new File("dummy").getAbsolutePath().length() - 5) + comp.outFile);
        }
        catch(Exception k){}

        txtCompile.setText(comp.compilationCmd);
        txtJar.setText(comp.jarCmd);

        loadConfiguration();

        // Compile and Result stay locked until Create and Compile have run, so compile cannot run
        // before modifySrc.
        this.jTabbedPane1.setEnabledAt(1, false);
        this.jTabbedPane1.setEnabledAt(2, false);

        int width = 500;
        int height = 400;
        this.setSize(width, height);
        // Centers the dialog on screen, e.g. on a 1920 by 1080 screen x = (1920 - 500) / 2 = 710
        // and y = (1080 - 400) / 2 = 340.
        this.setBounds((Toolkit.getDefaultToolkit().getScreenSize().width - width)/2,
                          (Toolkit.getDefaultToolkit().getScreenSize().height - height)/2,
                          width, height);
    }

  /**
   * Sets texts, fixed pixel bounds and the starting ticked state for every widget, then places
   * them in the tabs; the constructor calls it before anything reads the widgets.
   */
  private void jbInit() throws Exception {
        panelResult.setLayout(borderLayout1);
        txtResult.setToolTipText("");
        jLabel1.setToolTipText("");
        jLabel1.setText("Compilation's result:");
        // With a null layout, components are not arranged automatically, so every child of this
        // panel and of panelFeatures needs the explicit setBounds calls below to appear.
        panelCompile.setLayout(null);
        jLabel2.setToolTipText("");
        jLabel2.setText("Compilation command:");
        jLabel2.setBounds(new Rectangle(9, 41, 156, 17));
        txtCompile.setBounds(new Rectangle(166, 40, 317, 21));
        txtJar.setBounds(new Rectangle(166, 66, 317, 21));
        jLabel3.setBounds(new Rectangle(9, 67, 156, 17));
        jLabel3.setText("Jar creation command:");
        jLabel3.setToolTipText("");
        // This bordered box groups the three path fields, shown next to the labels <SRC>,
        // <CLASSESDIR> and <FILE>.
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setBounds(new Rectangle(9, 122, 472, 103));
        jPanel1.setLayout(null);
        jLabel4.setToolTipText("");
        jLabel4.setText("<FILE> is");
        jLabel4.setBounds(new Rectangle(13, 70, 87, 17));
        jLabel5.setBounds(new Rectangle(13, 40, 123, 17));
        jLabel5.setText("<CLASSESDIR> is");
        jLabel6.setBounds(new Rectangle(13, 10, 87, 17));
        jLabel6.setText("<SRC> is");
        jLabel7.setToolTipText("");
        jLabel7.setText("Variables:");
        jLabel7.setBounds(new Rectangle(11, 102, 180, 17));
        chkPie.setSelected(true);
        chkPie.setText("Pie Chart");
        chkPie.setBounds(new Rectangle(13, 30, 145, 25));
        panelFeatures.setLayout(null);
        chkLine.setBounds(new Rectangle(13, 60, 146, 25));
        chkLine.setSelected(true);
        chkLine.setText("Line Chart");
        chkLine3D.setBounds(new Rectangle(13, 90, 144, 25));
        chkLine3D.setSelected(true);
        chkLine3D.setText("Line 3D Chart");
        chkLine3D.setToolTipText("");
        chkBar.setToolTipText("");
        chkBar.setSelected(true);
        chkBar.setText("Bar Chart");
        chkBar.setBounds(new Rectangle(13, 120, 144, 25));
        chkBar3D.setToolTipText("");
        chkBar3D.setSelected(true);
        chkBar3D.setText("Bar 3D Chart");
        chkBar3D.setBounds(new Rectangle(13, 150, 144, 25));
        chkRadar.setToolTipText("");
        chkRadar.setSelected(true);
        chkRadar.setText("Radar Chart");
        chkRadar.setBounds(new Rectangle(13, 180, 144, 25));
        chkCurve.setToolTipText("");
        chkCurve.setSelected(true);
        chkCurve.setText("Curve Chart");
        chkCurve.setBounds(new Rectangle(13, 210, 144, 25));
        chkLog.setToolTipText("");
        chkLog.setSelected(true);
        chkLog.setText("Logarithmic Axis");
        chkLog.setBounds(new Rectangle(165, 60, 144, 25));
        chkZoomScroll.setToolTipText("");
        chkZoomScroll.setSelected(true);
        chkZoomScroll.setText("Zoom / Scroll");
        chkZoomScroll.setBounds(new Rectangle(165, 90, 144, 25));
        jLabel8.setFont(new Font("Dialog", Font.BOLD, 12));
        jLabel8.setToolTipText("");
        jLabel8.setText("Select features you need to include in the applet:");
        jLabel8.setBounds(new Rectangle(13, 10, 437, 17));
        // actionPerformed dispatches on these action command strings, so each must match the
        // string tested there.
        btnCreate.setActionCommand("CREATE");
        btnCreate.setText("Create >>");
        btnCreate.setBounds(new Rectangle(387, 259, 94, 27));
        btnCompile.setActionCommand("COMPILE");
        btnCompile.setText("Compile");
        btnCompile.setBounds(new Rectangle(386, 233, 94, 27));
        chkTips.setBounds(new Rectangle(354, 120, 144, 25));
        chkTips.setSelected(true);
        chkTips.setText("Tips / Links");
        chkTips.setToolTipText("");
        txtSRC.setBounds(new Rectangle(149, 10, 309, 21));
        txtCLASSES.setBounds(new Rectangle(149, 40, 309, 21));
        txtFILE.setBounds(new Rectangle(149, 70, 309, 21));
        panelResult.setEnabled(false);
        panelCompile.setEnabled(false);
        // Together with CREATE and COMPILE, this is one of the commands actionPerformed checks
        // for.
        btnClose.setActionCommand("CLOSE");
        btnClose.setText("Close");
        this.setTitle("MiniChart configuration");
        chkJS.setToolTipText("");
        chkJS.setText("Javascript event");
        chkJS.setSelected(true);
        chkJS.setBounds(new Rectangle(165, 150, 144, 25));
        jLabel9.setToolTipText("");
        jLabel9.setText("JDK Directory:");
        jLabel9.setBounds(new Rectangle(10, 15, 126, 17));
        lblJDK.setBorder(BorderFactory.createLoweredBevelBorder());
        lblJDK.setToolTipText("");
        lblJDK.setDisplayedMnemonic('0');
        lblJDK.setBounds(new Rectangle(166, 11, 250, 22));
        // btnJDK gets no action command of its own, so Swing falls back to its text, and "JDK" is
        // the string actionPerformed checks for.
        btnJDK.setText("JDK");
        btnJDK.setBounds(new Rectangle(421, 9, 63, 26));

        chkMax.setBounds(new Rectangle(165, 30, 184, 25));
        chkMax.setText("OHLC / Candlestick / Bubble ");
        chkMax.setSelected(true);
        chkMax.setToolTipText("");
        chkAxis.setBounds(new Rectangle(354, 30, 131, 25));
        chkAxis.setSelected(true);
        chkAxis.setText("X / Y Axis");
        chkAxis.setToolTipText("");
        chkY2Axis.setBounds(new Rectangle(166, 210, 144, 25));
        chkY2Axis.setSelected(true);
        chkY2Axis.setText("Second Y Axis");
        chkY2Axis.setToolTipText("");
        chkVertical.setToolTipText("");
        chkVertical.setText("Vertical labels");
        chkVertical.setSelected(true);
        chkVertical.setBounds(new Rectangle(13, 240, 144, 25));
        chkRealTime.setBounds(new Rectangle(165, 240, 144, 25));
        chkRealTime.setSelected(true);
        chkRealTime.setText("Realtime reload");
        chkRealTime.setToolTipText("");
        chkPieLabel.setBounds(new Rectangle(165, 180, 176, 25));
        chkPieLabel.setText("Lines to labels (pie)");
        chkPieLabel.setSelected(true);
        chkStack.setToolTipText("");
        chkStack.setText("Stackbar Chart");
        chkStack.setSelected(true);
        chkStack.setBounds(new Rectangle(354, 60, 131, 25));
        chkAutoTicks.setToolTipText("");
        chkAutoTicks.setText("Auto ticks (Axis)");
        chkAutoTicks.setSelected(true);
        chkAutoTicks.setBounds(new Rectangle(354, 90, 131, 25));
        chkAxisDate.setToolTipText("");
        chkAxisDate.setText("Dates as label (Axis)");
        chkAxisDate.setSelected(true);
        chkAxisDate.setBounds(new Rectangle(165, 120, 171, 25));
        chkClip.setToolTipText("");
        chkClip.setText("Line clipping");
        chkClip.setSelected(true);
        chkClip.setBounds(new Rectangle(354, 150, 131, 25));
        chkEventChart.setToolTipText("");
        chkEventChart.setText("Event Chart");
        chkEventChart.setSelected(true);
        chkEventChart.setBounds(new Rectangle(354, 180, 131, 25));
        chkArea.setToolTipText("");
        chkArea.setText("Area Chart");
        chkArea.setSelected(true);
        chkArea.setBounds(new Rectangle(13, 270, 131, 25));
        chkDataFile.setBounds(new Rectangle(165, 270, 188, 25));
        chkDataFile.setSelected(true);
        chkDataFile.setText("load parameters from File");
        chkDataFile.setToolTipText("");

        chkGauge.setBounds(new Rectangle(354, 210, 131, 25));
        chkGauge.setSelected(true);
        chkGauge.setText("Gauge Chart");
        chkGauge.setToolTipText("");

        // The order of these add calls sets the tab indices used with setEnabledAt and
        // setSelectedIndex.
        this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
        jTabbedPane1.add(panelFeatures, "Features");
        jTabbedPane1.add(panelCompile, "Compile");
        panelCompile.add(btnCompile, null);
        panelCompile.add(jLabel7, null);
        panelCompile.add(jPanel1, null);
        jPanel1.add(jLabel6, null);
        jPanel1.add(txtSRC, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(txtCLASSES, null);
        jPanel1.add(txtFILE, null);
        jPanel1.add(jLabel4, null);
        panelCompile.add(txtCompile, null);
        panelCompile.add(lblJDK, null);
        panelCompile.add(jLabel9, null);
        panelCompile.add(jLabel2, null);
        panelCompile.add(jLabel3, null);
        panelCompile.add(txtJar, null);
        panelCompile.add(btnJDK, null);
        jTabbedPane1.add(panelResult, "Result");
        panelResult.add(jScrollPane1, BorderLayout.CENTER);
        panelResult.add(jLabel1, BorderLayout.NORTH);
        // The Close button sits below the tabs, so it can be reached from every tab, including the
        // locked ones.
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(btnClose, null);
        panelFeatures.add(jLabel8, null);
        panelFeatures.add(chkPie, null);
        panelFeatures.add(chkLine, null);
        panelFeatures.add(chkLine3D, null);
        panelFeatures.add(chkBar, null);
        panelFeatures.add(chkRadar, null);
        panelFeatures.add(chkBar3D, null);
        panelFeatures.add(chkCurve, null);
        panelFeatures.add(chkVertical, null);
        panelFeatures.add(chkZoomScroll, null);
        panelFeatures.add(chkMax, null);
        panelFeatures.add(chkLog, null);
        panelFeatures.add(chkJS, null);
        panelFeatures.add(chkRealTime, null);
        panelFeatures.add(chkPieLabel, null);
        panelFeatures.add(chkAxis, null);
        panelFeatures.add(chkStack, null);
        panelFeatures.add(chkAutoTicks, null);
        panelFeatures.add(chkEventChart, null);
        panelFeatures.add(chkClip, null);
        panelFeatures.add(btnCreate, null);
        panelFeatures.add(chkDataFile, null);
        panelFeatures.add(chkArea, null);
        panelFeatures.add(chkTips, null);
        panelFeatures.add(chkAxisDate, null);
        panelFeatures.add(chkY2Axis, null);
        panelFeatures.add(chkGauge, null);


        // The log text area goes into the scroll pane's viewport so that long compiler output can
        // be scrolled.
        jScrollPane1.getViewport().add(txtResult, null);
    }
    /**
     * Holds the feature list, paths and commands across both steps; Create and Compile write into
     * it before calling modifySrc and compile.
     */
    MiniChartCompiler comp = new MiniChartCompiler();
    JPanel jPanel2 = new JPanel();
    JButton btnClose = new JButton();
    JCheckBox chkJS = new JCheckBox();
    JLabel jLabel9 = new JLabel();
    JLabel lblJDK = new JLabel();
    JButton btnJDK = new JButton();
    JCheckBox chkMax = new JCheckBox();
    JCheckBox chkAxis = new JCheckBox();
    JCheckBox chkY2Axis = new JCheckBox();
    JCheckBox chkVertical = new JCheckBox();
    JCheckBox chkRealTime = new JCheckBox();
    JCheckBox chkPieLabel = new JCheckBox();
    JCheckBox chkStack = new JCheckBox();
    JCheckBox chkAutoTicks = new JCheckBox();
    JCheckBox chkAxisDate = new JCheckBox();
    JCheckBox chkClip = new JCheckBox();
    JCheckBox chkEventChart = new JCheckBox();
    JCheckBox chkArea = new JCheckBox();
    JCheckBox chkDataFile = new JCheckBox();
    JCheckBox chkGauge = new JCheckBox();

    // settings file: one value per line, lines ended by CR LF
    private void loadConfiguration(){
        // Each slot collects one line; only the first five are used. A file whose text continues
        // past its hundredth CR raises an exception, which the catch below reports.
        String regs[] = new String[100];
        char car;
        int i;
        int maxreg = 0;
        int cr = 13;
        int lf = 10;

        // Slots start empty rather than null, so the length checks below treat missing lines as
        // "keep the current value".
        for(i = 0; i < regs.length; i++){
            regs[i] = "";
        }

        try{
            File f = new File("miniChart.txt");
            if(f.exists()){
                FileReader fr = new FileReader(f);

                // The loop reads as many characters as the file has bytes.
                long len = f.length();
                long j1 = 0;

                while(j1 < len){
                    car = (char)fr.read();
                    j1++;

                    // A CR moves on to the next slot, and LF characters are dropped, so
                    // "a\r\nb\r\n" gives regs[0]="a" and regs[1]="b"; in a file with LF-only line
                    // ends, all the text joins in regs[0].
                    if(car == cr) maxreg++;
                    if(car != cr && car != lf)
                        regs[maxreg] = regs[maxreg] + car;
                }

                fr.close();
                fr = null;
            }

            // The slot order must match the write order in saveConfiguration: compile, jar,
            // source, file, classes.
            if(regs[0].length() > 0) this.txtCompile.setText(regs[0]);
            if(regs[1].length() > 0) this.txtJar.setText(regs[1]);
            if(regs[2].length() > 0) this.txtSRC.setText(regs[2]);
            if(regs[3].length() > 0) this.txtFILE.setText(regs[3]);
            if(regs[4].length() > 0) this.txtCLASSES.setText(regs[4]);

        }
        catch(Exception d){
            // Prefixing "" turns a null exception message into the text "null" instead of passing
            // null to the dialog.
            JOptionPane.showMessageDialog(this,
                                      "" + d.getMessage(),
                                      "Error loading settings ",
                                      JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Writes the five fields as CR LF terminated lines in the order loadConfiguration reads them
     * back; the file is rewritten on every Compile.
     */
    private void saveConfiguration(){
        char cr = 13;
        char lf = 10;

        try{
            File f = new File("miniChart.txt");
            FileWriter fw = new FileWriter(f);

            // cr and lf are chars, so string concatenation appends them as characters rather than
            // adding their numeric values.
            fw.write(txtCompile.getText() + cr + lf);
            fw.write(txtJar.getText() + cr + lf);
            fw.write(txtSRC.getText() + cr + lf);
            fw.write(txtFILE.getText() + cr + lf);
            fw.write(txtCLASSES.getText() + cr + lf);

            fw.close();
            fw = null;
        }

        catch(Exception d){
            JOptionPane.showMessageDialog(this,
                                      "" + d.getMessage(),
                                      "Error saving settings ",
                                      JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Handles the four buttons by comparing action command strings; each branch is independent,
     * and only one can match a given event.
     */
    public void actionPerformed(ActionEvent e){
       String cmd = e.getActionCommand();
       if(cmd.compareTo("CREATE") == 0){
           // Collects tags for the features to strip; ENCODER and SERVLET are always listed,
           // whatever is ticked.
           Vector v = new Vector(10, 10);
           int i;
           v.addElement("ENCODER");
           v.addElement("SERVLET");

           // Dependencies are forced before the tags are built, and their order matters: ticking
           // only Bar 3D sets Bar here, then Bar sets Axis below, so neither BAR nor AXIS is
           // removed; the forced ticks stay visible in the dialog.
           if(chkBar3D.isSelected()) chkBar.setSelected(true);
           if(chkStack.isSelected()) chkBar.setSelected(true);
           if(chkEventChart.isSelected()) chkBar.setSelected(true);
           if(chkLine3D.isSelected()) chkLine.setSelected(true);
           if(chkMax.isSelected()) chkLine.setSelected(true);
           if(chkCurve.isSelected()) chkLine.setSelected(true);
           if(chkArea.isSelected()) chkLine.setSelected(true);
           // These run after Bar and Line have been forced, so features that need Bar or Line also
           // keep Axis.
           if(chkLine.isSelected()) chkAxis.setSelected(true);
           if(chkBar.isSelected()) chkAxis.setSelected(true);
           if(chkY2Axis.isSelected()) chkAxis.setSelected(true);
           if(chkLog.isSelected()) chkAxis.setSelected(true);
           if(chkGauge.isSelected()) chkAxis.setSelected(true);
           if(chkGauge.isSelected()) chkY2Axis.setSelected(true);
           if(chkGauge.isSelected()) chkPie.setSelected(true);

           // Each tag is added only when its checkbox is unticked after the forcing above, so
           // ticked features and their dependencies never reach the removal list.
           if(!chkBar.isSelected()) v.addElement("BAR");
           if(!chkJS.isSelected()) v.addElement("JS");
           if(!chkAxis.isSelected()) v.addElement("AXIS");
           if(!chkY2Axis.isSelected()) v.addElement("Y2");
           if(!chkBar3D.isSelected()) v.addElement("BA3D");
           if(!chkCurve.isSelected()) v.addElement("CURVE");
           if(!chkGauge.isSelected()) v.addElement("GAUGE");
           if(!chkLine3D.isSelected()) v.addElement("LIN3D");
           if(!chkLine.isSelected()) v.addElement("LINE");
           if(!chkLog.isSelected()) v.addElement("LOG");
           if(!chkPie.isSelected()) v.addElement("PIE");
           if(!chkRadar.isSelected()) v.addElement("RADAR");
           if(!chkTips.isSelected()) v.addElement("TIPS");
           if(!chkZoomScroll.isSelected()) v.addElement("INTER");
           if(!chkMax.isSelected()) v.addElement("MAX");
           if(!chkVertical.isSelected()) v.addElement("VERTICAL");
           if(!chkRealTime.isSelected()) v.addElement("REAL");
           if(!chkArea.isSelected()) v.addElement("AREA");
           if(!chkClip.isSelected()) v.addElement("CLIP");
           if(!chkStack.isSelected()) v.addElement("STACK");
           if(!chkEventChart.isSelected()) v.addElement("EVCHA");
           if(!chkPieLabel.isSelected()) v.addElement("LLABEL");
           if(!chkAutoTicks.isSelected()) v.addElement("AUTOTICKS");
           if(!chkAxisDate.isSelected()) v.addElement("AXDATE");
           if(!chkDataFile.isSelected()) v.addElement("DATAFILE");

           // Copies the raw Vector into the String array type that the compiler field expects.
           String features[] = new String[v.size()];

           for(i = 0; i < v.size(); i++){
               features[i] = (String)v.elementAt(i);
           }

           // The list is assigned before modifySrc is called, so that call sees this Create's
           // choices.
           comp.featuresToRemove = features;

           comp.modifySrc();

           // Unlocks and shows the Compile tab only after modifySrc has returned.
           jTabbedPane1.setEnabledAt(1, true);
           jTabbedPane1.setSelectedIndex(1);
       }

       if(cmd.compareTo("COMPILE") == 0){
           // Saves the fields before compiling, so the settings are written even if compile then
           // fails.
           saveConfiguration();
           // The compiler gets the field values only here, so edits made by the JDK button or by
           // hand take effect on Compile.
           comp.compilationCmd = txtCompile.getText();
           comp.jarCmd = txtJar.getText();
           comp.srcDirectory = txtSRC.getText();
           comp.outFile = txtFILE.getText();
           comp.outClassesDirectory = txtCLASSES.getText();

           comp.compile();

           // Result is unlocked only after compile returns, and it shows whatever log the compiler
           // gathered.
           txtResult.setText(comp.getLog());

           jTabbedPane1.setEnabledAt(2, true);
           jTabbedPane1.setSelectedIndex(2);
       }

       if(cmd.compareTo("CLOSE") == 0){
           // Hides the dialog without disposing it, so its fields and comp keep their state if it
           // is shown again.
           this.setVisible(false);
       }

       if(cmd.compareTo("JDK") == 0){
           String jdkDirectory = "";
           int result = JFileChooser.CANCEL_OPTION;
           JFileChooser fc;

           fc = new JFileChooser();
           fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
           result = fc.showOpenDialog(this);
           if(result == JFileChooser.APPROVE_OPTION){
               jdkDirectory = fc.getSelectedFile().getAbsolutePath();
               this.lblJDK.setText(jdkDirectory);
               // Builds on comp's current command rather than on the text field, e.g. "/opt/jdk"
               // and "javac ..." give "/opt/jdk/bin/javac ..."; after an earlier Compile, that
               // command may already hold a JDK prefix.
               String compileCmd = jdkDirectory + File.separatorChar + "bin" + File.separatorChar + comp.compilationCmd;
               String jarCmd = jdkDirectory + File.separatorChar + "bin" + File.separatorChar + comp.jarCmd;
               // prefix jaws.jar with the JDK's jre/lib directory
               int p = compileCmd.indexOf("jaws.jar");
               // Only the first "jaws.jar" is changed, and only when it is not at position 0;
               // "-classpath jaws.jar" becomes "-classpath /opt/jdk/jre/lib/jaws.jar".
               if(p > 0) compileCmd = compileCmd.substring(0, p) + jdkDirectory + File.separatorChar + "jre" + File.separatorChar + "lib" + File.separatorChar +  compileCmd.substring(p, compileCmd.length());

               // Only the text fields change here; comp receives these commands on the next
               // Compile.
               this.txtCompile.setText(compileCmd);
               this.txtJar.setText(jarCmd);
           }
       }

    }
}
