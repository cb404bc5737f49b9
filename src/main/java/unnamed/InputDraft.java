/*
 * Plain holder of the three unsent parts of an answer: the text, a photo file path and an audio
 * file path, all public and mutable.
 */
package unnamed;

/**
 * What was typed, photographed and recorded in an answer input but not yet sent.
 */
public final class InputDraft {
	public String content;
	public String cameraPath;
	public String audioPath;

	public InputDraft(String content, String cameraPath, String audioPath) {
		this.content = content;
		this.cameraPath = cameraPath;
		this.audioPath = audioPath;
	}
}
