/*
 * Redraws the process screen's image whenever the brightness bar moves, building a new bitmap from
 * the original through ImageUtils.adjustBrightnessContrast and updating the label; touch start and
 * stop are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

public final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	private ImageDetailAndProcessActivity activity;

	public BrightnessSeekBarListener(ImageDetailAndProcessActivity activity)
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
		// Both bars are read here instead of the progress argument, so the result is the same
		// whichever bar moved; starting from getOriginalBitmap each time keeps repeated moves from
		// stacking.
		Bitmap bitmap = ImageUtils.adjustBrightnessContrast(ImageDetailAndProcessActivity.getOriginalBitmap(this.activity), Float.valueOf(ImageDetailAndProcessActivity.getContrastSeekBar(this.activity).getProgress() + 0.001F), Float.valueOf(ImageDetailAndProcessActivity.getBrightnessSeekBar(this.activity).getProgress() + 0.001F));
		ImageDetailAndProcessActivity.getImage(this.activity).setImageBitmap(bitmap);
		ImageDetailAndProcessActivity.getFontTextView(this.activity).setText("Contrast:" + ImageDetailAndProcessActivity.getContrastSeekBar(this.activity).getProgress() + "\n" + "mbrightNess:" + ImageDetailAndProcessActivity.getBrightnessSeekBar(this.activity).getProgress());
	}
}
