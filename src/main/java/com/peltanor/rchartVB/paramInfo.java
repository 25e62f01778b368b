/*
 * Plain mutable record for one chart parameter: its definition from the parameter file, its
 * current value as a string, and the Swing control showing it in propertiesPanel. The static
 * strings are the classification and data type names that the type and classification fields are
 * compared against.
 */
package com.peltanor.rchartVB;

public class paramInfo {
    public static String PARAM_CHART="CHART";
    public static String PARAM_XAXIS="XAXIS";
    public static String PARAM_YAXIS="YAXIS";
    public static String PARAM_Y2AXIS="Y2AXIS";
    public static String PARAM_PIECHART="PIECHART";
    public static String PARAM_RADARCHART="RADARCHART";
    public static String PARAM_LINECHART="LINECHART";
    public static String PARAM_BARCHART="BARCHART";
    public static String PARAM_LINECHART3D="LINECHART3D";
    public static String PARAM_BARCHART3D="BARCHART3D";
    public static String PARAM_SERIE="SERIE";
    public static String PARAM_STRING="STRING";
    public static String PARAM_INT="INT";
    public static String PARAM_DOUBLE="DOUBLE";
    public static String PARAM_STRING_LIST="STRING_LIST";
    public static String PARAM_FONT="FONT";
    public static String PARAM_COLOR="COLOR";
    public static String PARAM_LINE="LINE";
    public static String PARAM_FILL="FILL";
    public static String PARAM_COLOR_LIST="COLOR_LIST";
    public static String PARAM_DOUBLE_LIST="DOUBLE_LIST";
    public static String PARAM_BOOLEAN_LIST="BOOLEAN_LIST";
    public static String PARAM_BOOLEAN="BOOLEAN";


    public String classification=PARAM_CHART;
    public boolean isSeparator=false;
    /**
     * Set by propertiesPanel.setParameters for rows in the current view; saveParameters reads back
     * only entries with this flag.
     */
    public boolean isOnScreen=false;
    /**
     * Zero for ordinary parameters, otherwise the series number 1 to 9 given by the loader's "*"
     * expansion.
     */
    public int isSerie=0;
    public String value="";
    public String type="";
    public String longDescription="";
    public String shortDescription="";
    public String name="";
    private boolean serieParam=false;
    /**
     * Editor control created on first display and reused afterwards; its class depends on type,
     * and saveParameters casts it accordingly.
     */
    public Object screenObject=null;
    public String defaultValue="";
    /**
     * Null when the definition lists no combo choices.
     */
    public String[] comboValues=null;

    public paramInfo() {
    }
}
