package com.veltador.remoteaccess.client;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Port;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RemoteAccessAppletTest
{
	@Test
	public void startInstallsTheHelpersOfTheOperatingSystem() throws Exception {
		File windows = Files.createTempDirectory("jre").toFile();
		new Page(Page.CODE_BASE, windows, "Windows XP");
		String[] windowsFiles = {"jdic.dll", "tray.dll", "IeEmbed.exe", "MozEmbed.exe"};
		for (int i = 0; i < windowsFiles.length; i++) {
			assertTrue(windowsFiles[i], new File(windows, "lib/ext/" + windowsFiles[i]).isFile());
		}
		assertFalse(new File(windows, "lib/ext/libjdic.jnilib").exists());

		File mac = Files.createTempDirectory("jre").toFile();
		new Page(Page.CODE_BASE, mac, "Mac OS X");
		assertTrue(new File(mac, "lib/ext/libjdic.jnilib").isFile());
		assertTrue(new File(mac, "lib/ext/libtray.jnilib").isFile());
		assertFalse(new File(mac, "lib/ext/jdic.dll").exists());
	}

	@Test
	public void startReportsHelpersItCannotDownloadAndKeepsNoPartOfThem() throws Exception {
		File empty = Files.createTempDirectory("codebase").toFile();
		Page page = new Page(empty, Files.createTempDirectory("jre").toFile(), "Windows XP");
		assertTrue(page.await("reportJavaError").startsWith("1)"));

		// A code base file that opens but fails when read, as a download that breaks off
		File broken = Files.createTempDirectory("codebase").toFile();
		Files.createSymbolicLink(new File(broken, "jdic.dll").toPath(), Paths.get("/proc/self/mem"));
		File jre = Files.createTempDirectory("jre").toFile();
		page = new Page(broken, jre, "Windows XP");
		assertTrue(page.await("reportJavaError").startsWith("1)"));
		assertFalse(new File(jre, "lib/ext/jdic.dll").exists());
	}

	@Test
	public void consoleLogHoldsWhatTheAppletLoggedAndTheJavaCheckDoesNothing() throws Exception {
		Page page = new Page();
		String before = page.printed();
		page.applet.jsCheckJavaInstall();
		page.applet.jsGetJavaConsoleLog();
		assertTrue(page.await("getJavaConsoleLogReady").startsWith("[VeltaDor Java Applet v1.006]\n"));
		assertTrue(page.printed().startsWith(before + "getJavaConsoleLogReady("));
	}

	@Test
	public void tracerouteSendsEachLineThenAll() throws Exception {
		Page page = new Page();
		page.applet.jsGetTraceroute("printf", "hop1\\nhop2\\n");
		page.await("getTracerouteReady");
		assertTrue(page.printed().contains("getTracerouteLineReady(hop1)\ngetTracerouteLineReady(hop2)\n"
				+ "getTracerouteReady(hop1\nhop2\n)\n"));
	}

	@Test
	public void volumeControlRunsTheSoundControlPanel() throws Exception {
		String tmp = System.getenv("TMPDIR");
		File log = new File(tmp != null ? tmp : "/tmp", "control.log");
		log.delete();
		new Page().applet.jsOpenVolControl();
		for (int i = 0; i < 100 && !log.exists(); i++) {
			Thread.sleep(100);
		}
		Thread.sleep(200);
		assertEquals("mmsys.cpl sounds\n", new String(Files.readAllBytes(log.toPath())));
	}

	@Test
	public void speakerVolumeAndMuteAreReadBackAsSet() throws Exception {
		Page page = new Page();
		page.applet.jsAdjustVolume("0.5");
		page.applet.jsAdjustSpkrMute("1");
		page.applet.jsGetVolume();
		assertTrue(page.await("getVolumeReady").startsWith("5.0)"));
		assertFalse(AudioSystem.getLine(Port.Info.SPEAKER).isOpen());
		page.applet.jsGetSpkrMute();
		assertTrue(page.await("getSpkrMuteReady").startsWith("1)"));
	}

	@Test
	public void microphoneVolumeBoostAndMuteAreReadBackAsSet() throws Exception {
		Page page = new Page();
		page.applet.jsAdjustMicVolume("7");
		page.applet.jsAdjustMicBoost("1");
		page.applet.jsAdjustMicMute("1");
		page.applet.jsGetMicVolume();
		page.applet.jsGetMicBoost();
		page.applet.jsGetMicMute();
		assertTrue(page.await("getMicVolumeReady").startsWith("0.7)"));
		assertTrue(page.await("getMicBoostReady").startsWith("1)"));
		assertTrue(page.await("getMicMuteReady").startsWith("1)"));
	}

	@Test
	public void infoListsTheMicrophoneAndSpeakerControls() throws Exception {
		Page page = new Page();
		page.applet.jsGetMicInfo();
		String mic = page.await("getMicInfoReady");
		assertTrue(mic, mic.contains("Control 0 = Volume") && mic.contains("Control 1 = Mute")
				&& mic.contains("Control 2 = Microphone Boost"));
		page.applet.jsGetSpkrInfo();
		String speaker = page.await("getSpkrInfoReady");
		assertTrue(speaker, speaker.contains("Stand-in sound card")
				&& speaker.contains("line control:\tVolume") && speaker.contains("line control:\tMute"));
	}
}
