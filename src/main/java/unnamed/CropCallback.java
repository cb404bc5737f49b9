/*
 * A listener with one method, which CropController's update calls after every refit.
 */
package unnamed;

/**
 * Told by the CropController when it has laid the image out anew, so the crop frame built on the
 * old layout must be rebuilt.
 */
public interface CropCallback
{
	void onCropChanged();
}
