package unnamed;

import com.jalsania.obnotix.ocr.ScreenSlidePageFragment;

/**
 * Lets other code ask the fragment to run OCR again.
 */
public class OcrPageController
{
    public final ScreenSlidePageFragment fragment;
    
    public OcrPageController(ScreenSlidePageFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public void retryOcr()
    {
        // Re-posts the fragment's refresh task, which copies the updated web view into its shot
        // image.
        ScreenSlidePageFragment.postRefresh(fragment);
    }
}
