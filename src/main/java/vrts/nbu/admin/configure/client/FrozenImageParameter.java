package vrts.nbu.admin.configure.client;

/**
 * Describes a Frozen Image parameter.
 */
class FrozenImageParameter {

    /**
     * Parameter key
     */
    public String key;

    /**
     * Parameter type
     */
    public String type;

    /**
     * Parameter value
     */
    public String value;

    /**
     * Public constructor.
     * @param k  Parameter key
     * @param t  Parameter type
     * @param v  Parameter value
     */
    public FrozenImageParameter(String k, String t, String v) {
	key = k;
	type = t;
	value = v;
    }

    /**
     * Makes a copy of this class
     * @return  A new FrozenImageParameter instance with the same values as this one
     */
    FrozenImageParameter makeCopy() {
	// Strings are immutable, so copying the three references gives an independent copy.
	return new FrozenImageParameter(key,type,value);
    }

    /**
     * Makes a copy of the passed parameters
     * @param inputParameters array to copy
     * @return A copy of the passed array of parameters
     */
    static FrozenImageParameter[] cloneParameters(FrozenImageParameter inputParameters[]) {
	// Each element is copied, so changing the result leaves the input alone. An empty array gives
	// an empty array; a null array or null element throws NullPointerException.
	FrozenImageParameter[] outputParameters = new FrozenImageParameter[inputParameters.length];
	for (int i = 0; i < outputParameters.length; i++) {
	    outputParameters[i] = inputParameters[i].makeCopy();
	}
	return outputParameters;
    }
}
