package vrts.nbu.admin.icache;

/**
 * Defines an entry in the ICache.
 */
class CacheEntry
{
	ServerPacket serverPacket_ = null;
	boolean dirtyBit_ = false;
	int refCount_ = 0;

/**
 * Cannot access default constructor.
 */
private CacheEntry() {
}

/**
 * Sole constructor.
 * @param cacheId
 * @param serverPacket
 */
public CacheEntry(int cacheId, ServerPacket serverPacket)
{
	super();
	// Entries start not dirty with refCount_ 0. The packet is stored as given, and callers in this
	// package set the other fields directly.
	serverPacket_ = serverPacket;
}

/**
 * Has this entry been marked dirty?
 * @return boolean
 */
public boolean isDirty()
{
	return dirtyBit_;
}

/**
 * Sets the state of the dirty bit.
 * @param b
 */
public void setDirty(boolean b)
{
	dirtyBit_ = b;
}

/**
 * Returns the ServerPacket associated with this cache entry.
 * @return ServerPacket
 */
public ServerPacket getServerPacket()
{
	return serverPacket_;
}

}
