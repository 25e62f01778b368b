/*
 * Shows a modal About dialog: a raised bevelled panel holding five text labels and an OK button,
 * all placed at fixed pixel positions. The constructor builds the components through jbInit, then
 * sizes, positions and makes the dialog modal, and only then registers the dialog as the button's
 * listener. Because it is modal, showing it blocks input to the owner frame until it is hidden.
 * actionPerformed hides it when the OK button fires, so the same instance can be shown again.
 */
package com.peltanor.rchartVB;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class about extends JDialog implements ActionListener {
    JPanel jPanel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    JButton jButton1 = new JButton();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();

    /**
     * Any exception thrown while building the components is printed and swallowed, so the dialog
     * is still sized and made modal even if its contents were only partly built.
     */
    public about(JFrame frameX) {
        super(frameX);
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        setSize(330, 240);
        setLocation(100, 100);
        setModal(true);
        jButton1.addActionListener(this);
    }

    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder("");
        titledBorder2 = new TitledBorder("");
        // With a null layout every component depends on its setBounds call; child bounds are
        // relative to jPanel1 and must fit inside its 308x193 area to be visible.
        this.getContentPane().setLayout(null);
        jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel1.setBounds(new Rectangle(7, 10, 308, 193));
        jPanel1.setLayout(null);
        jLabel1.setFont(new Font("SansSerif", Font.BOLD, 18));
        jLabel1.setForeground(new Color(0, 110, 190));
        jLabel1.setText("RChart Visual Builder 1.1");
        jLabel1.setBounds(new Rectangle(9, 3, 294, 50));
        jLabel2.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jLabel2.setForeground(new Color(0, 110, 190));
        jLabel2.setToolTipText("");
        jLabel2.setText("All rights reserved. ");
        jLabel2.setBounds(new Rectangle(11, 77, 294, 17));
        jLabel3.setBounds(new Rectangle(10, 53, 294, 17));
        jLabel3.setText("Copyright (c) 2002. Acme Widgets");
        jLabel3.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jLabel3.setForeground(new Color(0, 110, 190));
        jLabel3.setToolTipText("");
        this.setTitle("About RReport Visual Builder");
        jButton1.setBorder(BorderFactory.createEtchedBorder());
        jButton1.setText("OK");
        jButton1.setBounds(new Rectangle(113, 156, 70, 27));
        jLabel4.setBounds(new Rectangle(11, 99, 294, 17));
        jLabel4.setText("web: http://www.acmewidgets.example");
        jLabel4.setToolTipText("");
        jLabel4.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jLabel4.setForeground(Color.black);
        jLabel5.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jLabel5.setToolTipText("");
        jLabel5.setText("email: info@acmewidgets.example");
        jLabel5.setBounds(new Rectangle(12, 121, 294, 17));
        jLabel5.setForeground(Color.black);
        // Components appear only after being added; the order here does not affect position
        // because of the absolute bounds.
        this.getContentPane().add(jPanel1, null);
        jPanel1.add(jLabel1, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(jButton1, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(jLabel4, null);
    }

    public void actionPerformed(ActionEvent e) {
        // A JButton's action command defaults to its text, so this matches only while the button
        // label stays "OK"; renaming the button means changing this string too.
        if (e.getActionCommand().compareTo("OK")==0)
            this.setVisible(false);
    }

}
