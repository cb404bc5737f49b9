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
        // Calls the fragment's own retry routine.
        ScreenSlidePageFragment.access$2(fragment);
    }
}
