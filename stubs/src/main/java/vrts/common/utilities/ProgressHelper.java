// Replacement written from the program's calls: splits a long task into progress steps.
package vrts.common.utilities;

public class ProgressHelper
{
	/** Items per step when total items are shown in the given number of steps (at least 1). */
	public static int getUpdateIncrement(int total, int steps)
	{
		return Math.max(1, (total + steps - 1) / Math.max(1, steps));
	}

	/** Percent added per step, so that all steps reach 100. */
	public static int getPercentPerIncrement(int total, int steps)
	{
		int increment = getUpdateIncrement(total, steps);
		int realSteps = Math.max(1, (total + increment - 1) / increment);
		return 100 / realSteps;
	}
}
