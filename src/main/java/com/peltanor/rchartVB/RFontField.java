/*
 * Shows a sample label in the chosen font next to a button that opens a modal RFontSelector; an
 * accepted choice is stored and reported to the optional RFieldListener. The font also converts to
 * and from a "name|STYLE|size" string through setInternalFont and getInternalFont, where null or
 * empty text means no font.
 */
package com.peltanor.rchartVB;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RFontField extends JPanel implements ActionListener
{
	private JLabel val=new JLabel("Example");
	private JButton btn=new JButton("Font ...");
	private RFontSelector sel;
	private String internalFont="";
	private Font font=new Font("Arial", Font.PLAIN, 10);
	public RFieldListener listener=null;
	
	public RFontField(Frame f)
	{
		sel=new RFontSelector(f);
		sel.setVisible(false);
		
		btn.setBorder(BorderFactory.createRaisedBevelBorder());
		btn.setFont(new Font("Arial", Font.PLAIN, 10));
		setLayout(null);
		setSize(130,20);
		val.setFont(font);
		val.setBounds(0,0,50,20);
		btn.setBounds(80,0,50,20);
		btn.addActionListener(this);
		btn.setActionCommand("MORE");

		
		add(val);
		add(btn);
	}
	
	public void setMyFont(Font font)
	{
		// A null font is stored as it is and shown as the text "Null", and the label keeps its
		// previous font.
		this.font=font;
		if (font!=null)
		{
			val.setFont(this.font);
			val.setText("Example");
		}
		else
			val.setText("Null");
	}
	
	public Font getMyFont()
	{
		return this.font;
	}
	
	public void setInternalFont(String font)
	{
		if (font==null)
		{
			setMyFont(null);
			return;
		}
		if (font.length()==0)
		{
			setMyFont(null);
			return;
		}
		setMyFont(convertFont(font));
	}
	
	private Font convertFont(String font)
	{
		String font1[]=RListEditor.convertList(font, "|");
		
		if (font1==null)
			return null;
		
		// At least a name, a style and a size are needed and any extra parts are ignored. A style
		// other than BOLD or ITALIC means plain.
		if (font1.length<3)
			return null;
		
		int type=Font.PLAIN;
		if (font1[1].compareTo("BOLD")==0)
			type=Font.BOLD;
			
		if (font1[1].compareTo("ITALIC")==0)
			type=Font.ITALIC;
		
		try
		{
			// A non-numeric size throws here and yields null, so "Arial|BOLD|big" gives no font.
			return new Font(font1[0], type, new Integer(font1[2]).intValue());
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	public String getInternalFont()
	{
		if (font==null)
			return "";
		String name=font.getName();
		String size=font.getSize()+"";
		String type="PLAIN";
		if (font.isBold())
			type="BOLD";
		// This is checked after bold, so a bold italic font is written as ITALIC and reads back as
		// italic only.
		if (font.isItalic())
			type="ITALIC";
		
		return name+"|"+type+"|"+size;
		
	}
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().compareTo("MORE")==0)
		{
			sel.setMyFont(font);
			sel.cancelled=false;
			sel.setVisible(true);
			
			if (!sel.cancelled)
			{
					setMyFont(sel.getMyFont());
					if (listener!=null)
						listener.RFieldChanged(this,getName());
			}
		}
	}
}
