/*
 * Implements a modal font dialog with lists of toolkit font names, a fixed set of sizes and three
 * styles, plus a Null checkbox for choosing no font. setMyFont selects the list entries that match
 * a given font, a change in any of the three lists refreshes the sample label through getMyFont,
 * and OK or Cancel hide the dialog. The cancelled flag tells the caller which of the two was used.
 */
package com.peltanor.rchartVB;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class RFontSelector extends Dialog implements ItemListener,ActionListener
{
	List fontName=new List(3);
	List fontSize=new List(3);
	List fontType=new List(3);
	
	Label lblName=new Label("Font:");
	Label example=new Label("Example");
	Label lblNull=new Label("Null");
	
	Checkbox chkNull=new Checkbox();
	
	public boolean cancelled=false;
	
	private Button btnOk=new Button("OK");
	private Button btnCancel=new Button("Cancel");

	public RFontSelector(Frame f)
	{
		super(f);
		setTitle("Select a font ...");
		
		setLayout(null);
		
		setSize(350,170);
		setBounds((Toolkit.getDefaultToolkit().getScreenSize().width-350)/2, 
		  (Toolkit.getDefaultToolkit().getScreenSize().height-150)/2,
		  350, 170);
		
		btnOk.setActionCommand("OK");
		btnCancel.setActionCommand("CANCEL");
		
		lblNull.setBounds(10,120,60,20);
		chkNull.setBounds(70,120,30,20);
		btnOk.setBounds(10,140,50,25);
		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		
		btnCancel.setBounds(70,140,50,25);
		lblName.setBounds(5,35, 40, 25);
		example.setBounds(200, 117, 139, 35);
		example.setAlignment(Label.RIGHT);
		
		fontName.setBounds(50,35,120,80);
		fontSize.setBounds(175,35,80,80);
		fontType.setBounds(260,35,80,80);
		
		
		fontName.setMultipleMode(false);
		fontSize.setMultipleMode(false);
		fontType.setMultipleMode(false);
		
		fontName.addItemListener(this);
		fontSize.addItemListener(this);
		fontType.addItemListener(this);
		
		fontSize.addItem("6");
		fontSize.addItem("7");
		fontSize.addItem("8");
		fontSize.addItem("9");
		fontSize.addItem("10");
		fontSize.addItem("11");
		fontSize.addItem("12");
		fontSize.addItem("14");
		fontSize.addItem("16");
		fontSize.addItem("18");
		fontSize.addItem("20");
		fontSize.addItem("22");
		fontSize.addItem("24");
		fontSize.addItem("26");
		fontSize.addItem("28");
		fontSize.addItem("30");
		fontSize.addItem("32");
		fontSize.addItem("34");
		fontSize.addItem("38");
		fontSize.addItem("42");
		fontSize.addItem("44");
		
		fontType.addItem("PLAIN");
		fontType.addItem("BOLD");
		fontType.addItem("ITALIC");
		
		
		String[] fontList=Toolkit.getDefaultToolkit().getFontList();
		
		for (int i=0; i< fontList.length; i++)
			fontName.addItem(fontList[i]);
			
		
		setBackground(Color.lightGray);
		
		
		add(lblName);
		add(example);
		add(btnOk);
		add(btnCancel);
		add(fontName);
		add(fontSize);
		add(fontType);
		add(lblNull);
		add(chkNull);
		setModal(true);
	}
	
	/**
	 * The checkbox mirrors whether a font was given. A null font still selects size 10 but leaves
	 * the name and style selections as they were.
	 */
	public void setMyFont(Font font)
	{
		chkNull.setState(font==null);
		
		
		if (font!=null)
		{
			setList(fontName, font.getName());
			setList(fontSize, font.getSize()+"");
			// Style is set to PLAIN first and then overridden, so a bold italic font ends up
			// selecting ITALIC.
			setList(fontType, "PLAIN");
			if (font.isBold())
				setList(fontType, "BOLD");
			if (font.isItalic())
				setList(fontType, "ITALIC");
		
			example.setFont(font);
		}
		else
		{
			setList(fontSize, "10");
		}
	}
	
	public Font getMyFont()
	{
		// With the Null box ticked no font is built, so the sample label is handed null.
		if (chkNull.getState())
			return null;
		
		// A list with nothing selected falls back to its first entry, so a fresh dialog yields the
		// first font name, size 6 and PLAIN.
		if (fontName.getSelectedIndex()==-1)
			fontName.select(0);
		if (fontSize.getSelectedIndex()==-1)
			fontSize.select(0);
		if (fontType.getSelectedIndex()==-1)
			fontType.select(0);
			
		String name=fontName.getSelectedItem();
		String size=fontSize.getSelectedItem();
		String type=fontType.getSelectedItem();
		
		int iType=Font.PLAIN;
		if (type.compareTo("BOLD")==0)
			iType=Font.BOLD;
		if (type.compareTo("ITALIC")==0)
			iType=Font.ITALIC;
		return new Font(name, iType, new Integer(size).intValue());
	}
	
	/**
	 * Selects the first item that equals the text ignoring case; with no match the list keeps its
	 * current selection.
	 */
	private void setList(List box, String item)
	{
		for (int i=0; i< box.getItemCount(); i++)
			if (box.getItem(i).toUpperCase().compareTo(item.toUpperCase())==0)
			{
				box.select(i);
				break;
			}
	}
	
	/**
	 * Fires on selection changes in the three lists. The checkbox has no listener, so ticking it
	 * alone does not refresh the sample.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		example.setFont(getMyFont());
	}
	
	public void actionPerformed(ActionEvent e)
	{
		String command=e.getActionCommand();
		if (command.compareTo("OK")==0)
		{
			setVisible(false);
		}
		if (command.compareTo("CANCEL")==0)
		{
			cancelled=true;
			setVisible(false);
		}
	}
}
