package unnamed;

/**
 * Called to fill defaults into fields left null or out of range by parsing.
 */
public interface Normalizable {

	/**
	 * 对象内容规则化
	 */
	public void normalize();    // object content normalizing
}
