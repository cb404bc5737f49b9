/*
 * Read-only contract for an answer list entry, exposing its image, answers, card and action views,
 * date format, item count and expanded state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.obnotix.network.entity.Answer;

import java.text.Format;
import java.util.List;

public interface AnswerListItem<D> {

    Bitmap getImage();
    
    List<Answer> getAnswers();

    View getCardView();

    View getActionView();

    Format getDateFormat();
    
    int getItemCount();
    
    boolean isExpanded();
}
