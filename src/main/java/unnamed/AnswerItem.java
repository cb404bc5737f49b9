/*
 * List entry that wraps an Answer together with a type and a tag; the constructor always sets type
 * 1.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.Answer;

public final class AnswerItem {

    String tag;
    int type;

    Answer answer;

    public AnswerItem(Answer answer) {
        this.answer = answer;
        this.type = 1;
    }

    @Override
    public final boolean equals(Object object) {
        boolean ret = false;
        if (object instanceof AnswerItem) {
            AnswerItem other = (AnswerItem) object;
            // Two items are equal only when both type and answer match; the tag is ignored.
            return this.type == other.type && this.answer.equals(other.answer);
        }
        return ret;
    }
}
