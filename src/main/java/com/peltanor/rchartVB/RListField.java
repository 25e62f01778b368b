/*
 * Compact field that pairs a text box with a "list ..." button, which opens an RListEditor on the
 * box's '|'-separated text. Because the editor is modal, setVisible(true) blocks until its OK
 * button hides it, and then the joined list is written back into the box. getValue and setValue
 * read and write the box text directly, so the editor is involved only during a button click.
 */
package com.peltanor.rchartVB;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RListField extends JPanel implements ActionListener{

  JTextField listText=new JTextField();    // To dispaly the list as text
  JButton btn=new JButton();               // To open the editor
  private RListEditor sel;                       // Editor

  public RListField(JFrame parent, String dataType) {
      try {
        jbInit();
      }
      catch(Exception ex) {
        ex.printStackTrace();
      }
      // One editor is created per field and reused for every click; the dataType passed here
      // decides whether it edits strings or colors.
      sel=new RListEditor(parent,dataType);     // Genrate the editor
  }

  // Create all components and listeners

  private void jbInit() throws Exception {
    listText.setMinimumSize(new Dimension(120, 20));
    listText.setPreferredSize(new Dimension(120, 20));
    listText.setBounds(new Rectangle(0, 0, 120, 20));
    this.setMaximumSize(new Dimension(170, 20));
    this.setMinimumSize(new Dimension(170, 20));
    this.setPreferredSize(new Dimension(170, 20));
    this.setLayout(null);
    btn.setBorder(BorderFactory.createRaisedBevelBorder());
    btn.setMaximumSize(new Dimension(20, 20));
    btn.setMinimumSize(new Dimension(20, 20));
    btn.setPreferredSize(new Dimension(20, 20));
    btn.setActionCommand("LIST");
    btn.setMnemonic('0');
    btn.setText("list ...");
    btn.setBounds(new Rectangle(120, 0, 50, 20));
    btn.setFont(new Font("Arial", Font.PLAIN, 10));
    btn.addActionListener(this);
    this.add(listText, null);
    this.add(btn, null);
  }


  // Process the action event by showing the editor

  public void actionPerformed(ActionEvent e) {

    if (e.getActionCommand().compareTo("LIST")==0) {
    // Reloads the editor from the current box text on each click, so edits typed directly into the
    // box are carried into it.
    sel.setString(listText.getText());
    sel.setVisible(true);
    // Runs only after the modal editor has been hidden by its OK button.
    listText.setText(sel.getString());
    } 
  }

  // Get the value as string

  public String getValue() {
      return listText.getText();
  }

  // Set the values for the list

  public void setValue(String value) {
      listText.setText(value);
  }
}
