/*
 * Builds a scrollable form of label-and-editor rows for one group of the global chartParams table
 * and writes edited values back to it. setParameters clears panel1 and lays out one row per
 * selected parameter at fixed positions, picking an editor by the parameter's type and caching it
 * in paramInfo.screenObject so later calls reuse the same control. saveParameters walks the same
 * table and copies each on-screen control's content into value. Because setParameters clears
 * isOnScreen for every row outside the new group, edits in the current group must be saved before
 * another group is shown.
 */
package com.peltanor.rchartVB;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Registers itself as listener on its combos and font and color fields, but values are collected
 * only in saveParameters.
 */
public class propertiesPanel extends JPanel implements RFieldListener,ActionListener {
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JPanel panel1 = new JPanel();
    /**
     * When true, row labels show the internal parameter name instead of the short description.
     */
    public boolean showName=false;

    public propertiesPanel() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setBackground(Color.lightGray);
        // With a null layout the scroll pane learns the content size only from the preferred size
        // set at the end of setParameters.
        panel1.setLayout(null);
        this.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(panel1, null);
        // One scroll click moves about one row, rows being 22 pixels apart.
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(21);
        jScrollPane1.getHorizontalScrollBar().setUnitIncrement(30);
    }

    /**
     * Tests each type in turn; the done flag keeps the generic combo and text-field fallbacks from
     * overwriting a value already read. Each cast must match the control setParameters created for
     * the same type, otherwise a ClassCastException is thrown.
     */
    public void saveParameters() {
        int i=0;
        paramInfo p;

        while (i<chartParams.getParamCount()) {
            p=chartParams.getParam(i++);
            boolean done=false;
            // Separators have no editor and rows outside the current view keep their stored value.
            if (p.isOnScreen && !p.isSeparator) {
                if (p.type.compareTo(paramInfo.PARAM_FONT)==0) {
                    p.value=((RFontField)p.screenObject).getInternalFont();
                    done=true;
                }
                if (p.type.compareTo(paramInfo.PARAM_LINE)==0) {
                    p.value=((RStyleField)p.screenObject).getInternalStyle();
                    done=true;
                }
                if (p.type.compareTo(paramInfo.PARAM_STRING_LIST)==0 || p.type.compareTo(paramInfo.PARAM_DOUBLE_LIST)==0 || p.type.compareTo(paramInfo.PARAM_BOOLEAN_LIST)==0 || p.type.compareTo(paramInfo.PARAM_COLOR_LIST)==0) {
                    p.value=((RListField)p.screenObject).getValue();
                    done=true;
                }
                if (p.type.compareTo(paramInfo.PARAM_COLOR)==0 || p.type.compareTo(paramInfo.PARAM_FILL)==0) {
                    p.value=((RColorField)p.screenObject).getColorText();
                    done=true;
                }
                if (p.type.compareTo(paramInfo.PARAM_BOOLEAN)==0) {
                    // Index 1 is "No" as added in setParameters; any other selection saves "TRUE".
                    if (((JComboBox)p.screenObject).getSelectedIndex()==1)
                       p.value="FALSE";
                    else
                       p.value="TRUE";
                    done=true;
                }
                if (p.type.compareTo(paramInfo.PARAM_DOUBLE)==0) {
                    p.value=((JTextField)p.screenObject).getText();
                    done=true;
                }
                if (p.type.compareTo(paramInfo.PARAM_INT)==0) {
                    p.value=((JTextField)p.screenObject).getText();
                    done=true;
                }
                // Combo choices apply only to types not handled above; with no selection the value
                // is left unchanged.
                if (!done && p.comboValues!=null && p.comboValues.length>0) {
                    if (((JComboBox)p.screenObject).getSelectedObjects()!=null)
                        p.value=(String)((JComboBox)p.screenObject).getSelectedObjects()[0];
                    done=true;
                }
                // Prints the parameter name when no control exists, and the following getText then
                // throws NullPointerException.
                if (!done && !p.isSeparator) {
                    if (p.screenObject==null)
                        System.out.println(""+p.name);
                    p.value=((JTextField)p.screenObject).getText();
                }
            }
         }
    }
    /**
     * A row is shown when its isSerie equals serie, or when it is a non-series parameter whose
     * classification equals classType and serie is zero or less. Example: serie 2 shows only
     * entries expanded as series 2; serie -1 with "XAXIS" shows non-series entries classified
     * XAXIS.
     */
    public void setParameters(String classType,int serie) {
        int i=0;
        int x=5,y=0;
        int width=340;
        int height=21;
        int w=0;
        paramInfo p;
        // Removes only the components from the panel; the cached controls in screenObject survive
        // and are re-added.
        panel1.removeAll();
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        while (i<chartParams.getParamCount()) {
            p=chartParams.getParam(i++);
            boolean display=false;
            w=width/2;
            // Runs for every entry, shown or not, so null or empty values in the global table are
            // replaced by defaults here.
            if (p.value==null)
                p.value=p.defaultValue;
            else if (p.value.length()==0)
                p.value=p.defaultValue;
            if (serie==p.isSerie)
                display=true;
            if (p.isSerie==0 && serie<=0) {
                if (p.classification.compareTo(classType)==0)
                    display=true;
            }
            // Reset for every entry so that saveParameters ignores parameters not in the current
            // view.
            p.isOnScreen=false;
            if (display) {
                p.isOnScreen=true;

                JLabel l=new JLabel();
                l.setBackground(this.getBackground());
                if (p.isSeparator) {
                    l.setText(p.shortDescription);
                    l.setForeground(Color.blue);
                }
                else {
                    String desc=p.shortDescription;
                    if (showName)
                       desc=p.name;
                    // The trailing dots are clipped by the label bounds, forming a leader towards
                    // the editor.
                    l.setText("  "+desc+"..................................................");
                    l.setForeground(Color.gray);
                    // Black marks a value changed from its default, gray an unchanged one.
                    if (p.value!=null && p.value.compareTo(p.defaultValue)!=0)
                        l.setForeground(Color.black);
                    if (p.longDescription.length()>0)
                        l.setToolTipText(p.longDescription);
                    else
                        l.setToolTipText(p.shortDescription);
                }
                // The label first takes the left half of the row: w is 170 here, so it is 165
                // wide.
                l.setBounds(x,y,w-5,height);
                panel1.add(l);

                boolean done=false;
                // Font
                if (p.type.compareTo(paramInfo.PARAM_FONT)==0) {
                    // Editors are right-aligned at x+width-w; with w 130 that is 5+340-130 = 215.
                    w=130;
                    RFontField rf=null;
                    if (p.screenObject!=null)
                        rf=(RFontField) p.screenObject;
                    else {
                        rf=new RFontField(RChartVB.mainWindow);
                        p.screenObject=rf;
                    }
                    rf.setBounds(x+width-w,y,w,height);
                    rf.setName(p.name);
                    // Font and color fields report changes to this panel through RFieldChanged.
                    rf.listener=this;
                    rf.setInternalFont(p.value);
                    panel1.add(rf);
                    done=true;
                }
                // Line
                if (p.type.compareTo(paramInfo.PARAM_LINE)==0) {
                    w=190;
                    RStyleField rf=null;
                    if (p.screenObject!=null)
                        rf=(RStyleField) p.screenObject;
                    else {
                        rf=new RStyleField(RChartVB.mainWindow);
                        p.screenObject=rf;
                    }
                    rf.setBounds(x+width-w,y,w,height);
                    rf.setName(p.name);
                    rf.setInternalStyle(p.value);
                    panel1.add(rf);
                    done=true;
                }
                // Lists
                if (p.type.compareTo(paramInfo.PARAM_BOOLEAN_LIST)==0 || p.type.compareTo(paramInfo.PARAM_STRING_LIST)==0 || p.type.compareTo(paramInfo.PARAM_DOUBLE_LIST)==0 || p.type.compareTo(paramInfo.PARAM_COLOR_LIST)==0) {
                    w=170;
                    RListField rf=null;
                    if (p.screenObject!=null)
                        rf=(RListField) p.screenObject;
                    else {
                        rf=new RListField(RChartVB.mainWindow,p.type);
                        p.screenObject=rf;
                    }
                    rf.setBounds(x+width-w,y,w,height);
                    rf.setName(p.name);
                    rf.setValue(p.value);
                    panel1.add(rf);
                    done=true;
                }

                // Color
                if (p.type.compareTo(paramInfo.PARAM_COLOR)==0 || p.type.compareTo(paramInfo.PARAM_FILL)==0) {
                    w=130;
                    RColorField rf=null;
                    if (p.screenObject!=null)
                        rf=(RColorField) p.screenObject;
                    else {
                        rf=new RColorField(RChartVB.mainWindow);
                        p.screenObject=rf;
                    }
                    rf.setBounds(x+width-w,y,w,height);
                    rf.setName(p.name);
                    rf.listener=this;
                    rf.setColorText(p.value);
                    panel1.add(rf);
                    done=true;
                }
                // Boolean
                if (p.type.compareTo(paramInfo.PARAM_BOOLEAN)==0) {
                    w=130;
                    JComboBox cb=null;
                    if (p.screenObject!=null)
                        cb=(JComboBox) p.screenObject;
                    else {
                        cb=new JComboBox();
                        p.screenObject=cb;
                        cb.addItem("Yes");
                        cb.addItem("No");
                        cb.addActionListener(this);
                    }
                    cb.setBounds(x+width-w,y,w,height);
                    cb.setName(p.name);
                    // The action command is set on every display, including reused combos.
                    cb.setActionCommand("COMBOCHANGED");
                    panel1.add(cb);
                    if (p.value==null)
                      cb.setSelectedIndex(1);
                    else {
                        cb.setSelectedIndex(0);
                        if (p.value.toUpperCase().compareTo("FALSE")==0)
                            cb.setSelectedIndex(1);
                        if (p.value.toUpperCase().compareTo("N")==0)
                            cb.setSelectedIndex(1);
                    }
                    done=true;
                }
                if (p.type.compareTo(paramInfo.PARAM_DOUBLE)==0) {
                    w=170;
                    JTextField tf=null;
                    if (p.screenObject!=null)
                        tf=(JTextField) p.screenObject;
                    else {
                        tf=new JTextField();
                        p.screenObject=tf;
                    }
                    tf.setBounds(x+width-w,y,w,height);
                    tf.setName(p.name);
                    tf.setText(p.value);
                    panel1.add(tf);
                    done=true;
                }
                if (p.type.compareTo(paramInfo.PARAM_INT)==0) {
                    w=170;
                    JTextField tf=null;
                    if (p.screenObject!=null)
                        tf=(JTextField) p.screenObject;
                    else {
                        tf=new JTextField();
                        p.screenObject=tf;
                    }
                    tf.setBounds(x+width-w,y,w,height);
                    tf.setName(p.name);
                    tf.setText(p.value);
                    panel1.add(tf);
                    done=true;
                }
                // combo predefinidos
                if (!done && p.comboValues!=null && p.comboValues.length>0) {
                    w=130;
                    JComboBox cb=null;
                    if (p.screenObject!=null)
                        cb=(JComboBox) p.screenObject;
                    else {
                        cb=new JComboBox();
                        p.screenObject=cb;
                        for (int j=0;j< p.comboValues.length;j++)
                            cb.addItem(p.comboValues[j]);
                        cb.addActionListener(this);
                    }
                    cb.setBounds(x+width-w,y,w,height);
                    cb.setName(p.name);
                    cb.setActionCommand("COMBOCHANGED");
                    panel1.add(cb);
                    if (p.value!=null)
                        cb.setSelectedItem(p.value);
                    done=true;
                }
                // Separator rows get only their label; every other unmatched type gets a plain
                // text field.
                if (!done && !p.isSeparator) {
                    w=170;
                    JTextField tf=null;
                    if (p.screenObject!=null)
                        tf=(JTextField) p.screenObject;
                    else {
                        tf=new JTextField();
                        p.screenObject=tf;
                    }
                    tf.setBounds(x+width-w,y,w,height);
                    tf.setName(p.name);
                    tf.setText(p.value);
                    panel1.add(tf);
                }

                // Ajustar ancho etiqueta al ancho del campo
                if ((width-w-5)<width/2)
                    l.setBounds(x,y,width-w-5,height);
                // Rows are stacked 22 pixels apart, height plus a one-pixel gap.
                y+=height+1;
            }
        }
        setCursor(Cursor.getDefaultCursor());
        // The preferred height equals the total of the stacked rows, which lets the scroll pane
        // scroll through them all.
        panel1.setPreferredSize(new Dimension(350, y));
        this.doLayout();
        // Forces an immediate repaint of the rebuilt form rather than waiting for a queued
        // repaint.
        this.paintAll(this.getGraphics());
    }

    /**
     * Change notifications from font and color fields arrive here and have no effect.
     */
    public void RFieldChanged(Object obj, String name) {

    }

    public void actionPerformed(ActionEvent e) {

    }


}
