/*
 * Handles a Search action by checking the supplier's fields, building an admin command line for
 * import, verify or duplicate, and running it on the current server. The command runs either
 * directly or through a LoadInProgressWorker behind a progress message. doSearch turns each output
 * line into an ImageInfo record for argSource.display and gathers "INF - " lines. It hands those
 * lines back through the displayString and showSkippingDlg fields, which actionPerformed reads
 * after the load to show a scrolled dialog. loadInterrupted and appendData are likewise shared
 * between the worker callbacks and doSearch.
 */
package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * The ActionListener for the Search button.
 */

class SearchEventHandler implements ImagesConstants, ActionListener, LocalizedStrings {


    CommandArgumentSupplier argSource;
    ErrorHandler errHandler;
    /**
     * Holds the "INF - " lines from the last doSearch run; it is filled only when showSkippingDlg
     * is set to true.
     */
    private String[] displayString;
    boolean showSkippingDlg;
    /**
     * Set by the worker's interrupted callback; doSearch checks it right after execCommand returns
     * and then drops the packet without displaying anything.
     */
    private boolean loadInterrupted;
    private NBData nbData;
    /**
     * Tells display whether to add to or replace the current results; it is copied from the
     * supplier at the start of each search.
     */
    boolean appendData;

    public SearchEventHandler(CommandArgumentSupplier argSource) {
	this.argSource = argSource;
	nbData = this.argSource.getNBData();
	this.errHandler = new ErrorHandler(argSource);
	if (this.argSource == null)
	    debugPrint("WARNING: CommandArgumentSupplier is null");
    }

    
    public void actionPerformed(ActionEvent e) {
	if (argSource == null) {
	    debugPrint("WARNING: CommandArgumentSupplier is null");
	    return;
	}


	boolean argsAreValid = argSource.validateFields();

	if (argsAreValid ==  true) {
	    String temp = null;
	    // Starts with an opening quote, so the switch below must add the program name and the
	    // closing quote. For type 2 the result is "<path><sep>bpverify" -PD, which keeps a path
	    // with spaces as one token.
	    String nbadminCmd = "\"" + argSource.getNBAdmincmdPath() + 
		argSource.getFileSeparator() ;

	    switch(argSource.getApplicationType()) {
		case 1:		// import
		    temp = nbadminCmd + "bpimport\"";
		    nbadminCmd = temp + " -PM";
		    break;

		case 2:		// verify
		    temp = nbadminCmd + "bpverify\"";
		    nbadminCmd = temp + " -PD";
		    break;

		case 3:		// duplicate
		    temp = nbadminCmd + "bpduplicate\"";
		    nbadminCmd = temp + " -PD";
		    break;

		default:

	    }
	    
	    String server = argSource.getCurrentServer();
	    ServerRequest sr = argSource.getServer();
	    String actionCmd = e.getActionCommand();
	    // The action command "silent" runs doSearch directly, without the progress message or the
	    // wait cursor.
	    boolean isSilent = actionCmd.equals("silent");
	  
	    temp= nbadminCmd + " -M ";
	    temp = temp + server;
	    temp = temp + " ";
	    temp = temp + CommandBuilder.buildCommand(this.argSource, LB_All);
	    temp = temp + " ";
	    nbadminCmd = temp;
	   
	    if (sr != null) {
		// Save the value of the Append data checkbox here because it can change during the search.
		appendData = argSource.getAppendData();
		if (isSilent) {
		    loadInterrupted = false;
		    doSearch(server, nbadminCmd); 	// doSearch() without the worker.
		}
		else {
		    LoadInProgressMessage loadMsg =
		        new LoadInProgressMessage( argSource.getFrame(), true, true );

		    loadMsg.startLoad(server, (Object)nbadminCmd,
			   new LoadInProgressWorker () {
		               public void loadData(String strServer, Object objCmd) {
			    	   Cursor c = Util.setFrameWaitCursor(argSource.getFrame());
			    	   loadInterrupted = false;
			    	   // Both error flags are cleared before every run, so nbData reflects only
			    	   // this search unless interrupted() sets them again.
			    	   nbData.bServerException = false;
		    		   nbData.bExecCommandError = false;
				   
	        		   doSearch(strServer, (String)objCmd);
			    	   
	        		   Util.setFrameCursor(c, argSource.getFrame());
        		   }

			   // Marks the load as interrupted and records a connection-interrupted status on
			   // nbData. It then asks the supplier to restore the server selection and controls.
			   public void interrupted() {
		    		loadInterrupted = true;
			    	// An interrupt counts as both a server exception and an
				// execCommand error, so set both flags here.
			    	nbData.bServerException = true;
				nbData.bExecCommandError = true;
			    	nbData.setLastStatus(LocalizedConstants.ST_ConnInt);
                                /* Restore the server item, and controls */
                                argSource.getNewServer();
                            }


			   public void finished() {
			   }
		    }
		    );


		    loadMsg.dispose();
		    // The dialog appears only when the preceding doSearch run found at least one "INF - "
		    // line.
		    if (showSkippingDlg) {
	    		ScrolledMessageDialog dlg = new ScrolledMessageDialog(argSource.getFrame());
	    		dlg.addWindowListener(
	            		new WindowAdapter() {
                			public void windowClosing(WindowEvent e) {
                    			    dlg.setVisible(false);
                    			    dlg.dispose();					// Just in case its memory does not get freed
						    showSkippingDlg = false;
                			}
            		}
    			);

            		dlg.setTitle(LB_Catalog_Search_Information);
			dlg.setTextRows(6);
			char buf[] = new char[1];
			buf[0] = '\n';
			String newline = new String(buf);
			String temp1;

			// Each saved line becomes one row of text followed by a newline. For example, two INF
			// lines produce two rows.
			for (int ii=0; ii<displayString.length; ii++) {
				temp1 = displayString[ii];
				dlg.appendText(temp1);
				dlg.appendText(newline);
			}
			dlg.setVisible(true);
            		dlg.dispose(); 						// Just in case its memory does not get freed
			showSkippingDlg = false;
		    }
		}
	    } else {
	    	Debug.println("The ServerRequest was null");
	    }
	}
    }
    
    //
    // Process the Search button action
    //
    private void doSearch(String server, String nbadminCmd) {
	Vector  v;
	ImageInfo result[] = null;
	ServerRequest sr = argSource.getServer();
	String cmd = nbadminCmd;
	Vector  v2 = new Vector();
	boolean displayWasCalled = false; 

	try {
	    ServerRequestPacket packet = sr.execCommand(cmd, true);
	    
	    // Returning here skips both the INF handling and the final display call.
	    if (loadInterrupted)
	        return;
	    
	    // Check the return status; 190 means partial results, anything else besides 0 is an error
	    if (packet.statusCode != 190 && packet.statusCode != 0) {
		nbData.handleExecCommandError(packet, server);
		return;
	    }

	    // Status 0 splits the output. Lines starting with "INF - " go to v2, and every other
	    // non-null line is parsed as an ImageInfo and kept only if isValid. For example, the lines
	    // ["INF - a", "<image line>", null] give one INF line and at most one image.
	    if (packet.statusCode == 0)
	    {
		// Build the result array
		v = new Vector();
		for(int ii=0; ii<packet.dataFromServer.length; ii++) {
			if (packet.dataFromServer[ii] != null) {
				if (packet.dataFromServer[ii].startsWith("INF - "))
					v2.addElement(packet.dataFromServer[ii]);
				else {
					ImageInfo image = new ImageInfo(packet.dataFromServer[ii], server);
					boolean isValid = image.isValid();
					if (isValid)
						v.addElement(image);
				}
			}
		}
		// Copy the information into the result[]
		if (v.size() > 0) {
			result = new ImageInfo[v.size()];
			v.copyInto(result);
			// Set the image data
			argSource.display(result, this.appendData);
			displayWasCalled = true;
			// display is called at most once per doSearch run, because displayWasCalled stops the
			// call at the end. The supplier value is copied again at the start of the next search.
			this.appendData = true;
		}
	    }

	    // Status 190 gathers only INF lines and builds no ImageInfo array, so result stays null.
	    if (packet.statusCode == 190) {
		// Now get the INF statements
		for(int ii=0; ii<packet.dataFromServer.length; ii++) {
			if (packet.dataFromServer[ii] != null)
				if (packet.dataFromServer[ii].startsWith("INF - "))
					v2.addElement(packet.dataFromServer[ii]);
		}
	    }

	    // At the end of this, if there are INF lines in vector v2, display them
	    if (v2.size() > 0) {
		showSkippingDlg = true;
		displayString = new String[v2.size()];
		v2.copyInto(this.displayString);

	    } else {
		showSkippingDlg = false;
		String temp = null;
	    }

	}
	catch(ServerException e) {
	    errHandler.serverException(e);
	    Debug.println("Exception");
	}

	// Reached when status is 190, when no line parsed into a valid image, or after a
	// ServerException. In each of these cases display receives a null result. The non-zero,
	// non-190 error path returns earlier and never gets here.
	if (!displayWasCalled) 
	    argSource.display(result, this.appendData);

    }

    private void debugPrint(String msg) {
	Debug.println("SearchEventHandler: " + msg);
    }

}
