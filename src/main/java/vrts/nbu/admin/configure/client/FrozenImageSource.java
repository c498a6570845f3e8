package vrts.nbu.admin.configure.client;

class FrozenImageSource {
    String source;
    String frozenImageMethod;
    boolean rawDevice;
    FrozenImageParameter[] frozenImageParameters;

    /**
     * Public constructor
     * 
     * @param s  Volume or file system path
     * @param m  Frozen Image method for this source
     * @param r  Whether the source is a raw device or not
     * @param fip Parameter values for this source
     */
    public FrozenImageSource(String s, String m, boolean r, FrozenImageParameter[] fip) {
	source = s;
	frozenImageMethod = m;
	rawDevice = r;
	// Null becomes an empty array, so the parameters can be looped over without a null check.
	if (fip == null) {
	    fip = new FrozenImageParameter[0];
	}
	frozenImageParameters = fip;
    }

    /**
     * Makes a copy of this source.
     * 
     * @return returns a copy of this source
     */
    FrozenImageSource makeCopy() {
	// Parameters are deep-copied, so editing the copy leaves this source's parameters unchanged.
	return
	    new FrozenImageSource(source, frozenImageMethod, rawDevice,
		    FrozenImageParameter.cloneParameters(frozenImageParameters));
    }
}
