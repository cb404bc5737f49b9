/*
 * Declares one unit of work, with no arguments and no result, that TaskQueue stores and runs.
 */
package unnamed;

public interface Task
{
  void run();
}
