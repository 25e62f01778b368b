/*
 * Modal dialog for one setting, the path of a browser executable, kept in a file named
 * Settings.txt in the working directory. The constructor loads the saved value into the public
 * browser field, and each setVisible(true) copies that field into the file field before showing.
 * Yes writes the file field's value back into browser and into the file, then hides the dialog. No
 * hides it and sets cancelled, leaving browser and the file unchanged.
 */
package com.peltanor.rchartVB;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class RSettings extends JDialog implements ActionListener {

   JLabel lblName= new JLabel();
   RFileField browserName;
   private JButton btnYes = new JButton("Yes");
   private JButton btnNo = new JButton("No");
   public String browser="";
   /**
    * Set only by No and never set back to false in this class, so it stays true for later
    * showings.
    */
   public boolean cancelled=false;
   private JFrame parent;

public RSettings(JFrame parent) {

   super(parent);

   setTitle("Settings");

   getContentPane().setLayout(null);
   this.setModal(true);

   this.parent=parent;


   browserName=new RFileField(parent,false);

   int height = 120;
   int width = 450;

   setBounds((Toolkit.getDefaultToolkit().getScreenSize().width-width)/2,(Toolkit.getDefaultToolkit().getScreenSize().height-height)/2,width,2);
   setSize(width,height);

   btnYes.setActionCommand("YES");
   btnNo.setActionCommand("NO");

   btnYes.setBounds(width/2-80-5,50,80,25);

   btnYes.addActionListener(this);
   btnNo.addActionListener(this);

   btnNo.setBounds(width/2+5,50,80,25);

   this.getContentPane().add(btnYes);
   this.getContentPane().add(btnNo);

   getContentPane().setBackground(Color.lightGray);
   btnYes.setBackground(Color.lightGray);
   btnNo.setBackground(Color.lightGray);
   lblName.setBackground(Color.lightGray);

   lblName.setBounds(5,20,150,25);
   lblName.setText("Browser executable:");

   browserName.setBounds(150,20,290,25);

   browserName.setFile("");

   getContentPane().add(lblName);
   getContentPane().add(browserName);

   this.setModal(true);
   this.setVisible(false);

   loadSettings();
}

public void setVisible(boolean visible) {
    // Refreshing the field before each showing makes the dialog open on the last saved value,
    // discarding text left over from a previous No.
    if (visible) loadFields();
    super.setVisible(visible);
}

private void loadFields() {

    browserName.setFile(browser);
}

private void saveSettings() {
  char carr=(char)13;
  char lf=(char)10;

  try {
    browser=browserName.getFile();
    File file = new File("Settings.txt");
    FileWriter writer=new FileWriter(file);
    // Writes the path followed by CR LF; FileWriter truncates any existing file first.
    writer.write(""+browser+carr+lf);
    writer.close();
    writer=null;
    } catch(Exception ex){
         JOptionPane.showMessageDialog( parent, ""+ex.getMessage() , "Error loading settings ",JOptionPane.ERROR_MESSAGE );
    }
}

private void loadSettings() {
  char carr=(char)13;
  char lf=(char)10;
  browser="";

  // Each CR read starts a new entry in words, and CR and LF themselves are never stored; only
  // words[0], the text before the first CR, becomes browser.
  String[] words=new String[100];
  int i=0;

  words[0]="";


  try {
    File file = new File("Settings.txt");
    // A missing file leaves browser empty without showing an error.
    if (file.exists()) {
      InputStreamReader reader=new FileReader(file);
      long size=file.length();
      long count=0;
      char c;
      while (count<size) {
            c=(char)reader.read();
            count++;
            if (c==carr) i++;
            if (c!=carr && c!=lf)
               words[i]+=""+c;
        }
        reader.close();
    }
    browser=words[0];
    } catch(Exception ex) {
         JOptionPane.showMessageDialog( parent, ""+ex.getMessage() , "Error loading settings ",JOptionPane.ERROR_MESSAGE );
    }
}

  public void actionPerformed(ActionEvent e) {

      String s=e.getActionCommand();

      if (s.compareTo("YES")==0) {
        saveSettings();
        setVisible(false);
      }

      if (s.compareTo("NO")==0) {
          cancelled=true;
          setVisible(false);
      }
  }
}
