/*
 * Builds a generic tree from first-child and next-sibling links. Each node holds a value, a link
 * to its first child and a link to its next sibling. addChild walks to the end of the sibling
 * chain before appending, so children keep their insertion order.
 */
package unnamed;

public class TreeNode<T> {
    protected TreeNode<T> firstChild = null;
    protected TreeNode<T> nextSibling = null;
    protected T value = null;

    private TreeNode(TreeNode<T> parent, T value) {
        this.value = value;
    }

    public TreeNode(T value) {
        this(null, value);
    }

    public void addChild(TreeNode<T> childNode) {
        if (firstChild != null) {
            TreeNode<T> tmp = firstChild;
            while (tmp.nextSibling != null)
                tmp = tmp.nextSibling;
            tmp.nextSibling = childNode;
        } else {
            firstChild = childNode;
        }
    }

    public final TreeNode<T> getFirstChild() {
        return firstChild;
    }

    public final TreeNode<T> getNextSibling() {
        return nextSibling;
    }

    public final T getValue() {
        return value;
    }
}
