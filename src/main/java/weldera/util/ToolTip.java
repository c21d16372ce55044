/*
 * Shows one shared balloon message beside any Swing component, and separately builds hover
 * tooltips. The single instance builds its balloon hidden in the constructor, so each later
 * showToolTip call moves that balloon to the given component, swaps its text and shows it for 3000
 * ms. setBalloonStyle restyles that same balloon, while setToolTip makes a new balloon per call
 * and leaves the shared one alone.
 */
package weldera.util;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.MinimalBalloonStyle;
import net.java.balloontip.styles.ModernBalloonStyle;
import net.java.balloontip.styles.RoundedBalloonStyle;
import net.java.balloontip.utils.TimingUtils;
import net.java.balloontip.utils.ToolTipUtils;

public class ToolTip {

    /**
     * Built once and then reused for every message; labelToolTip is its contents.
     */
    private BalloonTip balloon;
    private JLabel labelToolTip;
    /**
     * Counts timed shows so that a timer can tell whether a newer show has started; e.g. shows at
     * 0 ms and 2000 ms get 1 and 2, the first timer finds shown at 2 and does nothing, and the
     * second closes the balloon at 5000 ms.
     */
    private int shown = 0;
    public static final int Modern=0;
    public static final int Minimal =1;
    public static final int Rounded =2;
    private static ToolTip m_instance = null;
    public static synchronized ToolTip getInstance(){
        if(m_instance==null){
            m_instance = new ToolTip();
        }
        return m_instance;
    }

    private ToolTip(){
        // With balloon still null this runs the build branch on a throwaway field with empty text,
        // so later calls always take the show branch.
        showToolTip(new JTextField(), "");
    }

    
    public void showToolTip(JComponent component, String tooltiptext){
        try {
            
            if(balloon==null){
                ModernBalloonStyle modern=new ModernBalloonStyle(10, 10,Color.yellow, Color.red, Color.blue);
                modern.setBorderThickness(2);
                
                labelToolTip = new JLabel(tooltiptext);
                balloon = new BalloonTip(component,labelToolTip,modern,false);
                balloon.setPadding(2);
                balloon.addDefaultMouseListener(true);
                // A press on the balloon hides it before its timer runs out.
                balloon.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e) {
                        balloon.setVisible(false);
                    }
                });
                balloon.setVisible(false);
            }else{
                balloon.addDefaultMouseListener(true);

                labelToolTip.setText(tooltiptext);
                balloon.setAttachedComponent(component);
                balloon.setContents(labelToolTip);
                // Set on whatever style is current, so a style from setBalloonStyle gets the
                // offset at its next show.
                balloon.getStyle().setVerticalOffset(7);
                balloon.setVisible(true);
                // Only the timer of the latest message closes the balloon.
                final int thisShown = ++shown;
                TimingUtils.showTimedBalloon(balloon, 3000, e -> { if (thisShown == shown) balloon.closeBalloon(); });
            }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Any value other than Minimal or Rounded gives the modern style.
     */
    public void setBalloonStyle(int style){

        if(style == Rounded){//Rounded Balloon Style
            RoundedBalloonStyle round = new RoundedBalloonStyle(10, 7, Color.yellow, Color.BLUE);
            balloon.setStyle(round);
        }else if(style == Minimal){//Minimal Balloon Style
            MinimalBalloonStyle minimal = new MinimalBalloonStyle(Color.ORANGE, 5);
            balloon.setStyle(minimal);            
        }else{//Modern Balloon Style
            ModernBalloonStyle modern=new ModernBalloonStyle(10, 10,Color.yellow, Color.red, Color.blue);
            modern.setBorderThickness(2);
            balloon.setStyle(modern);
        }
    }
    

    public void setToolTip(JComponent component, String tooltiptext){
        // A new balloon per call is turned into a hover tooltip, hidden until the mouse rests on
        // the component for 500 ms, then shown for 3000 ms.
        BalloonTip tooltipBalloon = new BalloonTip(component, tooltiptext);
        tooltipBalloon.getStyle().setVerticalOffset(7);
        ToolTipUtils.balloonToToolTip(tooltipBalloon, 500, 3000);
    }

}
