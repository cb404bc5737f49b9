/*
 * Copies a School and scores it by how many keyword characters occur in its name, ordering higher
 * scores first.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.School;
import com.jalsania.obnotix.setting.detail.personalinfo.SchoolActivity;

public final class SchoolMatchScore extends School implements Comparable
{
    public int matchCount;

    @Override
    public final int compareTo(Object another)
    {
        SchoolMatchScore schoolMatchScore = (SchoolMatchScore) another;

        // Descending order: a larger matchCount sorts earlier.
        if (this.matchCount > schoolMatchScore.matchCount)
        {
            return -1;
        }
        else if (this.matchCount < schoolMatchScore.matchCount)
        {
            return 1;
        }

        return 0;
    }

    public SchoolMatchScore(SchoolActivity activity, School school, String keywords)
    {
        super(school);
        matchCount = 0;

        // Each keyword character counts on its own, repeats included: the keywords "aab" against
        // the name "ab" score 3.
        for (int i = 0; i < keywords.length(); ++i)
        {
            if (schoolName.contains(String.valueOf(keywords.charAt(i))))
            {
                ++matchCount;
            }
        }
    }
}
