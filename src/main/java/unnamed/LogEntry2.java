/*
 * A log record of a time, a method name and a parameter, with a toString that prints all three.
 */
package unnamed;

/**
 * 日志实体类
 *
 */
public final class LogEntry2
{
	/**
	 * 时间
	 */
    private String time;
    /**
     * 函数名
     */
    private String methodName;
    /**
     * 传递过来的参数
     */
    private final String param;

    /**
     * The LogTarget argument is not stored.
     */
    public LogEntry2(LogTarget object, String time, String methodName, String param)
    {
        this.time = time;
        this.methodName = methodName;
        this.param = param;
    }

    @Override
    public final String toString()
    {
        return "LogEnity [methodName=" + this.methodName + ", param=" + this.param + ", time=" + this.time + "]";
    }
}
