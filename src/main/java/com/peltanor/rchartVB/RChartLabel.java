/*
 * Modal dialog for editing a chart label's text in a wrapping text area. Pressing Apply renders a
 * preview of that text with `ChartLabel` into the panel below. `getValue` and `setValue` simply
 * read and write the text area. OK hides the dialog, and Cancel also sets `cancelled` before
 * hiding it.
 */
package com.peltanor.rchartVB;

import com.peltanor.rchart.ChartLabel;
import com.peltanor.rchart.gc.awt.ChartAwtGraphics;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class RChartLabel extends JDialog implements ActionListener {
  JButton btnOK = new JButton();
  JButton btnCancel = new JButton();
  JTextArea jTextArea1 = new JTextArea();
  /**
   * The panel keeps a reference to this dialog so that it can read the current text area contents
   * whenever it paints.
   */
  LabelPanel canvas = new LabelPanel(this);
  JButton btnApply = new JButton();

  public boolean cancelled=false;
  
  public RChartLabel(JFrame f) {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    btnCancel.setText("Cancel");
    btnCancel.setBounds(new Rectangle(84, 323, 78, 27));
    btnOK.setBounds(new Rectangle(4, 323, 72, 27));
    btnOK.setText("OK");
    this.getContentPane().setLayout(null);
    jTextArea1.setText("");
    jTextArea1.setBounds(new Rectangle(7, 11, 384, 144));

    jTextArea1.setLineWrap(true);

    canvas.setToolTipText("");
    canvas.setBounds(new Rectangle(8, 159, 382, 159));
    btnApply.setToolTipText("");
    btnApply.setText("Apply");
    btnApply.setBounds(new Rectangle(320, 326, 72, 27));
    this.getContentPane().add(jTextArea1, null);
    this.getContentPane().add(btnCancel, null);
    this.getContentPane().add(btnOK, null);
    this.getContentPane().add(canvas, null);
    this.getContentPane().add(btnApply, null);
    this.setTitle("Label");
    btnApply.setActionCommand("APPLY");
    btnApply.addActionListener(this);
    btnOK.setActionCommand("OK");
    btnOK.addActionListener(this);
    btnCancel.setActionCommand("CANCEL");
    btnCancel.addActionListener(this);
    this.setSize(410,390);
    this.setLocation(100,100);
    this.setModal(true);
  }
  public String getValue(){
	  return jTextArea1.getText();
  }
  public void setValue(String s){
	  jTextArea1.setText(s);
  }

  public void actionPerformed(ActionEvent e) {
      String sActionCmd = e.getActionCommand();
      
      if (sActionCmd.compareTo("APPLY") == 0) {
    	  // This paints the preview directly through the panel's current Graphics, so the preview
    	  // shows the text as it is at the moment Apply is pressed.
    	  canvas.paint(canvas.getGraphics());
	  }
      
      
      if (sActionCmd.compareTo("OK") == 0) {
    	  this.setVisible(false);
	  }
      
      if (sActionCmd.compareTo("CANCEL") == 0) {
    	  cancelled=true;
    	  this.setVisible(false);
      }
  }
  
  /**
   * Preview panel whose `paint` rebuilds a `ChartLabel` from the owner's text on every call.
   */
  static class LabelPanel extends JPanel{
	  private final RChartLabel owner;
	  LabelPanel(RChartLabel owner){
		  this.owner=owner;
	  }
      public void paint(Graphics g){
    	  // The whole panel is cleared to light gray first, so nothing from an earlier preview is
    	  // left behind.
    	  g.setColor(Color.lightGray);
    	  g.fillRect(0,0,getWidth(),getHeight());
    	  g.setColor(Color.black);
          // A fixed @POSITION tag is put in front of the typed text before the label parses it.
          String s="@POSITION IGNORE='TRUE'@"+owner.jTextArea1.getText();
          ChartLabel cl=new ChartLabel(s,"",false,false);
          // The label is initialized on the same graphics wrapper before painting. It is then
          // drawn from the origin into a 400 by 200 area, which is larger than the 382 by 159
          // panel.
          cl.initialize(new ChartAwtGraphics(g),null);
          cl.paint(new ChartAwtGraphics(g),0,0,400,200);
      }
  }
}
