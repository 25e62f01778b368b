/*
 * Provides a compact colour-entry control: a text field holding a colour name or hex value, a
 * small disabled field whose background previews that colour, and a button that opens a modal
 * RColorSelector. Leaving the text field or accepting the dialog refreshes the preview and
 * notifies the optional RFieldListener with the component's name. The same panel also acts as a
 * JTable cell renderer and editor for string colour values, refilling itself from each value it is
 * handed.
 */
package com.peltanor.rchartVB;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class RColorField extends JPanel implements ActionListener, FocusListener, javax.swing.table.TableCellRenderer, javax.swing.table.TableCellEditor
{
	private JTextField val=new JTextField();
	/**
	 * Used only as a preview; its background is also the value that getColor returns.
	 */
	private JTextField swatch=new JTextField();
	private JButton btn=new JButton("Color ...");
	private RColorSelector sel;
	public RFieldListener listener=null;
	private javax.swing.event.CellEditorListener mCellListener;
	
	public RColorField(Frame f)
	{
		sel=new RColorSelector(f);
		sel.setVisible(false);
		
		btn.setBorder(BorderFactory.createRaisedBevelBorder());
		btn.setFont(new Font("Arial", Font.PLAIN, 10));
		setLayout(null);
		setSize(130,20);
		val.setBounds(0,0,72,20);
		val.addFocusListener(this);
		swatch.setBounds(72,0,8,20);
		swatch.setEnabled(false);
		btn.setBounds(80,0,50,20);
		btn.addActionListener(this);
		btn.setActionCommand("MORE");

		
		add(val);
		add(swatch);
		add(btn);
	}
	
	/**
	 * Shrinks to 90 pixels wide for tight layouts and keeps the text, swatch and button in the
	 * same left-to-right order.
	 */
	public void setSmallFormat()
	{
		setSize(90,20);
		val.setBounds(0,0,52,20);
		swatch.setBounds(52,0,8,20);
		btn.setBounds(60,0,30,20);
		btn.setText("...");
	}
	
	public void setColorText(String val1)
	{
		val.setText(val1);
		
		setLabelColor();
	}
	
	
	public void setLabelColor()
	{
		
		swatch.setBackground(convertColor(val.getText()));
	}
	
	
	/**
	 * Matches the thirteen AWT colour names ignoring case, then tries Color.decode, which reads
	 * forms such as "0xff0000" or "#ff0000". Text that matches neither falls back to light gray
	 * instead of throwing.
	 */
	protected static Color convertColor(String color)
	{
		Color clr=Color.lightGray;
		
		if (color.toUpperCase().compareTo("RED")==0)
			return Color.red;
			
		if (color.toUpperCase().compareTo("BLACK")==0)
			return Color.black;
		
		if (color.toUpperCase().compareTo("BLUE")==0)
			return Color.blue;
			
		if (color.toUpperCase().compareTo("CYAN")==0)
			return Color.cyan;
		
		if (color.toUpperCase().compareTo("DARKGRAY")==0)
			return Color.darkGray;
			
		if (color.toUpperCase().compareTo("GRAY")==0)
			return Color.gray;
			
		if (color.toUpperCase().compareTo("GREEN")==0)
			return Color.green;
	
		if (color.toUpperCase().compareTo("LIGHTGRAY")==0)
			return Color.lightGray;
		
		
		if (color.toUpperCase().compareTo("MAGENTA")==0)
			return Color.magenta;
			
		if (color.toUpperCase().compareTo("ORANGE")==0)
			return Color.orange;
			
		if (color.toUpperCase().compareTo("PINK")==0)
			return Color.pink;
	
		if (color.toUpperCase().compareTo("WHITE")==0)
			return Color.white;
			
		if (color.toUpperCase().compareTo("YELLOW")==0)
			return Color.yellow;
			
		try 
		{
			clr=Color.decode(color);	
		}
		catch(Exception e)
		{
			// Do nothing since the color was previously set
		}
		return clr;
	}
	
	protected static String convertToString(Color clr)
	{
		// Packs the RGB components into one int and drops alpha. The hex is not zero-padded, so
		// pure blue becomes "0xff", which Color.decode reads back as the same colour.
		int color=clr.getRed()*256*256+clr.getGreen()*256+clr.getBlue();
		
		String hex="0x"+Integer.toHexString(color);
		
		return hex;
	}
	
	public void setColor(Color clr)
	{
		if (clr==null)
		{
			val.setText("");
			swatch.setBackground(Color.lightGray);
			return;
		}
		
		String hex=convertToString(clr);
			
		val.setText(hex);
		swatch.setBackground(clr);
	}
	
	public Color getColor()
	{
		// Empty text means no colour. Otherwise the swatch background is returned, as last set by
		// setLabelColor or setColor.
		if(val.getText().length()==0)
			return null;
		
		return swatch.getBackground();
	}
	
	public String getColorText()
	{
		return val.getText();
	}
	
	public void focusLost(FocusEvent e)
	{
		setLabelColor();
		if (listener!=null)
			listener.RFieldChanged(this,getName());
		
	}
	
	public void focusGained(FocusEvent e)
	{
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().compareTo("MORE")==0)
		{
				// The flag is reset before showing because the dialog is reused. setVisible blocks
				// here while the modal dialog is open, so the result is read only after OK, Cancel
				// or a double-click has hidden it.
				sel.cancelled=false;
				sel.setColor(getColorText());
				sel.setVisible(true);
				
				if (!sel.cancelled)
				{
					// The selector returns "0x"-prefixed text from setColor but bare hex from a
					// palette click, so the prefix is added only when it is missing.
					if (sel.colorSelected.toLowerCase().indexOf("0x")==0)
						setColorText(sel.colorSelected);
					else
						setColorText("0x"+sel.colorSelected);
					if (listener!=null)
						listener.RFieldChanged(this,getName());
				}
		}
	}

	/**
	 * The editor keeps a white background and black text whether or not the cell is selected.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,boolean isSelected, int row, int col)
	{
		// Set the value that is to be rendered as a component
		if (value instanceof String)
		{
			setColorText((String)value);
			
			// avoid selected background color
			if (isSelected) 
				setBackground(Color.white);
			else 
				setBackground(Color.white);

			// avoid selected foreground color
			if (isSelected) 
				setForeground(Color.black);
			else 
				setForeground(Color.black);
			
		}

		return this;
	}
	
	/**
	 * One panel is reused for every cell, so it is refilled from each value; a non-string value
	 * leaves whatever the previous cell set.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int col)
	{
		// Set the value that is to be rendered as a component
		if (value instanceof String) 
		{
			
			setColorText((String)value);
			
			if (isSelected) 
				{
					setBackground(table.getSelectionBackground());
				}
			else 
				{
					setBackground(Color.white);
				}

			if (isSelected) 
				setForeground(table.getSelectionForeground());
			else 
				setForeground(Color.black);
		}

		return this;
	}

	/**
	 * Only one listener is held: adding replaces it, and removing clears it whichever listener is
	 * passed.
	 */
	public void addCellEditorListener(javax.swing.event.CellEditorListener l)
	{
		mCellListener = l;
	}
	
	public void cancelCellEditing()
	{
		mCellListener.editingCanceled(new javax.swing.event.ChangeEvent(this));
	}
	
	public Object getCellEditorValue()
	{
		return getColorText();
	}
	
	public boolean isCellEditable(EventObject anEvent)
	{
		return true;
	}
	
	public void removeCellEditorListener(javax.swing.event.CellEditorListener l)
	{
		mCellListener = null;
	}
	
	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}
	
	public boolean stopCellEditing()
	{
		System.out.println("stop");
		mCellListener.editingStopped(new javax.swing.event.ChangeEvent(this));
		return true;
	}

}
