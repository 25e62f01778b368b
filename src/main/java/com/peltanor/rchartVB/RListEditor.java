/*
 * Modal dialog that edits a list of strings, or of colors when the data type is the color list.
 * The list is held in a Vector and shown through a one-column table model that reads and writes
 * that Vector directly. setString fills the Vector by splitting a '|'-separated string. The user
 * then adds, inserts or deletes rows through the right-click menu or the Delete and Down keys, and
 * getString joins the rows back with '|'. currentRow follows the table selection and is the row
 * that insert and delete act on; the OK button commits any open cell edit and hides the dialog,
 * which ends its blocking modal show.
 */
package com.peltanor.rchartVB;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class RListEditor extends JDialog implements ListSelectionListener,KeyListener,ActionListener{

  /**
   * Backing store for the table rows; the model reads and writes it directly, so every change made
   * outside the table must be followed by reloadTable to show up.
   */
  Vector lista=new Vector(10,10);       // List to store the data
  JPopupMenu popupM=new JPopupMenu();   // Popup window for mouse right button
  JMenuItem itemAdd=new JMenuItem();   // Menu items
  JMenuItem itemInsert=new JMenuItem();
  JMenuItem itemDelete=new JMenuItem();
  private String dataType=paramInfo.PARAM_STRING_LIST;     // Type of data (String or color)
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  JButton btn=new JButton();
  TableModel  dataModel = null;            // Model that exposes the list to the table
  /**
   * Stays -1 while nothing is selected, and then insertRow and deleteRow leave the list untouched.
   */
  int currentRow=-1;                       // Editing row
  JScrollPane jScrollPane1;                // Scrollpane to display the data
  JTable jTable1;                          // Table to display the data
  JComboBox comboEdit;
  JComboBox comboShow;
  JLabel jLabel1 = new JLabel();


  public RListEditor(JFrame parent,String dataType) {

    // Initialize data

    setTitle("List ...");
    if (dataType!=null) this.dataType=dataType;

    // Create the table model backed by the list

    dataModel=new AbstractTableModel() {
      public int getColumnCount() { return 1; }
      public int getRowCount() { return lista.size();}
      public Object getValueAt(int row, int col) {
      return lista.elementAt(row);}
      public boolean isCellEditable(int row, int col) {return true;}
      public Class getColumnClass(int col) { return String.class; }
      // Writes to a row index at or past the end of the list are dropped rather than extending it.
      public void setValueAt(Object value, int row, int col) { if (row<lista.size()) lista.setElementAt(value,row);}
    };

    jTable1=new JTable(dataModel);
    // With the header removed the table shows only the list values.
    jTable1.setTableHeader(null);
    jScrollPane1=new JScrollPane(jTable1,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);


    // In case the list contains color, create a specialiezed cell editor and renderer (color field)

    if (this.dataType.compareTo(paramInfo.PARAM_COLOR_LIST)==0) {
        RColorField cellEditor=new RColorField(parent);
        RColorField cellRenderer=new RColorField(parent);
        jTable1.getColumnModel().getColumn(0).setCellEditor(cellEditor);
        jTable1.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
    }

    jTable1.addKeyListener(this);

    jTable1.setRowHeight(21);

      try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Initialize all components and listeners.
   */

  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder("");
    titledBorder2 = new TitledBorder("");
    // Null layout, so every child added below is placed only by its own setBounds.
    getContentPane().setLayout(null);
    this.setModal(true);
    // Centers the 200x270 dialog on screen: on a 1280-pixel-wide screen x is (1280-200)/2 = 540.
    this.setBounds((Toolkit.getDefaultToolkit().getScreenSize().width-200)/2,(Toolkit.getDefaultToolkit().getScreenSize().height-270)/2,200,270);
    jTable1.setBorder(BorderFactory.createEtchedBorder());
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTable1.setSize(178,187);
    jTable1.getColumnModel().getColumn(0).setPreferredWidth(178);
    jTable1.addKeyListener(this);
    jTable1.getSelectionModel().addListSelectionListener(this);
    jTable1.addMouseListener(new java.awt.event.MouseAdapter() {

      public void mousePressed(MouseEvent e) {
        jTable1_mousePressed(e);
      }
    });

    itemAdd.setText("add");
    itemAdd.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        itemAdd_actionPerformed(e);
      }
    });

    itemInsert.setText("insert");
    itemInsert.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        itemInsert_actionPerformed(e);
      }
    });
    itemDelete.setText("delete");
    itemDelete.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        itemDelete_actionPerformed(e);
      }
    });

    btn.setBorder(BorderFactory.createEtchedBorder());
    btn.setText("OK");
    btn.setBounds(new Rectangle(51, 208, 79, 27));
    btn.addActionListener(this);
    jScrollPane1.setBounds(new Rectangle(8, 21, 178, 183));
    // The scroll pane gets the same handler so that a right click below the last row, outside the
    // table itself, still opens the menu.
    jScrollPane1.addMouseListener(new java.awt.event.MouseAdapter() {

      public void mousePressed(MouseEvent e) {
        jTable1_mousePressed(e);
      }
    });

    jLabel1.setText("Mouse' right button for menu");
    jLabel1.setBounds(new Rectangle(10, 0, 178, 17));
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(btn, null);
    popupM.add(itemAdd);
    popupM.add(itemInsert);
    popupM.add(itemDelete);
  }

  //  Event handling of menu items

  void itemAdd_actionPerformed(ActionEvent e) {

    addRow();
  }

  void itemInsert_actionPerformed(ActionEvent e) {

    insertRow();
  }

  void itemDelete_actionPerformed(ActionEvent e) {

    deleteRow();
  }

  void jTable1_mousePressed(MouseEvent e) {

    maybeShowPopup(e);

  }

  //  Event hadling for the keyboard

  public void keyTyped(KeyEvent e) {
  }
  public void keyPressed(KeyEvent e) {
      // Delete removes the selected row, and Down on the last row appends a blank one; with an
      // empty list and no selection both sides are -1, so Down adds the first row.
      if(e.getKeyCode()==KeyEvent.VK_DELETE) deleteRow();
      if(e.getKeyCode()==KeyEvent.VK_DOWN&&currentRow==lista.size()-1) addRow();
  }
  public void keyReleased(KeyEvent e) {
  }


  //  Show popup

  private void maybeShowPopup(MouseEvent e) {

      // Checks the right-button mask as well as isPopupTrigger, because on some platforms the
      // trigger flag is set only on release and this handler runs on press.
      if (e.isPopupTrigger() ||
          ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0)) {
          popupM.show(e.getComponent(),
                     e.getX(), e.getY());
    }
  }

  // Remove row

  public void deleteRow() {

    // Without a valid selection the list is left unchanged, but the table is still refreshed.
    if (currentRow>=0 && currentRow<lista.size()) {
      lista.removeElementAt(currentRow);
    }
    reloadTable();
  }

  //  Insert row

  public void insertRow() {

    if (currentRow>=0 && currentRow<lista.size()) {
      // The blank entry goes before the selected row, pushing that row and those below it down by
      // one.
      lista.insertElementAt("",currentRow);
    }
    reloadTable();
  }

  // Add row to the end

  public void addRow() {
    lista.addElement("");
    reloadTable();
  }

  // Process the OK event

  public void actionPerformed(ActionEvent act) {
      if (act.getActionCommand().compareTo("OK")==0) {
        // Commits a cell still being edited into the list through setValueAt; otherwise the last
        // typed value would be missing from getString.
        if (jTable1.isEditing()) jTable1.getCellEditor().stopCellEditing();
        setVisible(false);
      }
  }

  // process the events of the table change

  public void valueChanged(ListSelectionEvent l) {
      // Becomes -1 when the selection is cleared.
      currentRow=jTable1.getSelectedRow();
  }

  // Reload table when new data was added.

  private void reloadTable() {
      ((AbstractTableModel)jTable1.getModel()).fireTableDataChanged();
  }

  // Method used to fill the list to be edited

  public void setString(String value) {
      // Clearing comes first, so a null value returns with the list emptied and no table refresh.
      lista.removeAllElements();
      if (value==null) return;
      // A string with no '|' becomes one row, and an empty string yields null and so no rows.
      String[] list=convertList(value,"|");
      if (list!=null)
         for (int i=0;i<list.length;i++) lista.addElement(list[i]);
      reloadTable();
  }

  // Method that returns the list in String format

  public String getString() {
      // Joins rows with '|' and adds no trailing separator: rows a, empty, b give "a||b", and an
      // empty list gives an empty string.
      String returnValue="";
      for (int i=0;i<lista.size();i++) {
          if (i>0) returnValue+="|";
          returnValue+=(String)lista.elementAt(i);
      }
      return returnValue;
  }

  // Method that parse the list and returns a String array

  protected static String[] convertList(String value,String token) {

    if (value==null) return null;

    // Split the list into its elements

    String[] list=new String[5000];
    int index=0;
    int clist=0;

    // Cuts off each segment before the token and continues with the rest. "a||b|" yields "a", ""
    // and "b": the trailing empty segment is dropped by the check below, so empty inner segments
    // survive but a final one does not.
    index=value.indexOf(token);
    while (index>=0) {
          list[clist++]=value.substring(0,index);
          value=value.substring(index+token.length(),value.length());
          index=value.indexOf(token);
    }
    if (value.compareTo("")!=0) list[clist++]=(value);
    // No segments at all, as for an empty string, gives null rather than an empty array.
    if (clist==0) return null;
    String[] returnList=new String[clist];
    // Copies the filled part into an array of exactly clist entries.
    for (int i=0;i<clist;i++) returnList[i]=list[i];
    return returnList;
  }
}
