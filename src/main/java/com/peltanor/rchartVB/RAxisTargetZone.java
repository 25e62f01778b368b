/*
 * Modal dialog that edits one target zone: a start and an end position, a line style, a filling,
 * and a chart label. `setValue` fills the fields by parsing a zone string with
 * `TargetZone.createFromString`. `getValue` joins the fields back into one semicolon-separated
 * string. OK and Cancel both hide the dialog, so a caller's blocking `setVisible(true)` returns.
 * Cancel also sets `cancelled`, which the caller checks before reading `getValue`.
 */
package com.peltanor.rchartVB;

import com.peltanor.rchart.TargetZone;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class RAxisTargetZone extends JDialog implements ActionListener {

  JLabel jLabel1 = new JLabel();
  
  JLabel jLabel2 = new JLabel();
  JTextField txtStart = new JTextField();
  JTextField txtEnd = new JTextField();
  JLabel jLabel3 = new JLabel();
  /**
   * These three fields stay null until the constructor builds them with the owner frame, and
   * `jbInit` needs them built first.
   */
  RStyleField txtLine = null;
  JLabel jLabel4 = new JLabel();
  RFillingField txtFilling = null;
  JButton btnOK = new JButton();
  JButton btnCancel = new JButton();
  JLabel jLabel5 = new JLabel();
  RChartLabelField txtLabel = null;

  /**
   * Only the Cancel button sets this flag, and nothing in this class resets it to false.
   */
  public boolean cancelled=false;
  
  
  /**
   * The custom fields must exist before `jbInit` sets their bounds. If construction throws, the
   * stack trace is printed and the dialog may be left partly built.
   */
  public RAxisTargetZone(JFrame f) {
    try {
      txtLine=new RStyleField(f);
      txtFilling=new RFillingField(f);
      txtLabel=new RChartLabelField(f);
      
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    jLabel1.setText("Start");
    jLabel1.setBounds(new Rectangle(14, 15, 41, 17));
    
    // With the layout set to null, every component is placed only by the absolute bounds given
    // here.
    this.getContentPane().setLayout(null);
    jLabel2.setText("End");
    jLabel2.setBounds(new Rectangle(14, 46, 41, 17));
    txtStart.setBounds(new Rectangle(57, 16, 63, 21));
    txtEnd.setBounds(new Rectangle(57, 44, 63, 21));
    jLabel3.setText("Line");
    jLabel3.setBounds(new Rectangle(14, 76, 41, 17));
    txtLine.setBounds(new Rectangle(57, 73, 195, 21));
    jLabel4.setText("Filling");
    jLabel4.setBounds(new Rectangle(15, 105, 41, 17));
    txtFilling.setBounds(new Rectangle(58, 102, 195, 21));
    btnOK.setText("OK");
    btnOK.setBounds(new Rectangle(8, 208, 72, 27));
    btnCancel.setBounds(new Rectangle(88, 208, 78, 27));
    btnCancel.setText("Cancel");
    jLabel5.setText("Label");
    jLabel5.setBounds(new Rectangle(15, 131, 41, 17));
    txtLabel.setBounds(new Rectangle(58, 130, 194, 21));
    this.setTitle("Target Zone");
    this.getContentPane().add(txtStart, null);
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(jLabel2, null);
    this.getContentPane().add(txtEnd, null);
    this.getContentPane().add(jLabel3, null);
    this.getContentPane().add(txtLine, null);
    this.getContentPane().add(txtFilling, null);
    this.getContentPane().add(jLabel4, null);
    this.getContentPane().add(btnCancel, null);
    this.getContentPane().add(btnOK, null);
    this.getContentPane().add(jLabel5, null);
    this.getContentPane().add(txtLabel, null);

    btnOK.setActionCommand("OK");btnOK.addActionListener(this);
    btnCancel.setActionCommand("CANCEL");btnCancel.addActionListener(this);
    this.setSize(290,285);
    this.setLocation(100,100);
    this.setModal(true);
  }
  public String getValue(){
	  // Only when both positions are blank does this return an empty string. If only start is "5",
	  // the full form such as "5;;style;fill;label" is still produced.
	  if (txtStart.getText().length()==0&&txtEnd.getText().length()==0) return "";
	  // The field order here is start, end, line style, filling, then label.
	  return txtStart.getText()+";"+txtEnd.getText()+";"+txtLine.getInternalStyle()+";"+txtFilling.getFillingText()+";"+txtLabel.getValue();
  }
  public void setValue(String s){
      TargetZone zone=TargetZone.createFromString(s);
      // If the string cannot be parsed, all fields keep their current contents.
      if (zone==null) return;
      txtStart.setText(""+zone.positionStart);
      txtEnd.setText(""+zone.positionEnd);
      txtLine.setStyle(zone.style);
      txtFilling.setFillingText(zone.fillStyle.toString());
      txtLabel.setValue(zone.label);
  }
  public void actionPerformed(ActionEvent e) {
      String sActionCmd = e.getActionCommand();
      
      // A `compareTo` result of 0 means the action command equals "OK" exactly.
      if (sActionCmd.compareTo("OK") == 0) {
    	  this.setVisible(false);
	  }
      
      if (sActionCmd.compareTo("CANCEL") == 0) {
    	  cancelled=true;
    	  this.setVisible(false);
      }
  }

}
