package com.peltanor.rchartVB;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A text field holding a fill string and a button that opens RFillingSelector on it.
 */
public class RFillingField extends JPanel implements ActionListener
{
	private JTextField val=new JTextField();
	private JButton btn=new JButton("...");
	private RFillingSelector sel;

	public RFillingField(JFrame f)
	{
		sel=new RFillingSelector(f);
		sel.setVisible(false);

		btn.setBorder(BorderFactory.createRaisedBevelBorder());
		btn.setFont(new Font("Arial", Font.PLAIN, 10));
		btn.setPreferredSize(new Dimension(30, 20));
		btn.setActionCommand("MORE");
		btn.addActionListener(this);
		setLayout(new BorderLayout());
		add(val, BorderLayout.CENTER);
		add(btn, BorderLayout.EAST);
	}

	public String getFillingText()
	{
		return val.getText();
	}

	public void setFillingText(String filling)
	{
		val.setText(filling);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().compareTo("MORE")==0)
		{
			// The selector is modal, so cancelled is read only after it closes.
			sel.cancelled=false;
			sel.setFilling(val.getText());
			sel.setVisible(true);
			if (!sel.cancelled)
				setFillingText(sel.getFilling());
		}
	}
}
