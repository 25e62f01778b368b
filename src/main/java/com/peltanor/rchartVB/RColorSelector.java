/*
 * Implements a modal colour-picking dialog built around an 18 by 12 grid palette. setColor
 * preloads the current value, presses on the palette update colorSelected and the preview label,
 * and OK, Cancel or a double-click hide the dialog. Callers read cancelled and colorSelected once
 * the blocking setVisible call returns.
 */
package com.peltanor.rchartVB;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class RColorSelector extends Dialog implements MouseListener, ActionListener
{
	public boolean cancelled=false;
	/**
	 * Holds hex text: bare after a palette click, or with a "0x" prefix after setColor.
	 */
	public String colorSelected="0";
	public int intSelected=0;
	
	private RColorPallete pallete=new RColorPallete();
	private Button btnOk=new Button("OK");
	private Button btnCancel=new Button("Cancel");
	private Label lbl=new Label();
	private Label lbl1=new Label("Color:");
	
	public RColorSelector(Frame p)
	{
		super(p);
		setTitle("Select a color ...");
		
		setSize(300,250);
		setLayout(null);
		setBounds((Toolkit.getDefaultToolkit().getScreenSize().width-300)/2, 
			  (Toolkit.getDefaultToolkit().getScreenSize().height-250)/2,
			  300, 250);
		
		btnOk.setActionCommand("OK");
		btnCancel.setActionCommand("CANCEL");
		
		btnOk.setBounds(10,210,50,25);
		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		
		btnCancel.setBounds(70,210,50,25);
		lbl1.setBounds(190,210,30,25);
		lbl.setBounds(225,215,50,15);
		lbl.setBackground(Color.decode("0x"+colorSelected));
	
		setBackground(Color.lightGray);
		pallete.setBackground(Color.lightGray);
		pallete.setBounds(5,35,300,165);
		pallete.addMouseListener(this);
		
		add(pallete);
		add(btnOk);
		add(btnCancel);
		add(lbl);
		add(lbl1);
		setModal(true);
	}
	
	public void setColor(String color)
	{
		try 
		{
			// #cc007b2c              
			// 0xcc007b2c             
			if (color.toLowerCase().indexOf("0x")!=0)
				color="0x"+color;
			lbl.setBackground(Color.decode(color));
			colorSelected=color;
	
		}
		catch(Exception ex)
		{
			// Names, "#" values and empty text are read as the field reads them.
			Color clr=RColorField.convertColor(color.substring(2));
			lbl.setBackground(clr);
			colorSelected=RColorField.convertToString(clr);
		}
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
	
	public void mousePressed(MouseEvent evt)
	{
		// Cell size comes from integer division of the palette size. At 300 by 165 each cell is 16
		// by 13, so a press at (40,30) picks column 2, row 2, which is entry 38.
		int Sx=pallete.getSize().width/18,Sy=pallete.getSize().height/12;
		
		int i=evt.getX()/Sx;
		int j=evt.getY()/Sy;
		
		// Only the 18x12 painted cells pick a color.
		if (i<18 && j<12)
		{
			// The mask drops the alpha byte that the standard colours at the start of the palette
			// carry from getRGB.
			colorSelected=Integer.toHexString(pallete.Colors[j*18+i]&0xFFFFFF);
			lbl.setBackground(Color.decode("0x"+colorSelected));
			intSelected=(j*18+i);
		}
		
	}
	
	public void mouseReleased(MouseEvent evt)
	{
		
	}
	public void mouseClicked(MouseEvent evt)
	{
		// A double-click hides the dialog without setting cancelled, so it accepts the colour
		// chosen by the first press.
		if (evt.getClickCount()==2)
		{
			setVisible(false);
		}
	}
	public void mouseDragged(MouseEvent evt)
	{
	}
	public void mouseMoved(MouseEvent evt)
	{
		
	}
	public void mouseEntered(MouseEvent evt)
	{
	}
	public void mouseExited(MouseEvent evt)
	{
	}
	public void mouseDown(MouseEvent evt)
	{
	}
	
	public class RColorPallete extends Canvas
	{
		/**
		 * Stored row-major with 18 entries per row; only the first 216 entries are filled and
		 * painted.
		 */
		public int Colors[]=new int[288];
		
		public RColorPallete()
		{
			int i,j,k,ql=0;
			
			// Fills the grid as two by three blocks of six by six cells. Within a block, red steps
			// along the columns and green down the rows in steps of 51, and blue is fixed per
			// block, so ql=7 gives 0x333300.
			for ( i = 0; i < 2; i++)
				for ( j = 0; j < 3; j++)
					for ( k = i*6; k < i*6+6; k++)
						for ( int l = j*6; l < j*6+6; l++)
						{
							int color = (ql % 6)*51<<16;
							color |= ((ql / 6) % 6)*51<<8;
							color |= ((ql / 36) % 6)*51;
							Colors[k*18+l]=color;
							ql++;
						}
	
			
			// The first thirteen cells of the top row are replaced by the standard AWT colours.
			Colors[0]=Color.black.getRGB();
			Colors[1]=Color.darkGray.getRGB();
			Colors[2]=Color.gray.getRGB();
			Colors[3]=Color.red.getRGB();
			Colors[4]=Color.orange.getRGB();
			Colors[5]=Color.pink.getRGB();
			Colors[6]=Color.blue.getRGB();
			Colors[7]=Color.cyan.getRGB();
			Colors[8]=Color.green.getRGB();
			Colors[9]=Color.magenta.getRGB();
			Colors[10]=Color.yellow.getRGB();
			Colors[11]=Color.lightGray.getRGB();
			Colors[12]=Color.white.getRGB();
			
		}
		
		public void paint(Graphics g)
		{
			int Sx=getSize().width/18,Sy=getSize().height/12;
			
			for (int y = 0; y < 12; y++)
				for (int x = 0; x < 18; x++)
				{
					int color = Colors[y*18+x];
					g.setColor(new Color(color));
	
					g.fillRect(x*Sx, y*Sy, Sx, Sy);
					
					if (color==0xFFFFFF)
						return;
				}
		}
	}
}
