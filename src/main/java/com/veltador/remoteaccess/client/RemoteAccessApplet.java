package com.veltador.remoteaccess.client;

import com.veltador.remoteaccess.Main;

import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.CompoundControl;
import javax.sound.sampled.Control;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.Port;
import javax.swing.JApplet;
import javax.swing.UIManager;

import netscape.javascript.JSObject;

public class RemoteAccessApplet extends JApplet 
{
	private static final long serialVersionUID = 0;
	private static boolean javascriptSupported;
	
	private static StringBuffer logResult = new StringBuffer();
	private static StringBuffer micInfoResult = new StringBuffer();
	private static StringBuffer spkrInfoResult = new StringBuffer();
	
	static 
	{
		try {
			Class.forName("netscape.javascript.JSObject");
			javascriptSupported = true;
		} catch (ClassNotFoundException e) {
			info("netscape.javascript.JSObject class not found in classpath.");
		}
	}
	
	private String volume;
	private String micVolume;
	private String micBoost;
	private String micMute;
	private String spkrMute;
	private Rectangle flexScreenSize;
	
	private JSObject parentWin;
	
	private String tracertCommand;
	private String tracertWebSite;
	
	private int peerId;
	private String server;
	private int port;
	
	private volatile boolean jsAdjustVolumeCalled;
	private volatile boolean jsAdjustMicVolCalled;
	private volatile boolean jsAdjustMicBoostCalled;
	private volatile boolean jsAdjustMicMuteCalled;
	private volatile boolean jsAdjustSpkrMuteCalled;
	private volatile boolean jsGetVolumeCalled;
	private volatile boolean jsGetMicVolumeCalled;
	private volatile boolean jsGetMicBoostCalled;
	private volatile boolean jsGetMicMuteCalled;
	private volatile boolean jsGetSpkrMuteCalled;
	private volatile boolean jsTracerouteCalled; 
	private volatile boolean jsVolControlCalled; 
	private volatile boolean jsStartRAClientCalled; 
	private volatile boolean jsStopRAClientCalled; 
	private volatile boolean jsStartRAViewerCalled; 
	private volatile boolean jsStopRAViewerCalled; 
	private volatile boolean jsGetJavaConsoleLogCalled;
	private volatile boolean jsGetMicInfoCalled;
	private volatile boolean jsGetSpkrInfoCalled;
	private volatile boolean destroyed;
		
	public void init() 
	{
		info("[VeltaDor Java Applet v1.006]");
		
		try {
			parentWin = JSObject.getWindow(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String javaHome = System.getProperty("java.home");
		String osName = System.getProperty("os.name");
		try {
			URL codeBase = getCodeBase();
			if (osName.toLowerCase().indexOf("mac") >= 0) {
				installJdicFile(new URL(
						codeBase, "libjdic.jnilib"),
						javaHome + File.separator + "lib" + File.separator + "ext" + File.separator + "libjdic.jnilib");
				installJdicFile(new URL(
						codeBase, "libtray.jnilib"),
						javaHome + File.separator + "lib" + File.separator + "ext" + File.separator + "libtray.jnilib");
			}
			else {
				installJdicFile(new URL(
						codeBase, "jdic.dll"),
						javaHome + File.separator + "lib" + File.separator + "ext" + File.separator + "jdic.dll");
				installJdicFile(new URL(
						codeBase, "tray.dll"),
						javaHome + File.separator + "lib" + File.separator + "ext" + File.separator + "tray.dll");
				installJdicFile(new URL(
						codeBase, "IeEmbed.exe"),
						javaHome + File.separator + "lib" + File.separator + "ext" + File.separator + "IeEmbed.exe");
				installJdicFile(new URL(
						codeBase, "MozEmbed.exe"),
						javaHome + File.separator + "lib" + File.separator + "ext" + File.separator + "MozEmbed.exe");
			}
		} catch (Exception e) {
			e.printStackTrace();
			reportError(1);
		}
		try {
	    	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			info("Error setting native LAF: " + e);
		}
		
		// This thread is used to serialize incoming java-script calls and 
		//  execute them one at a time. 
		
		Thread javascriptListener = new Thread() {
			public void run() {
				while(!destroyed) {
					if(jsAdjustVolumeCalled) {
						jsAdjustVolumeCalled = false;
						adjustVolume();
					}
					if(jsAdjustMicVolCalled) {
						jsAdjustMicVolCalled = false;
						adjustMicVolume();
					}
					if(jsAdjustMicBoostCalled) {
						jsAdjustMicBoostCalled = false;
						adjustMicBoost();
					}
					if(jsAdjustMicMuteCalled) {
						jsAdjustMicMuteCalled = false;
						adjustMicMute();
					}
					if(jsAdjustSpkrMuteCalled) {
						jsAdjustSpkrMuteCalled = false;
						adjustSpkrMute();
					}
					if(jsGetVolumeCalled) {
						jsGetVolumeCalled = false;
						getVolume();
					}
					if(jsGetMicVolumeCalled) {
						jsGetMicVolumeCalled = false;
						getMicVolume();
					}
					if(jsGetMicBoostCalled) {
						jsGetMicBoostCalled = false;
						getMicBoost();
					}
					if(jsGetMicMuteCalled) {
						jsGetMicMuteCalled = false;
						getMicMute();
					}
					if(jsGetSpkrMuteCalled) {
						jsGetSpkrMuteCalled = false;
						getSpeakerMute();
					}
					if(jsTracerouteCalled) {
						jsTracerouteCalled = false;
						traceroute();
					}
					if(jsVolControlCalled) {
						jsVolControlCalled = false;
						openVolControl();
					}
					if(jsStartRAClientCalled) {
						jsStartRAClientCalled = false;
						startRemoteAccessClient();
					}
					if(jsStopRAClientCalled) {
						jsStopRAClientCalled = false;
						stopRemoteAccessClient();
					}
					if(jsStartRAViewerCalled) {
						jsStartRAViewerCalled = false;
						startRemoteAccessViewer();
					}
					if(jsStopRAViewerCalled) {
						jsStopRAViewerCalled = false;
						stopRemoteAccessViewer();
					}
					if(jsGetJavaConsoleLogCalled) {
						jsGetJavaConsoleLogCalled = false;
						getJavaConsoleLog();
					}
					if(jsGetMicInfoCalled) {
						jsGetMicInfoCalled = false;
						getMicInfo();
					}
					if(jsGetSpkrInfoCalled) {
						jsGetSpkrInfoCalled = false;
						getSpkrInfo();
					}
					try {
						sleep(1000);
					} catch(InterruptedException ie) {
						// Nothing
					}
				}
			}
		};
		
		javascriptListener.start();
	}

	public void start() {
		
	}

	public void stop() {

	}
	
   public void destroy() {
		destroyed = true;
    }

	/*
	 * JavaScript called methods (called by java-script)
	 * These methods are called by the java-script/Internet-Explorer chain.
	 */
	public void jsCheckJavaInstall() {
		
		// Nothing to do.  It's just called to see if Java is installed.  
		//  That's all. 
		
	}

	/**
	 * JavaScript-called Listener Methods. Each one stores its arguments and sets a flag
	 * that the listener thread picks up.
	 */
	public void jsAdjustVolume(String val) {
		volume = val;
		jsAdjustVolumeCalled = true;
	}
	
	public void jsAdjustMicVolume(String val) {
		micVolume = val;
		jsAdjustMicVolCalled = true;
	}
	
	public void jsAdjustMicBoost(String val) {
		micBoost = val;
		jsAdjustMicBoostCalled = true;
	}
	
	public void jsAdjustMicMute(String val) {
		micMute = val;
		jsAdjustMicMuteCalled = true;
	}
	
	public void jsAdjustSpkrMute(String val) {
		spkrMute = val;
		jsAdjustSpkrMuteCalled = true;
	}
	
	public void jsGetVolume() {
		jsGetVolumeCalled = true;
	}
	
	public void jsGetMicVolume() {
		jsGetMicVolumeCalled = true;
	}
	
	public void jsGetMicBoost() {
		jsGetMicBoostCalled = true;
	}
	
	public void jsGetMicMute() {
		jsGetMicMuteCalled = true;
	}
	
	public void jsGetSpkrMute() {
		jsGetSpkrMuteCalled = true;
	}
	
	public void jsGetTraceroute(String tracertCommand, String tracertWebSite) {
		this.tracertCommand = tracertCommand;
		this.tracertWebSite = tracertWebSite;
		jsTracerouteCalled = true;
	}
	
	public void jsOpenVolControl() {
		jsVolControlCalled = true;
	}
	
	public void jsStartRemoteAccessClient(String server, String portStr, String peerIdStr) {
		this.server = server;
		this.port = Integer.parseInt(portStr);
		this.peerId = Integer.parseInt(peerIdStr);
		jsStartRAClientCalled = true;
	}
	
	public void jsStopRemoteAccessClient() {
		jsStopRAClientCalled = true;
	}
	
	public void jsStartRemoteAccessViewer(String server, String portStr, String peerIdStr) {
		this.server = server;
		this.port = Integer.parseInt(portStr);
		this.peerId = Integer.parseInt(peerIdStr);
		jsStartRAViewerCalled = true;
	}
	
	public void jsStopRemoteAccessViewer() {
		jsStopRAViewerCalled = true;
	}
	
	public void jsGetJavaConsoleLog() {
		jsGetJavaConsoleLogCalled = true;
	}
	
	public void jsGetMicInfo() {
		jsGetMicInfoCalled = true;
	}
	
	public void jsGetSpkrInfo() {
		jsGetSpkrInfoCalled = true;
	}
	
	public Rectangle getFlexScreenSize() {
		return this.flexScreenSize;
	}
	
	public void adjustVolume() {
		try{
			adjustSpeakerVolume(Float.parseFloat(volume), true);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void adjustMicVolume() {
		try{
			adjustMicVolume(Integer.parseInt(micVolume));
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void getVolume() {
		volume = "0";
		try{
			volume = adjustSpeakerVolume(Float.parseFloat(volume), false) +"";
		}catch(Exception e) {
			e.printStackTrace();
		}

		// Make the callback to JavaScript.
		Object[] args = {volume};
		parentWin.call("getVolumeReady", args);
	}
	
	public void traceroute() 
	{
		StringBuffer result = new StringBuffer();
		try {
			String[] command = {tracertCommand, tracertWebSite};
		    Process p = Runtime.getRuntime().exec(command);
		    BufferedReader in = new BufferedReader(
			                        new InputStreamReader(p.getInputStream()));
		    String line = null;
		    while((line = in.readLine()) != null) {
				result.append(line + "\n");
				// Make the callback to JavaScript.
				Object[] args = {line};
				parentWin.call("getTracerouteLineReady", args);
		    }
		    in.close();
		    p.waitFor();
		} 
		catch (Exception e) {
		    e.printStackTrace();
		}
		
		// Make the callback to JavaScript.
		Object[] args = {result.toString()};
		parentWin.call("getTracerouteReady", args);
    }
	
	public void openVolControl() {
		try {
			String command = "control mmsys.cpl sounds";
		    Runtime.getRuntime().exec(command);
		} 
		catch (IOException e) {
		    e.printStackTrace();
		}
	}
	
	private static float adjustSpeakerVolume(float newVol, boolean adjust) throws LineUnavailableException, InterruptedException 
	{
		
		if(adjust) info("\n[adjustSpeakerVolume]");
		else info("\n[getSpeakerVolume]");
		float oldVol = 0.0f;

		// declare variables
		Mixer.Info[] mixerInfos;
		Mixer mixer;
		// initialize list of all mixers installed on the system
		mixerInfos = AudioSystem.getMixerInfo();
		// loop through list of all mixers
		for (int i = 0; i < mixerInfos.length; i++) {
	
			// output mixer info to output stream
			info("MIXER " + i + " :\t" + mixerInfos[i]);
			if (mixerInfos[i].toString().equalsIgnoreCase("microphone")) {
				continue;
			}
			mixer = AudioSystem.getMixer(mixerInfos[i]);

			// get target line infos for current mixer and output them
			Line.Info[] targetLineInfos = mixer.getTargetLineInfo();
			for (int j = 0; j < targetLineInfos.length; j++) {
				info("\ttarget line info:\t" + targetLineInfos[j]);

				try {
					// get line, open, get float control, and set value
					oldVol = setVolume(targetLineInfos[j], newVol, adjust);

				} catch (Exception e) {}
			}

		}
		
		// Scale the line value for the JavaScript side
		return oldVol * 10;
	}
	
	
	private static float setVolume(Line.Info lineInfo, float newVol, boolean adjust) throws Exception {

		Line line = null;
		try {
			// get line, open, get float control, and set value
			line = AudioSystem.getLine(lineInfo);
			line.open();
			info("\t*** line opened");
			FloatControl control = 	(FloatControl) line.getControl(FloatControl.Type.VOLUME);
			info("\t*** got volume control");
			info("\t\t\t*** old value = " + control.getValue());
			if(!adjust) return control.getValue();
			control.setValue(newVol);
			if(adjust) info("\t\t\t*** new value = " + control.getValue());
			return 0.0f;

		} catch (Exception e) {
			throw e;
		} finally {
			if (line != null) line.close();
		}

	}
	
	private static void getSpeakerData() throws LineUnavailableException, InterruptedException 
	{

		// declare variables
		Mixer.Info[] mixerInfos;
		Control[] controls;
		Line[] lines;
		Line.Info[] lineInfos;
		Mixer mixer;

		// initialize list of all mixers installed on the system
		mixerInfos = AudioSystem.getMixerInfo();

		// loop through list of all mixers
		for (int i = 0; i < mixerInfos.length; i++) 
		{
			// output mixer info to output stream
			spkrInfo("\nMIXER " + i + " :\t" + mixerInfos[i]);
			if (mixerInfos[i].toString().equalsIgnoreCase("microphone")) {
				continue;
			}
			// get mixer
			mixer = AudioSystem.getMixer(mixerInfos[i]);

			// get controls for current mixer and output their info to output
			// stream
			controls = mixer.getControls();
			for (int j = 0; j < controls.length; j++) {
				spkrInfo("\tmixer control:\t" + controls[j]);
			}

			// get source lines for current mixer and output their info to
			// output stream
			lines = mixer.getSourceLines();

			for (int j = 0; j < lines.length; j++) {
				info("\tsource line:\t" + lines[j]);
				controls = lines[j].getControls();
				for (int k = 0; k < controls.length; k++) {
					spkrInfo("\t\tline control:\t" + controls[k]);
				}
			}

			// get target lines for current mixer and output their info to
			// output
			// stream

			lines = mixer.getTargetLines();

			for (int j = 0; j < lines.length; j++) {

				info("\ttarget line:\t" + lines[j]);

				controls = lines[j].getControls();

				for (int k = 0; k < controls.length; k++) {

					spkrInfo("\t\tline control:\t" + controls[k]);

				}

			}

			// get source line infos for current mixer and output them to
			// output
			// stream
			lineInfos = mixer.getSourceLineInfo();
			for (int j = 0; j < lineInfos.length; j++) {
				spkrInfo("\tsource line info:\t" + lineInfos[j]);
			}

			// get target line infos for current mixer and output them to output
			// stream
			lineInfos = mixer.getTargetLineInfo();
			for (int j = 0; j < lineInfos.length; j++) {
				spkrInfo("\ttarget line info:\t" + lineInfos[j]);
			}
		}

	}
	
	private void getSpeakerMute() 
	{
		info("\n[getSpeakerMute]");

		// declare variables
		Mixer.Info[] mixerInfos;
		Mixer mixer;
		
		// initialize list of all mixers installed on the system
		mixerInfos = AudioSystem.getMixerInfo();
		
		// loop through list of all mixers
		for (int i = 0; i < mixerInfos.length; i++) {

			info("MIXER " + i + " :\t" + mixerInfos[i]);
			if (mixerInfos[i].toString().equalsIgnoreCase("microphone")) {
				continue;
			}
			mixer = AudioSystem.getMixer(mixerInfos[i]);

			// get target line infos for current mixer and output them
			Line.Info[] targetLineInfos = mixer.getTargetLineInfo();
			for (int j = 0; j < targetLineInfos.length; j++) {
				info("\ttarget line info:\t" + targetLineInfos[j]);

				getSpeakerMute(targetLineInfos[j]);

			}

		}

	}

	public void getSpeakerMute(Line.Info lineInfo)
	{
		String mute = "-1";
		Line line = null;
		try {
			// get line, open, get boolean control, and read value
			line = AudioSystem.getLine(lineInfo);
			line.open();
			BooleanControl speakerMuteControl = (BooleanControl) line
					.getControl(BooleanControl.Type.MUTE);
			info("\t\t\t*** old MUTE value = " + speakerMuteControl.getValue());
			if (speakerMuteControl.getValue()) {
				mute = "1";
			}
			else {
				mute = "0";
			}
			info("getSpeakerMute mute = " + mute);
			// Make the callback to JavaScript.
			Object[] args = {mute};
			parentWin.call("getSpkrMuteReady", args);

		} catch (Exception e) {
		} finally {
			if (line != null) line.close();
		}

	}
	
	public void adjustSpkrMute() 
	{
		boolean mute = false;
		if(spkrMute != null && spkrMute.equalsIgnoreCase("1"))
			mute = true;
		
		info("\n[adjustSpkrMute]");

		// declare variables
		Mixer.Info[] mixerInfos;
		Mixer mixer;
		// initialize list of all mixers installed on the system
		mixerInfos = AudioSystem.getMixerInfo();
		// loop through list of all mixers
		for (int i = 0; i < mixerInfos.length; i++) {
			info("MIXER " + i + " :\t" + mixerInfos[i]);
			if (mixerInfos[i].toString().equalsIgnoreCase("microphone")) {
				continue;
			}
			mixer = AudioSystem.getMixer(mixerInfos[i]);

			// get target line infos for current mixer and output them
			Line.Info[] targetLineInfos = mixer.getTargetLineInfo();
			for (int j = 0; j < targetLineInfos.length; j++) {
				info("\ttarget line info:\t" + targetLineInfos[j]);

				setSpeakerMuteVal(targetLineInfos[j], mute);

			}

		}
	}
	
	public void setSpeakerMuteVal(Line.Info lineInfo, boolean mute) 
	{
		Line line = null;
		try {
			// get line, open, get boolean control, and set value
			line = AudioSystem.getLine(lineInfo);
			line.open();
			BooleanControl speakerMuteControl = (BooleanControl) line.getControl(BooleanControl.Type.MUTE);
			info("\t\t\t*** old speaker mute value = " + speakerMuteControl.getValue());
			info("\t\t\t*** new speaker mute value = " + mute);
			speakerMuteControl.setValue(mute);

		} catch (Exception e) {
		} finally {
			if (line != null) line.close();
		}
	}
	
	//set mic-vol
	public void adjustMicVolume(int value) 
	{
		// -- MICROPHONE ---------------------------------------------------
		if (AudioSystem.isLineSupported(Port.Info.MICROPHONE)) 
		{
			try {
				Port line = (Port) AudioSystem.getLine(Port.Info.MICROPHONE);

				info("\n[adjustMicVolume] line = " + line);
				line.open();
				info("\t*** line opened, new value = " + value);
				FloatControl volCtrl = null;

				for (int i = 0; i < line.getControls().length; i++) {
					info("\t***>>> line[" + i + "] = " + line.getControls()[i]);
					if ((line.getControls()[i] instanceof CompoundControl)) {
						CompoundControl cc = (CompoundControl) line.getControls()[i];
						Control controls[] = cc.getMemberControls();
						for (int j = 0; j < controls.length; j++) {
							Control c = controls[j];
							info("Control " + j + " = "	+ c.toString());
							if (c instanceof FloatControl && containVolumeString(c.toString())) {
								volCtrl = (FloatControl) c;
								info("\t*** getting old value = " + volCtrl.getValue());
								info("\t*** setting new value = " + (value/10.0f));
								volCtrl.setValue(value/10.0f);
							}
						}
					}
				}
				line.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			info("MICROPHONE not supported");
		}
	}
	
	public void getMicVolume() 
	{
		float volume = 0;
		// -- MICROPHONE ---------------------------------------------------
		if (AudioSystem.isLineSupported(Port.Info.MICROPHONE)) 
		{
			try {
				Port line = (Port) AudioSystem.getLine(Port.Info.MICROPHONE);

				info("\n[getMicVolume, line = " + line + "]");
				line.open();

				FloatControl volCtrl = null;

				CompoundControl cc = (CompoundControl) line.getControls()[0];
				Control controls[] = cc.getMemberControls();
				for (int i = 0; i < controls.length; i++) {
					Control c = controls[i];
					info("Control " + i + " = " + c.toString() + ", c = " + c.getClass());
					if (c instanceof FloatControl && containVolumeString(c.toString())) {
						volCtrl = (FloatControl) c;
						info("volume1 = " + volCtrl.getValue());
						volume = volCtrl.getValue();
						break;
					}
				}
				line.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			info("MICROPHONE not supported");
		}
		info("volume2 = " + volume);
		// Make the callback to JavaScript.
		Object[] args = {volume+""};
		parentWin.call("getMicVolumeReady", args);
	}
	
	public void getMicData() 
	{
		// -- MICROPHONE ---------------------------------------------------
		if (AudioSystem.isLineSupported(Port.Info.MICROPHONE))
		{
			try {
				Port line = (Port) AudioSystem.getLine(Port.Info.MICROPHONE);
				micInfo("\nline = " + line);
				line.open();
				Control controls[];
				CompoundControl cc = (CompoundControl) line.getControls()[0];
				controls = cc.getMemberControls();
				for (int i = 0; i < controls.length; i++) {
					Control c = controls[i];
					micInfo("Control " + i + " = " + c.toString()+", c = "+c.getClass());
				}
				line.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			micInfo("MICROPHONE not supported");
		}
		
	}
	
	//set micboost
	public void adjustMicBoost() 
	{
		boolean boost = false;
		if(micBoost != null && micBoost.equalsIgnoreCase("1"))
			boost = true;
		
		// -- MICROPHONE ---------------------------------------------------
		if (AudioSystem.isLineSupported(Port.Info.MICROPHONE)) {
			try {
				Port line = (Port) AudioSystem.getLine(Port.Info.MICROPHONE);
				info("\n[adjustMicBoost] line = " + line);
				line.open();
				info("\t*** line opened, new value = " + boost);
				BooleanControl boostCtrl = null;
				Control controls[];
				CompoundControl cc = (CompoundControl) line.getControls()[0];
				controls = cc.getMemberControls();
				for (int i = 0; i < controls.length; i++) {
					Control c = controls[i];
					info("Control " + i + " = "	+ c.toString());
					if (c instanceof BooleanControl &&
						containBoostString(c.toString())) {
						boostCtrl = (BooleanControl) c;
						info("\t*** getting old value = " + boostCtrl.getValue());
						info("\t*** setting new value = " + boost);
						boostCtrl.setValue(boost);
					}
				}
				line.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			info("MICROPHONE not supported");
		}
	}
	
	public void getMicBoost() 
	{
		String boost = "-1";
		if (AudioSystem.isLineSupported(Port.Info.MICROPHONE)) {
			try {
				Port line = (Port) AudioSystem.getLine(Port.Info.MICROPHONE);
				info("\n[getMicBoost] line = " + line);
				line.open();
				BooleanControl boostCtrl = null;
				Control controls[];
				CompoundControl cc = (CompoundControl) line.getControls()[0];
				controls = cc.getMemberControls();
				for (int i = 0; i < controls.length; i++) {
					Control c = controls[i];
					info("Control " + i + " = " + c.toString());
					if (c instanceof BooleanControl &&
						containBoostString(c.toString())) {
						boostCtrl = (BooleanControl) c;
						if (boostCtrl.getValue()){
							boost = "1";
						}
						else{
							boost = "0";
						}
					}
				}
				line.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			info("MICROPHONE not supported");
		}
		info("getMicBoost boost = " + boost);
		// Make the callback to JavaScript.
		Object[] args = {boost};
		parentWin.call("getMicBoostReady", args);
	}
	
	public void adjustMicMute() 
	{
		boolean mute = false;
		if(micMute != null && micMute.equalsIgnoreCase("1"))
			mute = true;
		
		if (AudioSystem.isLineSupported(Port.Info.MICROPHONE))
		{
			try {
				Port line = (Port) AudioSystem.getLine(Port.Info.MICROPHONE);
				info("\n[adjustMicMute] line = " + line);
				line.open();
				info("\t*** line opened, new value = " + mute);
				BooleanControl muteCtrl = null;
				Control controls[];
				CompoundControl cc = (CompoundControl) line.getControls()[0];
				controls = cc.getMemberControls();
				for (int i = 0; i < controls.length; i++) {
					Control c = controls[i];
					info("Control " + i + " = " + c.toString());
					if (c instanceof BooleanControl &&
						containMuteString(c.toString())) {
						muteCtrl = (BooleanControl) c;
						info("\t*** getting old value = " + muteCtrl.getValue());
						info("\t*** setting new value = " + mute);
						muteCtrl.setValue(mute);
					}
				}
				line.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			info("MICROPHONE not supported");
		}
	}
	
	public void getMicMute() 
	{
		String mute = "-1";
		if (AudioSystem.isLineSupported(Port.Info.MICROPHONE)) {
			try {
				Port line = (Port) AudioSystem.getLine(Port.Info.MICROPHONE);
				info("\n[getMicMute] line = " + line);
				line.open();
				BooleanControl muteCtrl = null;
				Control controls[];
				CompoundControl cc = (CompoundControl) line.getControls()[0];
				controls = cc.getMemberControls();
				for (int i = 0; i < controls.length; i++) {
					Control c = controls[i];
					info("Control " + i + " = " + c.toString());
					if (c instanceof BooleanControl &&
						containMuteString(c.toString())) {
						muteCtrl = (BooleanControl) c;
						if (muteCtrl.getValue()){
							mute = "1";
						}
						else{
							mute = "0";
						}
					}
				}
				line.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			info("MICROPHONE not supported");
		}
		info("getMicMute mute = " + mute);
		// Make the callback to JavaScript.
		Object[] args = {mute};
		parentWin.call("getMicMuteReady", args);
	}
	
	private boolean containVolumeString(String s) {
		if ((s.indexOf("Volume") >= 0 || s.indexOf("volume") >= 0))
			return true;
		return false;
	}

	private boolean containBoostString(String s) {
		if ((s.indexOf("Boost") >= 0 || s.indexOf("boost") >= 0 ||
			 s.indexOf("20db") >=0 || s.indexOf("AGC") >= 0))
			return true;
		return false;
	}

	private boolean containMuteString(String s) {
		if ((s.indexOf("Mute") >= 0 || s.indexOf("mute") >= 0))
			return true;
		return false;
	}

	private void installJdicFile(URL sourceUrl, String destFileName) throws Exception 
	{
		File destFile = new File(destFileName);
		if (!destFile.exists()) {
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				BufferedInputStream in;
				BufferedOutputStream out;
				destFile.getParentFile().mkdirs();
				URLConnection connection = sourceUrl.openConnection();
				is = connection.getInputStream();
				fos = new FileOutputStream(destFile);
				byte[] buff = new byte[8192];
				int i;
				in = new BufferedInputStream(is, buff.length);
				out = new BufferedOutputStream(fos, buff.length);
				while ((i = in.read(buff, 0, buff.length)) != -1) {
					out.write(buff, 0, i);
				}
				in.close();
				out.close();
				System.err.println(destFileName + " installed.");
			} catch (Exception e) {
				if (fos != null) {
					fos.close();
					destFile.delete();
				}
				throw e;
			} finally {
				if (is != null) is.close();
			}
		}
	}

	private void getJavaConsoleLog() {

		try {	
			Object[] args = {logResult.toString()};
			parentWin.call("getJavaConsoleLogReady", args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	
	
	private void getMicInfo() {

		micInfoResult.setLength(0);
		try {
			getMicData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Make the callback to JavaScript.
		Object[] args = {micInfoResult.toString()};
		parentWin.call("getMicInfoReady", args);

	}	
	
	private void getSpkrInfo() {

		spkrInfoResult.setLength(0);
		try {
			getSpeakerData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Make the callback to JavaScript.
		Object[] args = {spkrInfoResult.toString()};
		parentWin.call("getSpkrInfoReady", args);
		
	}	
	
	private void startRemoteAccessClient() 
	{
		Main.startUpMode = 7;
	    Main.startClient(this,server,port,peerId);
		
	}	
	
	private void stopRemoteAccessClient() 
	{
		Main.stopClient();
		
	}	
	
	private void startRemoteAccessViewer() 
	{
		Main.startUpMode = 6;
	    Main.startRelayViewer(this,server,port,peerId);
		
	}	
	
	private void stopRemoteAccessViewer() 
	{
		Main.stopRelayViewer();
		
	}	
	
	
	/**
	 * Informs the webclient that the relay client has stopped.
	 */
	public void sendStopRemoteAccessClient() 
	{
		// Make the callback to JavaScript.
		parentWin.call("stopRemoteAccessClientReady", null);
		
	}	
	
	/**
	 * Informs the webclient that the relay client has failed to connect.
	 */
	public void sendRemoteAccessClientFailToConn() 
	{
		// Make the callback to JavaScript.
		parentWin.call("failToConnectRAC", null);
		
	}	
	
	public void sendRemoteAccessViewerFailToConn() 
	{
		// Make the callback to JavaScript.
		parentWin.call("failToConnectRAV", null);
		
	}	

	/*
	 * Debug
	 */
	public static void info(String msg) 
	{
		info(msg, true);
	}
	
	public static void info(String msg, boolean record) 
	{
		try{
			System.out.println(msg);
			if(record) logResult.append(msg+"\n");
		}catch(Exception e) {/* no-op */}
	}

	
	public static void micInfo(String msg) 
	{
		micInfoResult.append(msg+"\n");
	}
	
	public static void spkrInfo(String msg) 
	{
		spkrInfoResult.append(msg+"\n");
	}

	private void reportError(int errorIndex)
	{
		String error = errorIndex+"";
		Object[] args = {error};
		parentWin.call("reportJavaError", args);
	}
}
