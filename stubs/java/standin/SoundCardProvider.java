/*
 * Stand-in for a sound card's mixer, which this machine lacks. javax.sound finds it through
 * META-INF/services/javax.sound.sampled.spi.MixerProvider. Its one mixer has a speaker port
 * (a target line with volume and mute) and a microphone port (a source line whose control
 * holds volume, mute and boost). The same ports serve every getLine, so a value set is read
 * back later in the same process.
 */
package standin;

import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.CompoundControl;
import javax.sound.sampled.Control;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.Port;
import javax.sound.sampled.spi.MixerProvider;

public class SoundCardProvider extends MixerProvider
{
	private static final Mixer MIXER = new SoundCard();

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] {MIXER.getMixerInfo()};
	}

	public Mixer getMixer(Mixer.Info info) {
		if (!MIXER.getMixerInfo().equals(info)) {
			throw new IllegalArgumentException("No mixer " + info);
		}
		return MIXER;
	}

	private static FloatControl volume() {
		return new FloatControl(FloatControl.Type.VOLUME, 0, 1, 0.01f, -1, 0, "") {};
	}

	private static BooleanControl mute() {
		return new BooleanControl(BooleanControl.Type.MUTE, false) {};
	}

	/** A line that opens and closes and holds its controls. */
	private static class Part implements Line
	{
		private Line.Info info;
		private Control[] controls;
		private boolean open;

		Part(Line.Info info, Control[] controls) {
			this.info = info;
			this.controls = controls;
		}

		public Line.Info getLineInfo() {
			return info;
		}

		public void open() {
			open = true;
		}

		public void close() {
			open = false;
		}

		public boolean isOpen() {
			return open;
		}

		public Control[] getControls() {
			return controls;
		}

		public boolean isControlSupported(Control.Type type) {
			for (int i = 0; i < controls.length; i++) {
				if (controls[i].getType().equals(type)) {
					return true;
				}
			}
			return false;
		}

		public Control getControl(Control.Type type) {
			for (int i = 0; i < controls.length; i++) {
				if (controls[i].getType().equals(type)) {
					return controls[i];
				}
			}
			throw new IllegalArgumentException("Unsupported control type: " + type);
		}

		public void addLineListener(LineListener listener) {
		}

		public void removeLineListener(LineListener listener) {
		}
	}

	private static class SoundPort extends Part implements Port
	{
		SoundPort(Port.Info info, Control[] controls) {
			super(info, controls);
		}
	}

	private static class SoundCard extends Part implements Mixer
	{
		private Mixer.Info mixerInfo = new Mixer.Info("Stand-in sound card", "stubs", "Stand-in mixer", "1.0") {};
		private Port speaker = new SoundPort(Port.Info.SPEAKER, new Control[] {volume(), mute()});
		private Port microphone = new SoundPort(Port.Info.MICROPHONE, new Control[] {
				new CompoundControl(new CompoundControl.Type("Microphone") {}, new Control[] {
						volume(), mute(), new BooleanControl(new BooleanControl.Type("Microphone Boost") {}, false) {}}) {}});

		SoundCard() {
			super(new Line.Info(Mixer.class), new Control[0]);
		}

		public Mixer.Info getMixerInfo() {
			return mixerInfo;
		}

		public Line.Info[] getSourceLineInfo() {
			return new Line.Info[] {microphone.getLineInfo()};
		}

		public Line.Info[] getTargetLineInfo() {
			return new Line.Info[] {speaker.getLineInfo()};
		}

		public Line.Info[] getSourceLineInfo(Line.Info info) {
			return info.matches(microphone.getLineInfo()) ? getSourceLineInfo() : new Line.Info[0];
		}

		public Line.Info[] getTargetLineInfo(Line.Info info) {
			return info.matches(speaker.getLineInfo()) ? getTargetLineInfo() : new Line.Info[0];
		}

		public boolean isLineSupported(Line.Info info) {
			return info.matches(microphone.getLineInfo()) || info.matches(speaker.getLineInfo());
		}

		public Line getLine(Line.Info info) {
			if (info.matches(microphone.getLineInfo())) {
				return microphone;
			}
			if (info.matches(speaker.getLineInfo())) {
				return speaker;
			}
			throw new IllegalArgumentException("No line " + info);
		}

		public int getMaxLines(Line.Info info) {
			return isLineSupported(info) ? 1 : 0;
		}

		public Line[] getSourceLines() {
			return new Line[] {microphone};
		}

		public Line[] getTargetLines() {
			return new Line[] {speaker};
		}

		public void synchronize(Line[] lines, boolean maintainSync) {
			throw new IllegalArgumentException("Synchronization not supported");
		}

		public void unsynchronize(Line[] lines) {
			throw new IllegalArgumentException("Synchronization not supported");
		}

		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
			return false;
		}
	}
}
