package unnamed;

/**
 * The object whose method calls a LogEntry2 records.
 */
public interface LogTarget
{
}
