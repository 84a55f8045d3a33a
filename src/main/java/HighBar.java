import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * highBar is an infoBar wich display Score, Level and Best scores
 * level number, best score
 */
public class HighBar extends Panel {
	public int score=0;
	public int level=0;
	public int bst=0;
	int nl=8000;
	
	Label	lscore = new Label("",Label.CENTER);
	Label	llevel = new Label("0",Label.CENTER);
	Label	lbst= new Label("",Label.CENTER);

	/** Constructor **/
	public HighBar() {
		setLayout(new GridLayout(1,6));
		add(new Label("Score"));
		add(lscore);
		add(new Label("Level"));
		add(llevel);
		add(new Label("Best"));
		add(lbst);
	}
	
	/** Making a new game : set score and nl to begining values */
	public void newGame() {
		setScore(0);
		nl=8000;
	}
	
	/** update score display */
	public void setScore(int s) {
		score=s;
		lscore.setText(String.valueOf(score));
	}
	
	/** update level display */
	public void setLevel(int l) {
		level=l;
		llevel.setText(String.valueOf(level+1));
	}
	
	/** update best score display */
	public void setBest(int s) {
		bst=s;
		lbst.setText(String.valueOf(bst));
	}
	
	/** update score (add some points - may be negative), return true when the next 8000 points step is passed */
	public boolean addScore(int s) {
		setScore(score+s);
		if (score > nl) {
			nl=nl+8000;
			return true;
		} else
			return false;
	}
	
	/** compare score and best : update best if needed */
	public boolean updateBest() {
		if (bst < score) {
			setBest(score);
			return true;
		} else
			return false;
	}
	
}
