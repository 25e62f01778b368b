/*
 * Runs a Swing editor for chart definitions. A tree picks a parameter group, the properties panel
 * edits that group's values in the shared chartParams table, and Build pushes those values into a
 * chartLoader and shows the resulting Chart in the scrolled area on the left. Files are read
 * through the loader and copied back into chartParams by name. Output is written either as
 * name=value text or as an HTML page with an APPLET tag and PARAM entries. main checks that the
 * chart library loads and constructs the frame (jbInit builds the widgets, userInit wires the tree
 * and icons); start then shows it and creates the settings form that the browser actions read.
 */
package com.peltanor.rchartVB;

import com.peltanor.rchart.Chart;
import com.peltanor.rchart.chartLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Visual Builder for charts <br>
 */
public class RChartVB extends JFrame implements ActionListener {

	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu menuFile = new JMenu();
	JMenuItem itemLoad = new JMenuItem();
	JMenuItem itemSave = new JMenuItem();
	JMenuItem itemExit = new JMenuItem();
	JMenu menuHelp = new JMenu();
	JMenuItem itemNew = new JMenuItem();
	/**
	 * Shared loader: it reads files in itemLoad, receives every parameter in updateChartLoader and
	 * builds the Chart shown in workingArea. userInit creates it, so it is null until that step of
	 * the constructor runs.
	 */
	chartLoader loader;

	/**
	 * Directory and name of the last file chosen in Load, Save or Applet output. Each file dialog
	 * opens with them, and a confirmed choice overwrites both. While they are empty strings,
	 * getFileName leaves the dialog's own defaults.
	 */
	String currentDir = "";
	String currentFile = "";

	BorderLayout borderLayout1 = new BorderLayout();
	JSplitPane jSplitPane1 = new JSplitPane();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JTabbedPane tab = new JTabbedPane();
	JPanel propMain = new JPanel();
	/**
	 * Properties panel: handlers call saveParameters to store its edits into chartParams before
	 * reading them, and setParameters(group, index) to show another group.
	 */
	propertiesPanel prop = new propertiesPanel();

	/**
	 * Created only in start(), so checkBrowser and the browser and settings actions need start to
	 * have run first.
	 */
	private RSettings settingsForm;

	/**
	 * Current directory
	 */
	public static String wDir = "";

	/**
	 * Main constructor
	 */
	public RChartVB() {

		try {
			// A failure while building the widgets is only printed; userInit still runs on
			// whatever was built.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		userInit();
		// Working directory with a trailing separator, found by resolving a relative name and
		// cutting its five characters: /work/dummy becomes /work/. Help pages and RChart_test.html
		// are resolved against it.
		wDir = new File("dummy").getAbsolutePath();
		wDir = wDir.substring(0, wDir.length() - 5);
	}

	/**
	 * Nodes are kept as fields so start can select chartNode. nodeSelected itself matches nodes by
	 * their label text, not by these references.
	 */
	DefaultMutableTreeNode chartNode, yaxisNode, xaxisNode, y2axisNode;
	DefaultMutableTreeNode plottersNode, seriesNode;
	DefaultMutableTreeNode linechartNode, barchartNode, piechartNode, gaugechartNode, subgauge1Node, subgauge2Node, radarchartNode;

	JTree treeObjects = new JTree();
	JScrollPane jScrollPane1 = new JScrollPane(treeObjects);

	/* Chart visual representation at construction time */
	chartArea workingArea = new chartArea();
	JScrollPane jScrollChart = new JScrollPane();
	JPanel jPanel1 = new JPanel();
	/**
	 * Its BUILD command is routed through this frame's actionPerformed, like the toolbar buttons.
	 */
	JButton btnBuild = new JButton();
	JMenuItem itemAbout = new JMenuItem();
	JMenu menuOutput = new JMenu();
	JMenuItem itemApplet = new JMenuItem();
	JMenuItem itemServlet = new JMenuItem();
	JMenuItem itemView = new JMenuItem();
	JMenuItem itemRun = new JMenuItem();
	JMenu menuAdmin = new JMenu();
	JMenuItem itemBrowser = new JMenuItem();
	JMenuItem itemHelpParam = new JMenuItem();
	JMenuItem itemHelpJavaDoc = new JMenuItem();
	JMenuItem itemHelpVB = new JMenuItem();
	JToolBar jToolBar1 = new JToolBar();
	JButton btnSave = new JButton();
	JButton btnLoad = new JButton();
	JButton btnNew = new JButton();
	JButton btnRun = new JButton();
	JButton btnView = new JButton();
	JCheckBoxMenuItem itemParam = new JCheckBoxMenuItem();
	JMenuItem itemMiniChart = new JMenuItem();

	/**
	 * Application entry point <br>
	 */
	static public void main(String args[]) {
		try {
			// Loading the chart class by name before anything else lets a missing library end the
			// program with a message, instead of failing later inside the frame.
			Class.forName("com.peltanor.rchart.Chart");
		} catch (Exception e) {
			System.out.println("RChart could not be found. Please download and install RChart in the same directory.");
			JOptionPane
					.showMessageDialog(
							new JFrame(),
							"RChart could not be found. Please download and install RChart in the same directory.",
							"Error", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}

		RChartVB mainWin = new RChartVB();

		// The frame is published in the static mainWindow field only after construction, so that
		// field is still null while the constructor runs.
		mainWindow = mainWin;
		int width = 800;
		int height = 600;
		mainWin.setSize(width, height);
		// start shows the frame only after its size is set, then creates the settings form.
		mainWin.start();

		if (mainWin.isEvaluation()) {
			Object[] options = { "Accept license", "Do not accept" };
			// The first option returns YES_OPTION. Choosing the second option or closing the
			// dialog gives another value and ends the program.
			if (JOptionPane
					.showOptionDialog(
							mainWin,
							"You are running an evaluation version. Please read license in enclosed readme.txt file.",
							"Evaluation version Warnning",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options,
							options[0]) != JOptionPane.YES_OPTION)
				System.exit(0);
		}

	}

	private boolean isEvaluation() {
		// Returns true, so each isEvaluation branch below is taken: the parameter-name item is
		// disabled, Save and Run stop after a notice, and output lists are capped.
		return true;
	}

	/**
	 * Frame reference
	 */
	public static JFrame mainWindow;

	/**
	 * Number of series slots. The tree's Serie nodes, nodeSelected's matching and
	 * checkValidChart's SERIE_n scan all count from 1 to this value, so they stay aligned if it
	 * changes.
	 */
	private int MAX_SERIES = 9;

	/**
	 * User initialization.
	 * 
	 */
	public void userInit() {
		if (isEvaluation())
			itemParam.setEnabled(false);

		setLocation(20, 20);
		this.setTitle("RChart Visual Builder");
		loader = new chartLoader(this);
		loader.promptForParameters = true;
		btnNew.addActionListener(this);
		btnLoad.addActionListener(this);

		btnSave.addActionListener(this);

		btnView.addActionListener(this);
		btnRun.addActionListener(this);
		// Icons are looked up on the class path with the system class loader; getSystemResource
		// returns null when an image is not found.
		btnRun.setIcon(new ImageIcon(ClassLoader
				.getSystemResource("com/peltanor/images/html.gif")));
		btnLoad.setIcon(new ImageIcon(ClassLoader
				.getSystemResource("com/peltanor/images/open.gif")));
		btnNew.setIcon(new ImageIcon(ClassLoader
				.getSystemResource("com/peltanor/images/new.gif")));
		btnSave.setIcon(new ImageIcon(ClassLoader
				.getSystemResource("com/peltanor/images/save.gif")));
		btnView
				.setIcon(new ImageIcon(ClassLoader
						.getSystemResource("com/peltanor/images/preview.gif")));

		/*** Setup TREE */
		chartParams.loadParamsDefinition();
		// The parameter definitions are loaded just before the tree is built. Root and group nodes
		// allow children, while chart, axis and series nodes are created as leaves.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root", true);

		chartNode = new DefaultMutableTreeNode("Chart", false);
		root.add(chartNode);
		xaxisNode = new DefaultMutableTreeNode("X Axis", false);
		yaxisNode = new DefaultMutableTreeNode("Y Axis", false);
		y2axisNode = new DefaultMutableTreeNode("Y2 Axis", false);
		root.add(xaxisNode);
		root.add(yaxisNode);
		root.add(y2axisNode);
		plottersNode = new DefaultMutableTreeNode("Plotters", true);
		linechartNode = new DefaultMutableTreeNode("Linechart", true);
		barchartNode = new DefaultMutableTreeNode("Barchart", true);
		piechartNode = new DefaultMutableTreeNode("Piechart", true);
		radarchartNode = new DefaultMutableTreeNode("Radarchart", true);
		gaugechartNode = new DefaultMutableTreeNode("Gaugechart", true);
		subgauge1Node = new DefaultMutableTreeNode("subgauge1", true);
		subgauge2Node = new DefaultMutableTreeNode("subgauge2", true);
		root.add(plottersNode);
		plottersNode.add(linechartNode);
		plottersNode.add(barchartNode);
		plottersNode.add(piechartNode);
		plottersNode.add(radarchartNode);
		plottersNode.add(gaugechartNode);
		gaugechartNode.add(subgauge1Node);
		gaugechartNode.add(subgauge2Node);

		seriesNode = new DefaultMutableTreeNode("Series", true);
		root.add(seriesNode);

		// Labels run from "Serie 1" to "Serie 9"; nodeSelected recovers the index by comparing
		// against the same text.
		for (int I = 1; I <= MAX_SERIES; I++) {
			seriesNode.add(new DefaultMutableTreeNode("Serie " + I, false));
		}
		treeObjects.setModel(new DefaultTreeModel(root));
		treeObjects.setRootVisible(false);
		treeObjects.setEditable(false);
		treeObjects.setShowsRootHandles(false);

		Image imgFrame = Toolkit.getDefaultToolkit().getImage(
				ClassLoader
						.getSystemResource("com/peltanor/images/graph.jpg"));
		setIconImage(imgFrame);
		// getRowCount is read on every pass, and expanding a row adds its children as new rows.
		// Nested groups, such as the gauge subnodes under Plotters, are therefore opened too.
		for (int I = 0; I < treeObjects.getRowCount(); I++) {
			treeObjects.expandRow(I);
		}
		// Closing the window goes through the same confirmation as File > Exit, and No keeps it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				itemExit_actionPerformed(null);
			}
		});
	}

	/**
	 * Builds the window components.
	 * 
	 */
	private void jbInit() throws Exception {
		menuFile.setText("File");
		itemLoad.setText("Load");
		itemLoad.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemLoad_actionPerformed(e);
			}
		});
		itemSave.setText("Save");
		itemSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemSave_actionPerformed(e);
			}
		});
		itemExit.setText("Exit");
		itemExit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemExit_actionPerformed(e);
			}
		});
		menuHelp.setText("Help");
		menuHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuHelp_actionPerformed(e);
			}
		});
		itemNew.setText("New");
		itemNew.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemNew_actionPerformed(e);
			}
		});

		this.setJMenuBar(jMenuBar1);
		getContentPane().setLayout(borderLayout1);
		jPanel2.setLayout(borderLayout2);
		treeObjects.setRootVisible(false);
		treeObjects.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				treeObjects_mousePressed(e);
			}
		});
		// The tree sits at the top of the right panel with a preferred height of 150 pixels; the
		// parameter tab takes the remaining space.
		jScrollPane1.setPreferredSize(new Dimension(82, 150));
		jScrollChart.setPreferredSize(new Dimension(400, 400));
		jSplitPane1.setDividerSize(3);
		jPanel1.setMinimumSize(new Dimension(30, 35));
		jPanel1.setPreferredSize(new Dimension(30, 35));
		// A null layout makes btnBuild's bounds absolute within the 35-pixel-high panel.
		jPanel1.setLayout(null);
		btnBuild.setActionCommand("BUILD");
		btnBuild.setText("Build");
		// Fixed bounds: the button stays 143 pixels from the panel's left edge whatever the
		// panel's width.
		btnBuild.setBounds(new Rectangle(143, 4, 79, 27));
		btnBuild.addActionListener(this);
		itemAbout.setText("About");
		itemAbout.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemAbout_actionPerformed(e);
			}
		});
		menuOutput.setText("Output");
		itemApplet.setText("Applet parameters");
		itemApplet.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemApplet_actionPerformed(e);
			}
		});
		itemServlet.setText("Servlet /Java parameters");
		itemServlet.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemServlet_actionPerformed(e);
			}
		});
		itemView.setText("View");
		itemView.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemView_actionPerformed(e);
			}
		});
		itemRun.setText("Run on browser");
		itemRun.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemRun_actionPerformed(e);
			}
		});
		menuAdmin.setText("Administration");
		itemBrowser.setText("Set Browser");
		itemBrowser.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemBrowser_actionPerformed(e);
			}
		});
		itemHelpParam.setText("RChart Parameters");
		itemHelpParam.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemHelpParam_actionPerformed(e);
			}
		});
		itemHelpJavaDoc.setText("RChart Javadoc");
		itemHelpJavaDoc.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemHelpJavaDoc_actionPerformed(e);
			}
		});
		itemHelpVB.setText("RChart Visual Builder");
		itemHelpVB.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemHelpVB_actionPerformed(e);
			}
		});
		btnSave.setBorder(BorderFactory.createEtchedBorder());
		btnSave.setMaximumSize(new Dimension(30, 30));
		btnSave.setMinimumSize(new Dimension(30, 30));
		btnSave.setPreferredSize(new Dimension(30, 30));
		btnSave.setToolTipText("save");
		btnSave.setActionCommand("SAVE");
		btnLoad.setPreferredSize(new Dimension(30, 30));
		btnLoad.setToolTipText("load");
		btnLoad.setActionCommand("LOAD");
		btnLoad.setMinimumSize(new Dimension(30, 30));
		btnLoad.setMaximumSize(new Dimension(30, 30));
		btnLoad.setBorder(BorderFactory.createEtchedBorder());
		btnNew.setPreferredSize(new Dimension(30, 30));
		btnNew.setToolTipText("new");
		btnNew.setActionCommand("NEW");
		btnNew.setMinimumSize(new Dimension(30, 30));
		btnNew.setMaximumSize(new Dimension(30, 30));
		btnNew.setBorder(BorderFactory.createEtchedBorder());
		btnRun.setPreferredSize(new Dimension(30, 30));
		btnRun.setToolTipText("run on browser");
		btnRun.setActionCommand("RUN");
		btnRun.setMinimumSize(new Dimension(30, 30));
		btnRun.setMaximumSize(new Dimension(30, 30));
		btnRun.setBorder(BorderFactory.createEtchedBorder());
		btnView.setPreferredSize(new Dimension(30, 30));
		btnView.setToolTipText("view parameters");
		btnView.setActionCommand("VIEW");
		btnView.setMinimumSize(new Dimension(30, 30));
		btnView.setMaximumSize(new Dimension(30, 30));
		btnView.setBorder(BorderFactory.createEtchedBorder());
		itemParam.setText("paramaters' names");
		// The PARAM command is not routed through actionPerformed; this item has its own listener.
		itemParam.setActionCommand("PARAM");
		itemParam.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemParam_actionPerformed(e);
			}
		});
		itemMiniChart.setText("MiniChart");
		itemMiniChart.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				itemMiniChart_actionPerformed(e);
			}
		});
		jMenuBar1.add(menuFile);
		jMenuBar1.add(menuOutput);
		jMenuBar1.add(menuAdmin);
		jMenuBar1.add(menuHelp);
		menuFile.add(itemNew);
		menuFile.add(itemLoad);
		menuFile.add(itemSave);
		menuFile.addSeparator();
		menuFile.add(itemExit);
		getContentPane().add(jSplitPane1, BorderLayout.CENTER);
		// Right side: tree on top, parameter tab in the centre, Build bar at the bottom. The chart
		// viewport goes on the left.
		jSplitPane1.add(jPanel2, javax.swing.JSplitPane.RIGHT);
		jPanel2.add(tab, BorderLayout.CENTER);
		tab.add(prop, "Parameters");
		jPanel2.add(jScrollPane1, BorderLayout.NORTH);
		jPanel2.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(btnBuild, null);
		jSplitPane1.add(jScrollChart, javax.swing.JSplitPane.LEFT);
		getContentPane().add(jToolBar1, BorderLayout.NORTH);
		jToolBar1.add(btnNew, null);
		jToolBar1.add(btnLoad, null);
		jToolBar1.add(btnSave, null);
		jToolBar1.addSeparator();
		jToolBar1.add(btnRun, null);
		jToolBar1.add(btnView, null);
		// Initial 500 by 500 area; buildChart later resizes it to the chart's WIDTH and HEIGHT.
		workingArea.setSize(500, 500);
		workingArea.setBackground(Color.white);
		jScrollChart.getViewport().add(workingArea, null);
		menuHelp.add(itemHelpVB);
		menuHelp.add(itemHelpParam);
		menuHelp.add(itemHelpJavaDoc);
		menuHelp.addSeparator();
		menuHelp.add(itemAbout);
		menuOutput.add(itemView);
		menuOutput.addSeparator();
		menuOutput.add(itemRun);
		menuOutput.addSeparator();
		menuOutput.add(itemApplet);
		menuOutput.add(itemServlet);
		menuAdmin.add(itemParam);
		menuAdmin.add(itemBrowser);
		menuAdmin.addSeparator();
		menuAdmin.add(itemMiniChart);

		// A divider at 400 pixels matches the 400-pixel preferred width given to the chart pane
		// above.
		jSplitPane1.setDividerLocation(400);
	}

	/**
	 * User start.
	 */
	public void start() {

		// The frame is shown before the first node is selected, so the properties panel starts on
		// the Chart group.
		this.setVisible(true);
		nodeSelected(chartNode);
		settingsForm = new RSettings(this);

	}

	/**
	 * Ask the user for a file. Returns file name and directory, or null if
	 * nothing was selected.
	 */

	String[] getFileName(String title, String directory, String fileName,
			boolean save) {
		// The AWT file dialog is modal, so show returns only after the user confirms or cancels.
		FileDialog pcFileDialog = new FileDialog(this, title);
		String pathName[] = new String[2];

		if (directory.length() > 0)
			pcFileDialog.setDirectory(directory);

		if (fileName.length() > 0)
			pcFileDialog.setFile(fileName);

		if (save)
			pcFileDialog.setMode(FileDialog.SAVE);
		else
			pcFileDialog.setMode(FileDialog.LOAD);
		try {
			pcFileDialog.show();
		} catch (Exception e) {
		}

		// getFile is null on cancel and empty when no name was entered; both cases return null, so
		// callers need one check.
		if (pcFileDialog.getFile() == null)
			return null;
		if (pcFileDialog.getFile().length() == 0) {
			return null;
		}
		// Index 0 holds the name and index 1 the directory. Callers join them as directory plus
		// name, relying on the directory text ending in a separator.
		pathName[0] = pcFileDialog.getFile();
		pathName[1] = pcFileDialog.getDirectory();
		return pathName;
	}

	/**
	 * Load data selected file
	 */
	void itemLoad_actionPerformed(ActionEvent e) {
		String[] fileToLoad = this.getFileName("Select File to be loaded", currentDir,
				currentFile, false);
		if (fileToLoad == null)
			return;
		// A name typed for a file that does not exist ends the load silently, before any state
		// changes.
		if (new File(fileToLoad[1] + fileToLoad[0]).exists() == false)
			return;
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		currentFile = fileToLoad[0];
		currentDir = fileToLoad[1];
		// chartParams is cleared before loading, so parameters the file does not mention are left
		// in their cleared state.
		chartParams.clear();
		loader.loadFromFile("file://" + fileToLoad[1] + fileToLoad[0], true);
		paramInfo param;

		// Loaded names are upper-cased to match the definitions, and names with no definition come
		// back null and are skipped. For example, a line title=Sales sets TITLE if TITLE is
		// defined.
		for (int I = 0; I < loader.getLoadedParametersCount(); I++) {
			param = chartParams.getParamByName(loader.getLoadedParameter(I)
					.toUpperCase());
			if (param != null)
				param.value = loader.getLoadedValue(I);
		}
		this.setCursor(Cursor.getDefaultCursor());
		// The panel switches to the Chart group so it shows the new values; the chart is then
		// rebuilt from them.
		prop.setParameters("CHART", -1);
		this.buildChart();
	}

	/**
	 * Save current data to selected file
	 */
	void itemSave_actionPerformed(ActionEvent e) {
		// Panel edits are stored before the evaluation check, so they stay in chartParams even
		// when the save is refused.
		prop.saveParameters();
		if (isEvaluation()) {
			JOptionPane.showMessageDialog(this,
					"Option disabled in evaluation version.",
					"Evaluation version Warnning",
					JOptionPane.INFORMATION_MESSAGE);
			return;

		}
		String[] fileToSave = getFileName("Select File", currentDir,
				currentFile, true);
		if (fileToSave != null) {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			this.setCursor(Cursor.getDefaultCursor());
			currentFile = fileToSave[0];
			currentDir = fileToSave[1];
			// Written as name=value lines in NORMAL format.
			saveParametersToFile(fileToSave[1] + fileToSave[0], "NORMAL");
		}
	}

	/**
	 * Exit Visual Builder
	 */
	void itemExit_actionPerformed(ActionEvent e) {
		Object[] options = { "Yes", "No" };

		// Only YES_OPTION exits; No or closing the dialog returns and leaves the frame open.
		if (JOptionPane.showOptionDialog(this, "Do you want to exit?",
				"Exit...", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[0]) != JOptionPane.YES_OPTION)

			return;
		else
			System.exit(0);
	}

	/**
	 * Create a new chart
	 */
	void itemNew_actionPerformed(ActionEvent e) {
		Object[] options = { "Yes", "No" };
		if (JOptionPane.showOptionDialog(this,
				"Do you want to create a new chart?", "New..",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				options, options[0]) == JOptionPane.YES_OPTION)
			newChart();
	}

	/**
	 * Drop the chart and reset the parameters.
	 */
	void newChart() {
		// The scroll pane is repainted at once to show the empty area.
		chartParams.clear();
		// workingArea loses its built chart. loader.clearParams is needed too, because
		// updateChartLoader only sets values and never removes old ones.
		workingArea.chart = null;
		prop.setParameters("CHART", -1);
		loader.clearParams();
		jScrollChart.doLayout();
		jScrollChart.paintAll(jScrollChart.getGraphics());
	}

	/**
	 * Function executed when a tree node is selected. Show proper parameters
	 * for selected object.
	 */
	private void nodeSelected(DefaultMutableTreeNode node) {
		// The current group is saved first, so switching nodes keeps the edits made to the
		// previous group.
		prop.saveParameters();

		// Each label is compared against every case and matches at most one group key. Group
		// labels such as Plotters or Series match none and leave the panel showing its previous
		// group.
		if (((String) node.getUserObject()).compareTo("Chart") == 0)
			prop.setParameters("CHART", -1);
		if (((String) node.getUserObject()).compareTo("X Axis") == 0)
			prop.setParameters("XAXIS", -1);
		if (((String) node.getUserObject()).compareTo("Y Axis") == 0)
			prop.setParameters("YAXIS", -1);
		if (((String) node.getUserObject()).compareTo("Y2 Axis") == 0)
			prop.setParameters("Y2AXIS", -1);
		if (((String) node.getUserObject()).compareTo("Linechart") == 0)
			prop.setParameters("LINECHART", -1);
		if (((String) node.getUserObject()).compareTo("Barchart") == 0)
			prop.setParameters("BARCHART", -1);
		if (((String) node.getUserObject()).compareTo("Piechart") == 0)
			prop.setParameters("PIECHART", -1);
		if (((String) node.getUserObject()).compareTo("Radarchart") == 0)
			prop.setParameters("RADARCHART", -1);
		if (((String) node.getUserObject()).compareTo("Gaugechart") == 0)
			prop.setParameters("GAUGE", -1);
		if (((String) node.getUserObject()).compareTo("subgauge1") == 0)
			prop.setParameters("GAUGE1", -1);
		if (((String) node.getUserObject()).compareTo("subgauge2") == 0)
			prop.setParameters("GAUGE2", -1);

		// Series nodes pass their index, so "Serie 3" shows ("SERIE", 3).
		for (int I = 1; I <= MAX_SERIES; I++)
			if (((String) node.getUserObject()).compareTo("Serie " + I) == 0)
				prop.setParameters("SERIE", I);
		tab.setSelectedIndex(0);
	}

	/**
	 * Triggered when user clicks on tree to select other option and show proper
	 * parameters.
	 */
	void treeObjects_mousePressed(MouseEvent e) {
		// A value of -1 means the press was not on a row, for example in the empty space below the
		// tree, and nothing changes.
		int selRow = treeObjects.getRowForLocation(e.getX(), e.getY());
		if (selRow != -1) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeObjects
					.getLastSelectedPathComponent();
			this.nodeSelected(node);
		}
	}

	/**
	 * Check that the series types used can be combined in one chart.
	 */
	private boolean checkValidChart() {
		// The second column is a compatibility group. The line, curve, spline, least-squares and
		// bar types share group 0, while pie, radar and gauge each stand alone as 1, 2 and 3.
		String[][] chartTypes = new String[][] { { "LINE", "0" },
				{ "CURVE", "0" }, { "B-SPLINES", "0" },
				{ "LINE_LEAST_SQUARES", "0" }, { "BAR", "0" },
				{ "BAR3D", "0" }, { "LINE3D", "0" }, { "PIE", "1" },
				{ "RADAR", "2" }, { "GAUGE", "3" } };
		String error = "";
		String currentChartType = null;
		String chartType;

		// A series counts only when SERIE_n has a non-empty value, and the first recognised type
		// fixes the group. Type names not in the table are ignored, and the scan stops at the first
		// error.
		for (int I = 1; I <= MAX_SERIES; I++) {
			if (chartParams.getParamByName("SERIE_" + I).value != null)
				if (chartParams.getParamByName("SERIE_" + I).value.length() > 0) {
					chartType = chartParams.getParamByName("SERIE_TYPE_" + I).value;
					if (chartType == null || chartType.length() == 0)
						error = "Undefined serie type for serie " + I;
					else
						for (int N = 0; N < chartTypes.length; N++) {
							// Example: SERIE_1 LINE then SERIE_2 BAR both give group 0 and pass.
							// LINE then PIE gives 1 against the fixed 0 and reports PIE.
							if (chartType.compareTo(chartTypes[N][0]) == 0) {
								if (currentChartType == null)
									currentChartType = chartTypes[N][1];
								if (chartTypes[N][1].compareTo(currentChartType) != 0)
									error = "You have combined incompatible series types: "
											+ chartTypes[N][0];
								break;
							}
						}
					if (error.length() > 0)
						break;
				}
		}
		if (error.length() > 0) {
			// Any error blocks the build: the message is shown, and false stops buildChart before
			// anything is saved or drawn.
			JOptionPane.showOptionDialog(this, error, "Errir", JOptionPane.YES_NO_OPTION,
					JOptionPane.ERROR_MESSAGE, null, null, null);
			return false;
		}

		return true;
	}

	/**
	 * Build the chart and show it in the working area.
	 */
	private void buildChart() {
		// 500 by 500 is kept when WIDTH or HEIGHT is missing or not an integer. If WIDTH parses
		// and HEIGHT fails, the width is used and the height stays 500.
		int cX = 500;
		int cY = 500;
		if (!checkValidChart())
			return;
		prop.saveParameters();

		try {
			cX =new Integer (chartParams.getParamByName("WIDTH").value).intValue();
			cY = new Integer(chartParams.getParamByName("HEIGHT").value).intValue();			
		} catch (Exception e) {
			
		}
		// All three sizes get the same value, so the scroll pane lays the area out at exactly the
		// chart size and scrolls when it is larger than the viewport.
		workingArea.setMaximumSize(new Dimension(cX, cY));
		workingArea.setMinimumSize(new Dimension(cX, cY));
		workingArea.setPreferredSize(new Dimension(cX, cY));
	
		// The loader must hold the current values before build, so this call comes first.
		updateChartLoader();
		// The static tmpImage is assigned from this frame before the loader builds the chart.
		Chart.tmpImage = this.createImage(500, 500);
		workingArea.chart  = loader.build(false,false);

		// Layout and an immediate repaint make the scroll pane pick up the new preferred size and
		// show the chart at once.
		jScrollChart.doLayout();
		jScrollChart.paintAll(jScrollChart.getGraphics());

	}

	/**
	 * Actions performed by buttons.
	 */
	public void actionPerformed(ActionEvent e)

	{
		// Toolbar buttons reach the menu handlers here with a null event. None of those
		// handlers read the event.
		String action = e.getActionCommand();

		// Each command string matches a setActionCommand value given in jbInit; an unknown command
		// does nothing.
		if (action.compareTo("BUILD") == 0) {
			buildChart();
		}
		if (action.compareTo("RUN") == 0) {
			itemRun_actionPerformed(null);
		}
		if (action.compareTo("VIEW") == 0) {
			itemView_actionPerformed(null);
		}
		if (action.compareTo("LOAD") == 0) {
			this.itemLoad_actionPerformed(null);
		}
		if (action.compareTo("SAVE") == 0) {
			this.itemSave_actionPerformed(null);
		}
		if (action.compareTo("NEW") == 0) {
			this.itemNew_actionPerformed(null);
		}

	}

	/**
	 * Update chart loader to match latest parameters.
	 */
	private void updateChartLoader() {
		// Every parameter with a non-null value is copied, including empty strings, unlike
		// getParameterString, which skips empty and default values.
		for (int I = 0; I < chartParams.getParamCount(); I++) {
			if (chartParams.getParam(I).value != null)
				loader.setParameter(chartParams.getParam(I).name, chartParams.getParam(I).value);
		}
	}

	/**
	 * Return nonempty parameters to be used when saving to file or showing.
	 */
	String getParameterString(String type) {
		// Every output line ends in CR LF.
		int lf = 10;
		int cr = 13;
		String parameterString = "";
		String appendix = "";
		int counter = 0;
		// APPLET output wraps the list in an HTML page. Its APPLET tag takes WIDTH and HEIGHT from
		// the parameters, or 500 when they are empty.
		if (type.compareTo("APPLET") == 0) {
			parameterString += "<HTML>" + (char) cr + (char) lf;
			parameterString += "<BODY>" + (char) cr + (char) lf;

			parameterString += "<APPLET" + (char) cr + (char) lf;
			parameterString += "  CODEBASE = \"./\"" + (char) cr + (char) lf;
			parameterString += "  ARCHIVE  = \"rchart.jar\"" + (char) cr + (char) lf;
			parameterString += "  CODE     = \"com.peltanor.rchart.ChartApplet.class\""
					+ (char) cr + (char) lf;
			parameterString += "  NAME     = \"TestApplet\"" + (char) cr + (char) lf;
			String cY = "500";
			String cX = "500";
			if (chartParams.getParamByName("WIDTH") != null)
				if (chartParams.getParamByName("WIDTH").value.length() > 0)
					cX = chartParams.getParamByName("WIDTH").value;
			if (chartParams.getParamByName("HEIGHT") != null)
				if (chartParams.getParamByName("HEIGHT").value.length() > 0)
					cY = chartParams.getParamByName("HEIGHT").value;
			parameterString += "  WIDTH   = " + cX + (char) cr + (char) lf;
			parameterString += "  HEIGHT   = " + cY + (char) cr + (char) lf;
			parameterString += ">" + (char) cr + (char) lf;
		}

		for (int I = 0; I < chartParams.getParamCount(); I++) {
			// The cap is tested at the start of each pass: once counter is above 10, the notice is
			// appended and the scan stops.
			if (counter > 10 && isEvaluation()) {

				parameterString += "*** evaluation version only displays 10 parameters ***";
				break;
			}
			if (chartParams.getParam(I).value != null)
				if (chartParams.getParam(I).value.length() > 0) {
					appendix = chartParams.getParam(I).name + "="
							+ chartParams.getParam(I).value + (char) cr + (char) lf;
					// Only values that differ from the default, ignoring case, are written and
					// counted; a value of blue with default BLUE is left out.
					if ((chartParams.getParam(I).value.toUpperCase()
							.compareTo(chartParams.getParam(I).defaultValue.toUpperCase()) != 0)) {
						counter++;
						if (type.compareTo("NORMAL") == 0) {
							// appendix already ends with CR LF, so NORMAL output puts an empty
							// line after each entry.
							parameterString += (appendix) + (char) cr + (char) lf;
						}
						if (type.compareTo("APPLET") == 0) {
							parameterString += "<PARAM NAME=\""
									+ chartParams.getParam(I).name + "\" " + "VALUE=\""
									+ chartParams.getParam(I).value + "\">" + (char) cr
									+ (char) lf;
						}
					}
				}
		}
		// The closing tags end the page for APPLET; NORMAL output has neither header nor footer.
		if (type.compareTo("APPLET") == 0) {

			parameterString += "</APPLET>" + (char) cr + (char) lf;
			parameterString += "</BODY>" + (char) cr + (char) lf;
			parameterString += "</HTML>" + (char) cr + (char) lf;
		}
		return parameterString;
	}

	/**
	 * Save non empty parameters to specified file.
	 */

	private void saveParametersToFile(String fileName, String type) {
		String parameterString;
		// The whole text is built before the file is opened.
		parameterString = getParameterString(type);
		File oFileToSave;
		FileWriter oWrite = null;
		try {
			oFileToSave = new File(fileName);
			// An existing file is overwritten. A write error is printed and shown in a dialog.
			oWrite = new FileWriter(oFileToSave);
			oWrite.write(parameterString);
			oWrite.close();
			oFileToSave = null;
			oWrite = null;
		} catch (Exception e) {
			System.out.println("Error writting to file: " + e.getMessage());
			try {
				if (oWrite != null)
					oWrite.close();
			} catch (Exception ex) {
			}
			JOptionPane.showMessageDialog(this, "" + e.getMessage(),
					"Error writting to file", JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * Not used
	 */
	void menuHelp_actionPerformed(ActionEvent e) {

	}

	/**
	 * Show about form.
	 */
	void itemAbout_actionPerformed(ActionEvent e) {
		about dlg = new about(this);
		dlg.show();
	}

	/**
	 * Produce parameters of current chart definition and make it available as
	 * an applet.
	 */
	void itemApplet_actionPerformed(ActionEvent e) {
		String[] fileToSave = getFileName("Select HTML file", currentDir, currentFile,
				true);
		if (fileToSave != null) {
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			this.setCursor(Cursor.getDefaultCursor());
			currentFile = fileToSave[0];
			currentDir = fileToSave[1];
			saveParametersToFile(fileToSave[1] + fileToSave[0], "APPLET");
		}
	}

	/**
	 * Save the parameters for servlet / Java use.
	 */
	void itemServlet_actionPerformed(ActionEvent e) {
		// Servlet / Java output is the plain NORMAL file, so this reuses Save with its prompts and
		// evaluation check.
		this.itemSave_actionPerformed(null);
	}

	/**
	 * Show parameters help page. It is done using a local specified browser.
	 */
	void itemHelpParam_actionPerformed(ActionEvent e) {
		try {
			// The configured browser is started with the help file under wDir as its one argument;
			// a failed exec is reported in a dialog.
			if (this.checkBrowser())
				Runtime.getRuntime().exec(new String[] { settingsForm.browser, wDir
						+ "Help_English.html" });
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this, "" + ex.getMessage(),
					"Error openning help file", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Show visual builder help page. It is done using a local specified
	 * browser.
	 */
	void itemHelpVB_actionPerformed(ActionEvent e) {
		try {
			if (this.checkBrowser())
				Runtime.getRuntime().exec(new String[] { settingsForm.browser, wDir
						+ "RChartVB_Help.html" });
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this, "" + ex.getMessage(),
					"Error openning help file", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Show JavaDoc help page. It is done using a local specified browser.
	 */
	void itemHelpJavaDoc_actionPerformed(ActionEvent e) {
		try {
			if (this.checkBrowser())
				Runtime.getRuntime().exec(new String[] { settingsForm.browser, wDir
						+ "javadoc" + File.separatorChar + "index.html" });
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this, "" + ex.getMessage(),
					"Error openning help file", JOptionPane.ERROR_MESSAGE);
		}
	}

	private boolean checkBrowser() {
		// A Microsoft JVM needs no configured browser. Otherwise a non-empty path from the
		// settings form is required, and the user is told where to set it.
		if (System.getProperty("java.vendor").indexOf("Microsoft") >= 0)
			return true;
		else if (settingsForm.browser != null && settingsForm.browser.length() > 0)
			return true;
		else {
			JOptionPane.showMessageDialog(
					this,
					"Please define browser to be used: administration->settings",
					"Warnning", JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
	}

	/**
	 * Show text of parameters.
	 */
	void itemView_actionPerformed(ActionEvent e) {
		// Shows the same NORMAL text that Save writes.
		textViewer dialog = new textViewer();

		dialog.setString(this.getParameterString("NORMAL"));
		dialog.show();
	}

	/**
	 * Run web pages with created chart using a local specified browser.
	 */
	void itemRun_actionPerformed(ActionEvent e) {
		if (isEvaluation()) {
			JOptionPane.showMessageDialog(this,
					"Option disabled in evaluation version.",
					"Evaluation version Warnning",
					JOptionPane.INFORMATION_MESSAGE);
			return;

		}

		// Stores the panel edits and writes the page to RChart_test.html under wDir, replacing any
		// earlier copy, then opens it in the browser.
		prop.saveParameters();
		if (this.checkBrowser())
			try {
				saveParametersToFile(wDir + "RChart_test.html", "APPLET");
				Runtime.getRuntime().exec(new String[] { settingsForm.browser, wDir + "RChart_test.html" });
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(this, "Error openning test file",
						"Error", JOptionPane.INFORMATION_MESSAGE);
			}
	}

	/**
	 * Show settings form.
	 */
	void itemBrowser_actionPerformed(ActionEvent e) {
		// The settings form created in start is reused, so it reopens with the browser value it
		// last held.
		settingsForm.setVisible(true);
	}

	/**
	 * Show paramaters names in each component.
	 */
	void itemParam_actionPerformed(ActionEvent e) {
		// The checkbox state is copied into the panel; in evaluation mode, userInit disables this
		// item.
		prop.showName = itemParam.isSelected();
	}

	/**
	 * Show mini chart.
	 */
	void itemMiniChart_actionPerformed(ActionEvent e) {

		// The notice is informational only: after it, the mini chart dialog opens anyway.
		if (isEvaluation()) {

			Object[] options = { "Accept" };

			JOptionPane
					.showOptionDialog(this,
							"This option will only work if you have the source of RChart.",
							"Evaluation version Warnning",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, null, options,
							options[0]);

		}
		Dialog miniChart = new MiniChartFrame(this);
		// Modal, so show blocks until the dialog is closed.
		miniChart.setModal(true);
		miniChart.show();

	}

}
