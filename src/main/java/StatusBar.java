import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * statusBar is an infoBar wich display : Score, Level , life
 * level number, best score
 */
public class StatusBar  extends Panel {
	public int score=0;
	public int level=0;
	public int bst=0;
	public int life=0;
	
	Label	lscore = new Label("0",Label.CENTER);
	Label	llevel = new Label("0",Label.CENTER);
	Label	lbst= new Label("0",Label.CENTER);
	Label	llife= new Label("0",Label.CENTER);

	/** Constructor **/
	public StatusBar() {
		setLayout(new GridLayout(1,8));
		add(new Label("Score"));
		add(lscore);
		add(new Label("Level"));
		add(llevel);
		add(new Label("life"));
		add(llife);
		add(new Label("Best"));
		add(lbst);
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
	
	/** update life display */
	public void setLife(int l) {
		life=l;
		llife.setText(String.valueOf(life));
	}
	
	/** update best score display */
	public void setBest(int s) {
		bst=s;
		lbst.setText(String.valueOf(bst));
	}
	
	/** update score (add some points - may be negative) */
	public void addScore(int s) {
		setScore(score+s);
	}
	
	/** update life by add some life (may be negative) */
	public void addLife(int s) {
		setLife(life+s);
	}
	
	/** compare score and best : update best if needed */
	public boolean updateBest() {
		if (bst < score) {
			bst=score;
			lbst.setText(String.valueOf(bst));
			return true;
		}
		return false;
	}
	
}
