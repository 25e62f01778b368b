/*
 * Paints the current chart into an off-screen image sized by the WIDTH and HEIGHT parameters from
 * chartParams, then copies that image onto the panel.
 */
package com.peltanor.rchartVB;

import com.peltanor.rchart.Chart;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class chartArea extends JPanel {
   public Chart chart=null;
   Image buffer;
   public void paint(Graphics g) {
       super.paint(g);

       // Falls back to 500x500 when either parameter is missing (null lookup) or not an integer;
       // the exception is swallowed.
       int w=500, h=500;
       try {
           w=(new Integer(chartParams.getParamByName("WIDTH").value)).intValue();
           h=(new Integer(chartParams.getParamByName("HEIGHT").value)).intValue();
       }
       catch (Exception e){

       }
       // The buffer is reallocated only on first paint or when the requested size changes, so
       // repeated repaints reuse one image.
       if (buffer==null)
            buffer=createImage(w,h);
       else if (buffer.getWidth(null)!=w || buffer.getHeight(null)!=h)
            buffer=createImage(w,h);

       Graphics gImage=buffer.getGraphics();
       gImage.setColor(Color.white);
       gImage.fillRect(0,0,w,h);

       if (chart!=null) {
           chart.setSize(w,h);
           setCursor(new Cursor(Cursor.WAIT_CURSOR));
           chart.paint(gImage);
           setCursor(Cursor.getDefaultCursor());

           // Without a chart nothing is copied, and the panel shows only what super.paint drew.
           g.drawImage(buffer, 0,0,w,h,null);
       }
       gImage.dispose();

   }
}
