// Replacement written from the program's calls: a cell that sorts into a group before its value is compared.
package vrts.reporter.cell;

public interface Collatable
{
	int getCollationValue();
}
