/*
 * Pairs a text field with a "..." button for entering a file path. The button opens a load-mode
 * AWT FileDialog preset to the current text and, unless it is cancelled, replaces the text with
 * the chosen directory followed by the file name.
 */
package com.peltanor.rchartVB;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RFileField extends JPanel implements ActionListener
{
	private JButton btn=new JButton("...");
	private JTextField val=new JTextField();
	private JFrame parent;
	public boolean selectImage=true;
	
	public RFileField(JFrame frame, boolean selectImage)
	{
		parent=frame;
		this.selectImage=selectImage;
		
		setLayout(null);
		setSize(150,20);
		setBackground(Color.lightGray);
		// The flag only chooses the layout: false gives a 300-pixel panel with a 250-pixel text
		// field, and true gives a 150-pixel panel with a 100-pixel one.
		if (!selectImage)
		{
			setSize(300,20);
			val.setBounds(0, 0, 250, 20);
			btn.setBounds(250, 0, 30, 20);
		}
		else
		{
			setSize(150,20);
			val.setBounds(0, 0, 100, 20);
			btn.setBounds(100, 0, 30, 20);
		}
		btn.addActionListener(this);
		btn.setActionCommand("MORE");

		
		add(val);
		add(btn);
	}
	
	public void setFile(String file)
	{
		val.setText(file);
	}
	
	public String getFile()
	{
		return val.getText();
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().compareTo("MORE")==0)
		{
			FileDialog fil=new FileDialog(parent, "Select file ...");
			fil.setFile(val.getText());
			fil.setMode(FileDialog.LOAD);
			fil.setVisible(true);
			String file=fil.getFile();
			// A cancelled dialog returns a null file and leaves the text unchanged.
			if (file!=null)
			{
				val.setText(fil.getDirectory()+file);
			}		
			
		}
	}
}
