/*
 * Tracks a two-part answer: a left value set through setLeft and a right value taken from the
 * values slot at selectedIndex. Whenever both are non-zero, result is recomputed, and the first
 * result ever computed is kept in firstResult. Either setter may be called first.
 */
package unnamed;

public final class AnswerState
{
    public boolean flag;

    public boolean ready;

    /** 0 表示未设置 */
    public int[] values;

    /** 0 表示未设置；左右值均为 1 时为 1，否则为 2 */
    public int result;

    /** 第一次结果 */
    public int firstResult;

    /**
     * Defaults to 0, so slot 0 feeds rightValue unless this is changed.
     */
    public int selectedIndex;

    /**
     * Both use 0 for unset; writes to slots other than selectedIndex never reach rightValue.
     */
    public int leftValue, rightValue;

    public AnswerState(int count, boolean flag)
    {
        this.flag = flag;
        values = new int[3];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = 0;
        }
        firstResult = 0;
        result = 0;
        leftValue = 0;
        rightValue = 0;
    }

    /**
     * Only type 1 is stored; other types are ignored. Example: rightValue is 1, then setLeft(1, 1)
     * gives result 1; a later setLeft(1, 2) changes result to 2, but firstResult stays 1.
     */
    public void setLeft(int type, int value)
    {
        if (type == 1)
        {
            leftValue = value;
            if (rightValue != 0)
            {
                result = combine(rightValue, leftValue);
                if (firstResult == 0)
                {
                    firstResult = result;
                }
            }
        }
    }

    public void setValueAt(int index, int value)
    {
        // Index must be 0 to 2 because values has length 3.
        values[index] = value;
        if (index == selectedIndex)
        {
            rightValue = value;
            if (leftValue != 0)
            {
                result = combine(rightValue, leftValue);
                if (firstResult == 0)
                {
                    firstResult = result;
                }
            }
        }
    }

    /** 两者都为 1 时返回 1，否则返回 2 */
    private static int combine(int rightValue, int leftValue)
    {
        return (rightValue == 1 && leftValue == 1)
                ? 1 : 2;
    }

    public final boolean hasResult()
    {
        return result != 0;
    }

    public final boolean isFirstTrue()
    {
        return firstResult == 1;
    }

    public final boolean hasFirstResult()
    {
        return firstResult != 0;
    }
}
