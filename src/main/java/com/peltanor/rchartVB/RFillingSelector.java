/*
 * Shows a modal dialog in which the user picks a chart fill: a plain color, a half-transparent
 * plain color, or a vertical or horizontal gradient between two colors. The caller can seed the
 * dialog with setFilling, show it, and after it closes read cancelled and getFilling. Clicks on
 * the embedded color grid reach mousePressed. It stores the chosen color as hex digits in
 * colorSelected or colorSelected2 and paints the matching preview label. getFilling then builds a
 * fill string from those fields and from the gradient and transparency controls.
 */
package com.peltanor.rchartVB;

import com.peltanor.rchart.FillStyle;
import com.peltanor.rchart.gc.awt.ChartAwtColor;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Choice;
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

public class RFillingSelector extends Dialog implements MouseListener, ActionListener {

    /**
     * Set only by the Cancel button; OK and a double-click on the grid leave it false.
     */
    public boolean cancelled = false;
    /**
     * Bare hex digits without the 0x prefix, trimmed to at most six; the initial "0" decodes as
     * black. colorSelected2 holds the gradient's end color in the same form.
     */
    public String colorSelected = "0";
    public String colorSelected2 = "0";
    /**
     * Index of the last clicked grid cell, row * 18 + column.
     */
    public int intSelected = 0;
    private RColorPallete pallete;
    private Button btnOk = new Button("OK");
    private Button btnCancel = new Button("Cancel");
    private Label lblColor = new Label();
    private Label lbl1 = new Label("Color:");
    private Label lblColor2 = new Label();
    private Label lbl2 = new Label("Color gradient:");
    private Label lbl3 = new Label("Gradient:");
    Checkbox chkTransparent = new Checkbox();
    Choice comboGradient = new Choice();

    public RFillingSelector(Frame frame) {
        super(frame);
        pallete = new RColorPallete(this);
        this.setTitle("Select filling ...");
        this.setSize(300, 380);
        this.setLayout(null);
        // Centers the dialog on screen; these bounds replace the size set just above.
        this.setBounds(
                (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2,
                (Toolkit.getDefaultToolkit().getScreenSize().height - 250) / 2, 300, 315);

        btnOk.setActionCommand("OK");
        btnCancel.setActionCommand("CANCEL");

        btnOk.setBounds(10, 210 + 70, 50, 25);
        btnOk.addActionListener(this);

        btnCancel.addActionListener(this);
        btnCancel.setBounds(70, 210 + 70, 50, 25);

        lbl1.setBounds(140, 205, 90, 25);
        lblColor.setBounds(230, 210, 50, 15);
        // Color.decode needs the 0x prefix because colorSelected holds bare hex digits.
        lblColor.setBackground(Color.decode("0x" + colorSelected));

        lbl3.setBounds(140, 230, 70, 25);
        comboGradient.setBounds(210, 232, 70, 15);
        comboGradient.add("No");
        comboGradient.add("Vertical");
        comboGradient.add("Horizontal");

        lbl2.setBounds(140, 255, 90, 25);
        lblColor2.setBounds(230, 260, 50, 15);
        lblColor2.setBackground(Color.decode("0x" + colorSelected));

        chkTransparent.setBounds(140, 285, 150, 15);
        chkTransparent.setLabel("Transparency");

        this.setBackground(Color.lightGray);
        pallete.setBackground(Color.lightGray);
        // Grid cells are width/18 by height/12 pixels, so this 300x165 canvas gives 16x13 pixel
        // cells.
        pallete.setBounds(0 + 5, 20 + 15, 300, 165);
        pallete.addMouseListener(this);

        add(pallete);
        add(btnOk);
        add(btnCancel);
        add(lblColor);
        add(lbl1);

        add(lblColor2);
        add(lbl2);
        add(chkTransparent);
        add(comboGradient);
        add(lbl3);

        // Being modal, the dialog blocks the caller once shown, until OK, Cancel or a double-click
        // hides it.
        setModal(true);
    }

    /**
     * A gradient choice wins over the transparency box, which only affects a plain color. With
     * colors ff0000 and 0000ff and Vertical selected, the result is 0xff0000:0x0000ff:VERTICAL;
     * with No selected and Transparency checked, it is 0xff0000|0.5.
     */
    public String getFilling() {
        if (comboGradient.getSelectedIndex() == 1) {
            return "0x" + colorSelected + ":" + "0x" + colorSelected2 + ":VERTICAL";
        } else if (comboGradient.getSelectedIndex() == 2) {
            return "0x" + colorSelected + ":" + "0x" + colorSelected2 + ":HORIZONTAL";
        } else if (chkTransparent.getState()) {
            return "0x" + colorSelected + "|0.5";
        } else {
            return "0x" + colorSelected;
        }
    }

    public void setFilling(String fillingConfig) {

        // A string that cannot be parsed gives null, and the return leaves every control as it
        // was.
        FillStyle f = FillStyle.createFromString(fillingConfig);
        if (f == null) {
            return;
        }

        if (f.gradientType != FillStyle.NO_GRADIENT) {
            lblColor2.setBackground(((ChartAwtColor)f.colorUntil).getColor());
            // getRGB includes the alpha byte, so opaque red gives ffff0000; the trimming at the
            // end of the method cuts it to ff0000.
            colorSelected2 = Integer.toHexString(lblColor2.getBackground().getRGB());
            lblColor.setBackground(((ChartAwtColor)f.colorFrom).getColor());
            colorSelected = Integer.toHexString(lblColor.getBackground().getRGB());

            // Vertical is selected first and replaced by Horizontal only when that is the stored
            // type.
            comboGradient.select(1);
            if (f.gradientType == FillStyle.GRADIENT_HORIZONTAL) {
                comboGradient.select(2);
            }
        } else {
            lblColor.setBackground(((ChartAwtColor)f.getColor()).getColor());
            colorSelected = Integer.toHexString(lblColor.getBackground().getRGB());
        }
        // The box is only ever switched on here, never cleared.
        if (f.alphaValue!=1) {
            chkTransparent.setState(true);
        }


        if (colorSelected.length() > 6) {
            colorSelected = colorSelected.substring(colorSelected.length() - 6);
        }

        if (colorSelected2.length() > 6) {
            colorSelected2 = colorSelected2.substring(colorSelected2.length() - 6);
        }
    }

    public void actionPerformed(ActionEvent e) {
        String sActionCmd = e.getActionCommand();

        // Both buttons just hide the dialog; the caller tells them apart through cancelled.
        if (sActionCmd.compareTo("OK") == 0) {
            setVisible(false);
        }
        if (sActionCmd.compareTo("CANCEL") == 0) {
            cancelled = true;
            setVisible(false);
        }

    }
    /**
     * Decides which gradient color the next grid click sets; it flips on every click, even without
     * a gradient.
     */
    private boolean color1Active = true;

    /**
     * Canvas that paints the 18 by 12 grid of selectable colors held in Colors.
     */
    static public class RColorPallete extends Canvas {

        private final RFillingSelector owner;

        public RColorPallete(RFillingSelector owner) {
            this.owner = owner;
            {
                // The grid is filled as two bands of three 6x6 blocks, 216 cells stored at row *
                // 18 + column. Each channel has six levels in steps of 51, from 0 to 255: red
                // steps along a block's columns, green down its rows, and blue from block to
                // block. For example, offset 43 gives level 1 in each channel, which is 0x333333.
                Colors = new int[288];
                int offset = 0;
                for (int band = 0; band < 2; band++) {
                    for (int block = 0; block < 3; block++) {
                        for (int row = band * 6; row < band * 6 + 6; row++) {
                            for (int column = block * 6; column < block * 6 + 6; column++, offset++) {
                                int red = (offset % 6) * 51;
                                int green = ((offset / 6) % 6) * 51;
                                int blue = ((offset / 36) % 6) * 51;

                                int color = red << 16 | green << 8 | blue;

                                Colors[row * 18 + column] = color;

                            }
                        }
                    }
                }

                // The first 13 cells are replaced by the standard AWT colors; getRGB sets their
                // alpha byte, which mousePressed masks off.
                Colors[0] = Color.black.getRGB();
                Colors[1] = Color.darkGray.getRGB();
                Colors[2] = Color.gray.getRGB();
                Colors[3] = Color.red.getRGB();
                Colors[4] = Color.orange.getRGB();
                Colors[5] = Color.pink.getRGB();
                Colors[6] = Color.blue.getRGB();
                Colors[7] = Color.cyan.getRGB();
                Colors[8] = Color.green.getRGB();
                Colors[9] = Color.magenta.getRGB();
                Colors[10] = Color.yellow.getRGB();
                Colors[11] = Color.lightGray.getRGB();
                Colors[12] = Color.white.getRGB();
            }
        }

        @Override
        public void paint(Graphics g) {

            // Width and height of one cell
            int w = getSize().width / 18;
            int h = getSize().height / 12;

            int color = 0;

            for (int row = 0; row < 12; row++) {
                for (int column = 0; column < 18; column++) {
                    color = Colors[row * 18 + column];
                    g.setColor(new Color(color));
                    g.fillRect(column * w, row * h, w, h);

                    // Only the last cube cell, offset 215, equals 0xffffff exactly; Colors[12]
                    // carries an alpha byte and does not match, so drawing stops right after the
                    // final cell.
                    if (color == 0xffffff) {
                        return;
                    }
                }
            }
        }
        public int[] Colors;
    }

    /**
     * A press maps to a cell by integer division; on the 300-wide canvas with 16-pixel cells, x =
     * 290 gives column 18, which is ignored.
     */
    public void mousePressed(MouseEvent event) {
        // Width and height of one cell
        int w = pallete.getSize().width / 18;
        int h = pallete.getSize().height / 12;

        // Get mouse position
        int column = event.getX() / w;
        int row = event.getY() / h;
        // Only the 18x12 painted cells pick a color.
        if (row >= 12 || column >= 18) {
            return;
        }

        // Masking drops the alpha byte, so toHexString yields at most six digits and possibly
        // fewer: blue gives "ff", which Color.decode still reads as 0x0000ff.
        int color = pallete.Colors[row * 18 + column] & 0xffffff;

        // With a gradient selected, clicks alternate between the first and the second color
        if (color1Active || comboGradient.getSelectedIndex() <= 0) {
            // With No gradient selected, every click lands here and sets the plain color.
            colorSelected = Integer.toHexString(color);
            if (colorSelected.length() > 6) {
                colorSelected = colorSelected.substring(colorSelected.length() - 6);
            }
            lblColor.setBackground(Color.decode("0x" + colorSelected));
        } else {
            colorSelected2 = Integer.toHexString(color);
            if (colorSelected2.length() > 6) {
                colorSelected2 = colorSelected2.substring(colorSelected2.length() - 6);
            }
            lblColor2.setBackground(Color.decode("0x" + colorSelected2));
        }
        intSelected = row * 18 + column;
        // A double-click sends two presses, so in gradient mode it sets both colors to the clicked
        // cell.
        color1Active = !color1Active;
    }

    /**
     * Required by MouseListener; the selection happens on press instead.
     */
    public void mouseReleased(MouseEvent event) {
    }

    /**
     * The second click of a double-click closes the dialog like OK, after mousePressed has already
     * taken the color.
     */
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            setVisible(false);
        }

    }

    public void mouseDragged(MouseEvent event) {
    }

    public void mouseMoved(MouseEvent event) {
    }

    public void mouseEntered(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
    }

    public void mouseDown(MouseEvent event) {
    }
}
