import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** bottomBar is an infoBar wich display a message and a "new game" button */
public class BottomBar extends Panel implements ActionListener {
	GameListener gl;
	Label	ltext = new Label("");
	Button	bnew = new Button("new game");

	/** Constructor : button actions go to the listener **/
	public BottomBar(GameListener l) {
		gl=l;
		setLayout(new BorderLayout());
		add("Center",ltext);
		add("East",bnew);
		bnew.setEnabled(false);
		bnew.addActionListener(this);
	}

	/** update message display */
	public void setText(String s) {
		ltext.setText(s);
	}

	/** enable or disable the "new game" button */
	public void enableButton(boolean b) {
		bnew.setEnabled(b);
	}

	/** button pressed : tell the listener */
	public void actionPerformed(ActionEvent e) {
		gl.actionHappened(e.getActionCommand());
	}
}
