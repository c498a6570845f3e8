package vrts.nbu.admin.configure.client;

/**
 * Describes a Frozen Image method and its parameters.
 */
class FrozenImageMethod {

    /**
     * Method name.
     */
    public String method;

    /**
     * Method parameters.
     */
    public FrozenImageParameter[] frozenImageParameters = null;

    /**
     * Public constructor.
     * 
     * @param m - Method name
     * @param p - Array of parameters
     */
    public FrozenImageMethod(String m, FrozenImageParameter[] p) {
	method = m;
	// A null parameter array becomes an empty one, so frozenImageParameters is never null after
	// construction.
	if(p == null)
	    p = new FrozenImageParameter[0];
	frozenImageParameters = p;
    }
}
