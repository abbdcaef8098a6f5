/*
 * Keeps GameComponent's ball and player state in step with a multiplayer peer. A Swing timer fires
 * every 300 ms, turns eleven fields into a semicolon-separated string and uploads it through the
 * client. processGameData applies a received string to the component by matching configured
 * property names to bean descriptors and calling their setters.
 */
package tabletennis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Timer;

import tabletennis.config.Config;

public class GameDataManager {
	
	public static final String PROP_PREVGAMEDATA="PROP_PREVGAMEDATA";
	public static final String PROP_MAINOBJECT="PROP_MAINOBJECT";

	private String prevGamedata;
	private GameComponent gc;
	private Main mainObject;
	private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	private final GameComponentBeanInfo gcbi = new GameComponentBeanInfo();
	
	public GameDataManager(Main mainObject) {
		this.mainObject=mainObject;
		gc=mainObject.gameComponent();
		
		// javax.swing.Timer fires on the event dispatch thread, so sending reads the component's
		// state on the same thread that paints it.
		Timer timer=new Timer(300, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				sendGamedata();
			}
		});
		
		timer.start();
	}
	
	private String createGameData() {
		return gc.mirrorX()+";"+gc.getBallStatus()+";"+gc.getBallSpeed()+";"+gc.getBallX()+";"+gc.getBallY()+";"+gc.getBallZ()+";"+gc.getBallDX()+";"+gc.getBallDY()+";"+gc.getBallDZ()+";"+gc.getP1()+";"+gc.getP2();
	}
	
	/**
	 * mirrorX();ballStatus;ballSpeed;ballX;ballY;ballZ;ballDX;ballDY;ballDZ;p1;p2
	 * @param gamedataString 
	 */
	public void processGameData(String gamedataString) {
		String[] gamedata=gamedataString.split(";");
		String[] props=Config.texts("mp.gamedata.content");
		
		// Field i is written to the property named by entry i of the configured list, so that list
		// needs at least as many names as there are fields received.
		for(int i=0; i<gamedata.length; i++) {
			for(PropertyDescriptor property:gcbi.getPropertyDescriptors()) {
				if(property.getName().equals(props[i])) {
					Object val;
					
					// Int values are parsed as double and then truncated, so 2.7 becomes 2.
					if(property.getPropertyType()==int.class)
						val=(int)Double.parseDouble(gamedata[i]);
					else if(property.getPropertyType()==double.class)
						val=Double.parseDouble(gamedata[i]);
					else
						throw new RuntimeException("unknown gc data type");
					
					try {
						property.getWriteMethod().invoke(gc, val);
					} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException error) {
						mainObject.handleError(error);
					}
				}
			}
		}
		
		gc.updateServeMessage();
		
		if(!gc.isAlwaysRepaint())
			gc.repaint();
	}
	
	private void resendGamedata() {
		String gamedata=createGameData();
		
		// prevGamedata starts as null, so the first string is always uploaded, and after that only
		// changed states are sent.
		if(gamedata.equals(prevGamedata))
			return;
		
		prevGamedata=gamedata;
		
		mainObject.getMpClient().uploadData(gamedata);
	}
	
	public void sendGamedata() {
		if(mainObject.getMpClient()==null || !mainObject.playingMatch() || mainObject.sp)
			return;
		
		resendGamedata();
	}

	public String getPrevGamedata() {
		return prevGamedata;
	}

	public Main getMainObject() {
		return mainObject;
	}

	public void setMainObject(Main mainObject) {
		Main oldMainObject=this.mainObject;
		this.mainObject = mainObject;
		propertyChangeSupport.firePropertyChange(PROP_MAINOBJECT, oldMainObject, mainObject);
	}
}
