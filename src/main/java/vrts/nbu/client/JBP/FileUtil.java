package vrts.nbu.client.JBP;

import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public class FileUtil
	implements ClientConstants, LocalizedConstants {

	/**
	 * Indexed by the type codes from getFileType (0–6) and by 7–11. Slots 12 and 13 stay null. A
	 * load failure leaves that slot and all later ones null.
	 */
	protected static ImageIcon[] filesIcons = new ImageIcon[14]; 
	static
	{
		// Load some images
		try {
			filesIcons[0] = new
				ImageIcon(LocalizedConstants.URL_TR_FILE_DEFAULT);
			filesIcons[1] = new
				ImageIcon(LocalizedConstants.URL_TR_DOC);
			filesIcons[2] = new
                ImageIcon(LocalizedConstants.URL_TR_DOC_HTML);
			filesIcons[3] = new
                ImageIcon(LocalizedConstants.URL_TR_DOC_JAVA);
			filesIcons[4] = new
                ImageIcon(LocalizedConstants.URL_TR_DOC_CLASS);
			filesIcons[5] = new
                ImageIcon(LocalizedConstants.URL_TR_PICT);
			filesIcons[6] = new
                ImageIcon(LocalizedConstants.URL_TR_DOC_PROG);
			filesIcons[7] = new
                ImageIcon(LocalizedConstants.URL_TR_NO_READ);
			filesIcons[8] = new
                ImageIcon(LocalizedConstants.URL_TR_LINK);
			filesIcons[9] = new
				ImageIcon(LocalizedConstants.URL_TR_DIR_CLOSED);
			filesIcons[10] = new
				ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_MESSAGE);
			filesIcons[11] = new
				ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
		} catch (Exception e) {} // will get nulls
	}


	private FileUtil() {
	}

    /**
     * Only the first three letters after the last dot are compared, case-insensitively. So ".html"
     * maps to HTML_IMAGE, ".java" to JAVA_IMAGE and ".class" to CLASS_IMAGE. A name with no dot,
     * or an unknown extension, gives DEFAULT_IMAGE.
     */
    static int getFileType(String fileName) {
		int extPos = fileName.lastIndexOf('.');
		int fileType = DEFAULT_IMAGE;
		if (extPos != -1) {
		    String ext = fileName.substring(extPos+1);
		    if (ext.length() > 3) {
		    	ext = ext.substring(0,3);
		    }
		    if (ext.equalsIgnoreCase("txt")) {
		    	fileType = FILE_IMAGE;
		    } else if (ext.equalsIgnoreCase("exe") ||
		    	ext.equalsIgnoreCase("com") ||
		    	ext.equalsIgnoreCase("bat")) {
		    	fileType = PROG_IMAGE;
		    } else if (ext.equalsIgnoreCase("gif") ||
		    	ext.equalsIgnoreCase("ico") ||
		    	ext.equalsIgnoreCase("bmp")) {
		    	fileType = ICON_IMAGE;
		    } else if (ext.equalsIgnoreCase("jav")) {
		    	fileType = JAVA_IMAGE;
		    } else if (ext.equalsIgnoreCase("htm")) {
		    	fileType = HTML_IMAGE;
		    } else if (ext.equalsIgnoreCase("cla")) {
		    	fileType = CLASS_IMAGE;
		    }
		}
		return fileType;
	}
	
	/**
	 * A type outside 0–13 throws ArrayIndexOutOfBoundsException. A slot that never loaded returns
	 * null.
	 */
	static ImageIcon getImageForFileType(int type) {
		return filesIcons[type];
	}
    
    /**
     * Converts a unix style path such as /c/xyx.abt back to a windows
     * path such as c:\xyx.abt. Paths starting with /\\ are treated as
     * UNC names. Null is returned if the path does not start with /.
     **/
    static synchronized String getPCPath(String path) {
    	// For example, "/c/dir/f.txt" becomes "c:\dir\f.txt". The colon goes only before the first
    	// separator after the drive.
    	if (!path.startsWith("/")) return null; // nothing to do here
    	StringBuffer convPath = new StringBuffer(256);
    	// use a tokenizer which includes delimiters in the stream.
    	StringTokenizer parser = new StringTokenizer(path, "/\\", true);
    	// skip first / or \
    	parser.nextToken();
    	boolean insertColon = true;
    	// A "/" followed by two backslashes marks a UNC path. Both backslashes are kept and no
    	// colon is added.
    	if (path.startsWith("/\\\\")) {
    		// happens to be UNC naming convention.
  			insertColon = false;
    		// keep both leading backslashes
    		convPath.append(parser.nextToken());
    		convPath.append(parser.nextToken());    		
    	}
    	while (parser.hasMoreTokens()) {
    		String tok = parser.nextToken();
    		if (tok.equals("/")) {
    			if (insertColon) {
    				insertColon = false;
    				convPath.append(":");
    			}
    			// In this form, "/" and "\" are swapped: a stored "\" was a "/" in the Windows
    			// name.
    			convPath.append("\\"); // need to change the delimiter
    		} else if (tok.equals("\\")) {
    			convPath.append("/");
    		} else {
    			convPath.append(tok);
			}
    	}
    	return convPath.toString();
    }

    /**
     * Converts c:\xyx.abt or \\server\share\xxx.foo to unix naming
     * convention. I.e. c:\xyx.abt gets converted to /c/xyx.abt and
     * \\server\share\xxx.foo gets a /\\ prefix with its separators swapped.
     * Null is returned if the path does not appear to be a valid windows
     * style path.
     **/
    static synchronized String getUnixPath(String path) {
    	// The drive form needs ":\" after at least one character. For example, "c:\dir\f.txt"
    	// becomes "/c/dir/f.txt".
    	if (path.indexOf(":\\") > 0) {
			boolean insertSlash = false;
    		StringBuffer convPath = new StringBuffer(256);
			StringTokenizer parser = new StringTokenizer(path, ":\\/", true);
			// prime the new path
			convPath.append("/");
			while(parser.hasMoreTokens()) {
	    		String tok = parser.nextToken();
	    		// The colon itself is dropped. A second colon returns null.
	    		if (tok.equals(":")) {
	    			// instant validation
	    			if (insertSlash) {
	    				return null;
	    			} else {
	    				insertSlash = true;
	    			}
	    		} else if (tok.equals("/")) {
	    			// Forward slashes become backslashes so that getPCPath can swap them back.
	    			convPath.append("\\");
	    		} else if (tok.equals("\\")) {
	    			convPath.append("/");
	    		} else {
	    			convPath.append(tok);
	    		}
			}
			return convPath.toString();
    	} else if (path.startsWith("\\\\")) {
    		// UNC path
    		StringBuffer convPath = new StringBuffer(256);
			// The UNC prefix takes the place of the path's own two leading backslashes,
			// which are therefore skipped below.
			convPath.append("/\\\\");
			StringTokenizer parser = new StringTokenizer(path.substring(2), "/\\", true);
	    	while (parser.hasMoreTokens()) {
	    		String tok = parser.nextToken();
	    		if (tok.equals("/")) {
	    			convPath.append("\\");
	    		} else if (tok.equals("\\")) {
	    			convPath.append("/");
	    		} else {
	    			convPath.append(tok);
				}
    		}
    		return convPath.toString();
    	}

    	// otherwise, something went wrong
		return null;    	
    }
    
   /**
	 * helper function to convert Exchange naming convention to Unix Style
	 * 
	 *@param s_ExchangeName the Exchange name containing '~[0-2]' strings
	 *@returns unix style string
	 *       Microsoft Exchange			Unix convention
	 *              ~0							~
	 *              ~1							/
	 *              ~2									\
	 */
	static synchronized String ExchangeToUnixName(String s_ExchangeName)
	{
		// For example, "a~1b~0c" becomes "a/b~c". A '~' followed by anything other than 0–2 is
		// dropped along with that character.
		int pos = 0, prev = 0, len = s_ExchangeName.length();
		StringBuffer strbuf = new StringBuffer(len);

		// The loop ends once indexOf finds no further '~' after prev.
		while (pos >= 0) {
			pos = s_ExchangeName.indexOf("~", prev);
			if (pos >= 0) {
				strbuf.append(s_ExchangeName.substring(prev, pos));
				pos++;
				prev = pos + 1;
				String token = s_ExchangeName.substring(pos, prev);
				if (token.equals("0")) {
					strbuf.append("~");
				}
				else if (token.equals("1")) {
					strbuf.append("/");
				}
				else if (token.equals("2")) {
					strbuf.append("\\");
				}
			}
		}
		// Appends the text after the last escape, or the whole string when it has no '~'.
		if (prev < len) strbuf.append(s_ExchangeName.substring(prev));
		return strbuf.toString();
	}

	/**
	 * helper function to convert Unix naming convention to Exchange Style
	 *
	 *@param s_UnixName the unix style name
	 *@returns Exchange style string containing '~[0-2]' strings
	 *       Microsoft Exchange			Unix convention
	 *              ~0							~
	 *              ~1							/
	 *              ~2									\
	 */
	static synchronized String UnixToExchangeName(String s_UnixName)
	{
		StringBuffer strbuf = new StringBuffer(s_UnixName.length());
		// The delimiters come back as tokens so each one can be escaped. For example, "a/b~c"
		// becomes "a~1b~0c", the reverse of ExchangeToUnixName.
		StringTokenizer st = new StringTokenizer(s_UnixName, "~/\\", true);

		while(st.hasMoreTokens())
		{
			String tok = st.nextToken();
			if(tok.equals("~")) {
				strbuf.append("~0");
			}
			else if(tok.equals("/")) {
				strbuf.append("~1");
			}
			else if(tok.equals("\\")) {
				strbuf.append("~2");
			}
			else strbuf.append(tok);
		}
		return strbuf.toString();
	}
}
