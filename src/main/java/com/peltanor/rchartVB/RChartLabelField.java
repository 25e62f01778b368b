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
 * A text field showing a label's text and a button that opens RChartLabel on it. The text is
 * edited in the dialog, where it may span several lines, so the field only shows it.
 */
public class RChartLabelField extends JPanel implements ActionListener
{
	private JTextField val=new JTextField();
	private JButton btn=new JButton("...");
	private RChartLabel sel;
	private String value="";

	public RChartLabelField(JFrame f)
	{
		sel=new RChartLabel(f);

		val.setEditable(false);
		btn.setBorder(BorderFactory.createRaisedBevelBorder());
		btn.setFont(new Font("Arial", Font.PLAIN, 10));
		btn.setPreferredSize(new Dimension(30, 20));
		btn.setActionCommand("MORE");
		btn.addActionListener(this);
		setLayout(new BorderLayout());
		add(val, BorderLayout.CENTER);
		add(btn, BorderLayout.EAST);
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String s)
	{
		value=s==null ? "" : s;
		val.setText(value);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().compareTo("MORE")==0)
		{
			// The dialog is modal, so cancelled is read only after it closes.
			sel.cancelled=false;
			sel.setValue(value);
			sel.setVisible(true);
			if (!sel.cancelled)
				setValue(sel.getValue());
		}
	}
}
