/*
 * Restores a saved draft into an input view: the text, a photo decoded from its file and an audio
 * clip, each only when its text or path is set.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.jalsania.obnotix.input.InputView;

public final class InputViewBinder {
	private InputView inputView;
	private InputDraft pendingDraft;

	public InputViewBinder(InputView inputView, InputDraft pendingDraft) {
		this.inputView = inputView;
		this.pendingDraft = pendingDraft;
	}

	public final void applyPendingContent() {
		if (pendingDraft.content != null) {
			inputView.setContent(pendingDraft.content);
		}

		if (pendingDraft.cameraPath != null) {
			// decodeFile gives null when the file cannot be decoded.
			inputView.setCameraBitmap(BitmapFactory.decodeFile(pendingDraft.cameraPath));
		}

		if (pendingDraft.audioPath != null) {
			inputView.playAudio(pendingDraft.audioPath);
		}
	}
}
