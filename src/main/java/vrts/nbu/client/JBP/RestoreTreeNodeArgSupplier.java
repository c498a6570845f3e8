/*
 * Declares what a restore tree node needs from its supplier: the restore panel, plus a read/write
 * Exchange flag.
 */
package vrts.nbu.client.JBP;

public interface RestoreTreeNodeArgSupplier extends BRTreeNodeArgSupplier
{
	public RestorePanel getRestorePanel();
	public void setDoingExchange2K(boolean DoingExchange);
	public boolean getDoingExchange2K();
}
