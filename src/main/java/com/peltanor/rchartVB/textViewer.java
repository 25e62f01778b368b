/*
 * A fixed-size modal dialog that shows text in a scrolling text area, centred on the screen, with
 * an OK button that hides it. A caller creates it, passes text through setString, then shows it,
 * and the call that shows it blocks until OK is pressed.
 */
package com.peltanor.rchartVB;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class textViewer
    extends JDialog implements ActionListener
{
  JScrollPane jScrollPane1 = new JScrollPane();
  JButton btnOK = new JButton();
  JTextArea textField = new JTextArea();

  public textViewer()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    this.getContentPane().setLayout(null);
    this.setSize(364, 420);
    // Centring relies on the size set just above, for example (1024 - 364) / 2 = 330 on a
    // 1024-pixel-wide screen.
    this.setLocation( (Toolkit.getDefaultToolkit().getScreenSize().width -
                       this.getSize().width) / 2,
                     (Toolkit.getDefaultToolkit().getScreenSize().height -
                      this.getSize().height) / 2);
    jScrollPane1.setBounds(new Rectangle(1, 0, 362, 351));
    btnOK.setText("OK");
    btnOK.setBounds(new Rectangle(140, 358, 79, 27));
    btnOK.addActionListener(this);
this.setResizable(false);
    this.setModal(true);
    this.setTitle("Text Viewer");
    this.getContentPane().add(jScrollPane1, null);
                // The text area sits in the viewport, so long text scrolls instead of being
                // clipped.
                jScrollPane1.getViewport().add(textField, null);
    this.getContentPane().add(btnOK, null);
  }
  public void setString(String text)
  {
    textField.setText(text);
  }
  public void actionPerformed(ActionEvent e)
  {
    // The dialog is hidden but not disposed, so the same instance can be shown again.
    if (e.getActionCommand().compareTo("OK") == 0)
      setVisible(false);

  }
}
