/*
 * Redraws the process screen's image whenever the contrast bar moves, with the same computation as
 * BrightnessSeekBarListener: a fresh bitmap from the original, then the label text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class ContrastSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	private ImageDetailAndProcessActivity activity;

	public ContrastSeekBarListener(ImageDetailAndProcessActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) { }

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress 64 on the contrast bar arrives as 64.001, which adjustBrightnessContrast turns
		// into a scale of about 0.5; progress 0 arrives as 0.001 rather than zero.
		Bitmap bitmap = ImageUtils.adjustBrightnessContrast(ImageDetailAndProcessActivity.getOriginalBitmap(this.activity), Float.valueOf(ImageDetailAndProcessActivity.getContrastSeekBar(this.activity).getProgress() + 0.001F), Float.valueOf(ImageDetailAndProcessActivity.getBrightnessSeekBar(this.activity).getProgress() + 0.001F));
		ImageDetailAndProcessActivity.getImage(this.activity).setImageBitmap(bitmap);
		ImageDetailAndProcessActivity.getFontTextView(this.activity).setText("Contrast:" + ImageDetailAndProcessActivity.getContrastSeekBar(this.activity).getProgress() + "\n" + "mbrightNess:" + ImageDetailAndProcessActivity.getBrightnessSeekBar(this.activity).getProgress());
	}
}
