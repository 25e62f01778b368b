/*
 * Panel that edits a line style through a color field, a line-type combo and a width text box. The
 * combo entries Normal, Dashed and Dots map to types 1, 2 and 3. setStyle and getStyle move values
 * between the controls and a LineStyle. setInternalStyle and getInternalStyle do the same with a
 * "width|color|TYPE" string, which convertLineStyle parses by splitting on '|'.
 */
package com.peltanor.rchartVB;

import com.peltanor.rchart.LineStyle;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RStyleField extends JPanel {
    RColorField textColor;
    JComboBox choiceType;
    JTextField textWidth;
    // line types: 1 normal, 2 dashed, 3 dots
    LineStyle style=new LineStyle(.2f,Color.black,1);

    public RStyleField(JFrame parent) {
       textColor=new RColorField(parent);
       textColor.setSmallFormat();
       choiceType=new JComboBox();
       textWidth=new JTextField();
       try {
            jbInit();
            choiceType.addItem("Normal");
            choiceType.addItem("Dashed");
            choiceType.addItem("Dots");
            setSize(190,20);
          } catch (Exception e) {
            e.printStackTrace();
          }
        
    }

    private void jbInit() throws Exception {

        setLayout(null);

        textColor.setBounds(new Rectangle(1,1,90, 20));
        choiceType.setBounds(new Rectangle(92,1,73, 20));
        textWidth.setBounds(new Rectangle(165,1, 25, 20));

        add(textWidth, null);
        add(textColor,null);
        add(choiceType,null);
    }

    public void setStyle(LineStyle style) {
        // Null clears the controls but keeps the previously held style object.
        if (style==null) {
            textWidth.setText("");
            textColor.setColor(Color.black);
            choiceType.setSelectedIndex(0);
            return;
        }
        this.style=style;
        textColor.setColor(style.getColor());
        textWidth.setText(""+style.getWidth());
        // A type outside 1 to 3 leaves the combo selection as it was.
        if (style.getType()==1) choiceType.setSelectedIndex(0);
        if (style.getType()==2) choiceType.setSelectedIndex(1);
        if (style.getType()==3) choiceType.setSelectedIndex(2);
    }

    public LineStyle getStyle() {

        // An empty width or a missing color yields null; width text that is not a number makes the
        // Float constructor throw NumberFormatException.
        if (textWidth.getText().length()==0) return null;
        if (textColor.getColor()==null) return null;

        style.setColor(textColor.getColor());
        style.setWidth( (new Float(textWidth.getText())).floatValue());

        if (choiceType.getSelectedIndex()==0) style.setType(1);
        if (choiceType.getSelectedIndex()==1) style.setType(2);
        if (choiceType.getSelectedIndex()==2) style.setType(3);

        return style;
    }

    public void setInternalStyle(String s) {
        setStyle( convertLineStyle(s));
    }

    public String getInternalStyle() {

        if (textWidth.getText().length()==0) return "";
        if (textColor.getColor()==null) return "";

        String type="";

        String s=textWidth.getText();
        if (choiceType.getSelectedIndex()==1) type="DASHED";
        if (choiceType.getSelectedIndex()==2) type="DOTS";
        if (choiceType.getSelectedIndex()==0) type="NORMAL";

        // For width 2 with Dots selected, the result is "2|" followed by the color text and then
        // "|DOTS".
        String c=textColor.getColorText();
        s+="|"+c+"|"+type;

        return s;
    }


    private LineStyle convertLineStyle(String str) {

    String styleStr[]=RListEditor.convertList(str,"|");

    if (styleStr==null) return null;

    // Fewer than three parts, for example "2|DASHED", gives null, and setStyle then clears the
    // controls.
    if (styleStr.length<3) return null;

    float w=0;
    int type=0;

    try {
      // A width that does not parse falls back to .2, the same width as the default style.
      w=(new Float(styleStr[0])).floatValue();
    } catch (Exception e) {
      w=.2f;
    }

    // Any third part other than DASHED or DOTS, including NORMAL, maps to type 1.
    type=1;
    if (styleStr[2].compareTo("DASHED")==0) type=2;
    if (styleStr[2].compareTo("DOTS")==0) type=3;

    Color c=RColorField.convertColor(styleStr[1]);

    LineStyle s=null;

    // A failure in the LineStyle constructor yields null instead of reaching the caller.
    try {
      s= new LineStyle(w,c,type );
    } catch (Exception e) {
      s=null;
    }

    return s;

  }

}
