package unnamed;

/**
 * Gives out an object tied to a tag, for example the loading dialog.
 */
public interface ResultProvider {
	
	/**
	 * 获取返回值
	 * 
	 * @return 结果对象
	 */
	Object getResult();
	
}
