/*
 * Tree node for ordinary file-system backups: its backup type is the Normal label and doBackup
 * runs the shared backup dialog flow. The flow fills a reused BackupDialog with the objects and
 * server choices and, when the user starts the backup, escapes each chosen path, writes the list
 * to the server, builds the backup command from the reply and the dialog's choices, and runs it.
 * It returns the Archive or Backup label on success and null otherwise.
 */
package vrts.nbu.client.JBP;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;

public class BackupTreeNode extends BRTreeNode implements BackupActions		 
{
    private static final String  SINGLE_QUOTE = "'";
	private static final String  BACKSLASH = "\\";
	/**
	 * Created on first use and reused by later calls on this node, so each call resets every
	 * setting before showing it.
	 */
	protected BackupDialog backupDlg;

	public BackupTreeNode(String directory, int hasChildren, BRTreeNodeArgSupplier argSupplier)
	{
		super(directory, hasChildren, argSupplier);
	}

	public String getBackupType() {
		return (LocalizedConstants.LAB_NORMAL);
	}

	/**
	 * Normal backups allow archiving, pass -1 as client attributes and use the Normal label as the
	 * table title.
	 */
	public String doBackup(Vector objectsToBackup, int numberDisplay) {
		return(doBackup(objectsToBackup, true, -1, numberDisplay, LocalizedConstants.LAB_NORMAL));
	}

	/**
	 * Subclasses choose whether archiving is allowed, the client attributes for the command and
	 * the title; archiving is offered only when both the configuration and doArchive allow it.
	 */
	protected String doBackup(Vector         objectsToBackup, boolean doArchive, 
												int            clientAttributes, int    numberDisplay,
												String         title)
	{
		String           operationInitiated = null;
		OVConfigurationDialog ovcd               = super.argSupplier.getOVConfigurationDialog();

		if (backupDlg == null)
		{
			backupDlg = new BackupDialog (Util.getFrame(super.argSupplier.getTreePanel()), true);
	
		}
		
        backupDlg.setTableTitle(numberDisplay,title);
		backupDlg.loadTable(objectsToBackup);
		backupDlg.setAllowArchive(ovcd.allowArchive() && doArchive);
        backupDlg.setClientAttributes(clientAttributes);
        backupDlg.setServerList(ovcd.getServerList());
		backupDlg.setServer(ovcd.getServerName());
		backupDlg.setVisible(true);
		
		// Unless the user accepted, nothing runs and null is returned.
		if (backupDlg.getResult() == BackupDialog.STARTBACKUP)
		{
            
			String[] objects = backupDlg.getSelectedFiles();
            String   command;
				
			ServerRequest server = ovcd.getServer();
                
			ServerRequestPacket requestPacket;
			
			try
			{
                // Each element in objects[] is one selected file or directory.
                for (int i = 0; i < objects.length; i++) {
                    boolean charsEscaped = false;
                    StringBuffer escapedString = new StringBuffer();
					
                    // Tokenizing with the escape characters as returned delimiters splits a path
                    // around them; a single token means nothing to escape, so the path is kept as
                    // is.
                    StringTokenizer escapedSt = new StringTokenizer(objects[i], 
                                                                    LocalizedConstants.CHARS_TO_ESCAPE, true);
						
                    if (escapedSt.countTokens() > 1) {
                        String token;
                        
                        while (escapedSt.hasMoreTokens()) {
                            token = escapedSt.nextToken();

                            if (LocalizedConstants.CHARS_TO_ESCAPE.indexOf(token)>=0) {
                                // Need to escape character if it is in CHARS_TO_ESCAPE string
                                if (token.equals("]")) {
                                    // A closing bracket is escaped only when the path has an
                                    // opening bracket anywhere; every other escape character gets
                                    // a backslash before it.
                                    int openBracket = objects[i].indexOf("[");
                                    if (openBracket>=0)
                                        escapedString.append(BACKSLASH);
                                } else {
                                    escapedString.append(BACKSLASH);
                                }
                                charsEscaped = true;
                            }
								
                            escapedString.append(token);
                        }
                    }
                    if (charsEscaped) {
                        objects[i] = escapedString.toString();

                        // First index/remove any existing escaped backslashes
                        boolean escapedBackslashesPresent=false;
                        String nextToken=null;


                        String token2=null;
                        StringBuffer newEscapeString = new StringBuffer();
                        // The second pass re-reads the escaped path split on backslashes and looks
                        // at the token after each backslash.
                        StringTokenizer anotherSt = new StringTokenizer (objects[i], BACKSLASH, true);
						
                        if (anotherSt.countTokens() > 1) {

                            nextToken=anotherSt.nextToken();

                            while (nextToken != null) {
							
                                if (nextToken.indexOf(BACKSLASH)==0) {
                                    // check for following escaped characters which means this is a staying escaped backslash
                                    try {
                                        token2 = anotherSt.nextToken();
                                        String firstChar = token2.substring(0,1);
										
                                        // if the first character of token2 is in CHARS_TO_ESCAPE, this means the
                                        // BACKSLASH should remain, so save it for appending to the newEscapeString), otherwise
                                        // it should be removed
                                        if (LocalizedConstants.CHARS_TO_ESCAPE.indexOf(firstChar)>=0) {
                                        } else {
                                            // A backslash followed by an escapable character stays
                                            // single; any other backslash gets a second one. E.g.
                                            // when the backslash is not itself escapable, dir\x
                                            // followed by an escapable e becomes dir\x\e after the
                                            // first pass and dir\\x\e here.
                                            newEscapeString.append(BACKSLASH);
                                        }
                                    } catch (NoSuchElementException e) {
                                        // A backslash at the very end has nothing after it and is
                                        // doubled.
                                        newEscapeString.append(BACKSLASH);
                                        token2=null;
                                    }
                                    escapedBackslashesPresent=true;
                                } 
                                newEscapeString.append(nextToken);

                                if (token2 != null) {
                                    if (token2.indexOf(BACKSLASH)==0) {
                                        // When token2 is backslash it may need to be added to the newEscapeString
                                        // on the next iteration, so set token2 to null...
                                        token2=null;
                                        // For two backslashes in a row, the second becomes the
                                        // next token so it gets the same look-ahead.
                                        nextToken=BACKSLASH;
                                        continue;
                                    } else {
                                        newEscapeString.append(token2);
                                    }
                                }

                                try {
                                    nextToken = anotherSt.nextToken();
                                } catch (NoSuchElementException e) {
                                    nextToken=null;
										
                                }
                                token2=null;
															
                            }

                        }

                        // Paths with no backslash after escaping keep the first-pass result.
                        if (escapedBackslashesPresent) {
                            objects[i] = newEscapeString.toString();
                        }
                    }
						
						
                }

                // The escaped list is written to the server, and the first data element of the
                // reply goes into the backup command with the server, archive choice and keyword
                // from the dialog.
                command = ovcd.getBackupCommand(server.writeFile(objects).dataFromServer[0], 
                                                backupDlg.getServerName(), 
                                                backupDlg.getDoingArchive(), 
                                                backupDlg.getKeyword(), 
                                                clientAttributes);					
						
						
                requestPacket = server.execCommand(command, false);
											
                // A non-zero status shows the server's error message and leaves the result null.
                if (requestPacket.statusCode != 0)
                {
                    new AttentionDialog(Util.getFrame(super.argSupplier.getTreePanel()), 
                                        requestPacket.errorMessage, 
                                        LocalizedConstants.LAB_MSGBOX, true).setVisible(true);
						
                }

                if (requestPacket.statusCode == 0) {
                    operationInitiated = (backupDlg.getDoingArchive() ? 
                                        LocalizedConstants.LAB_ARCHIVE : 
                                        LocalizedConstants.LAB_BACKUP);
                }
			}
			catch (ServerException e) {
                // A server failure while writing the list or running the command shows its message
                // and returns null.
                new AttentionDialog(Util.getFrame(super.argSupplier.getTreePanel()), 
                                    e.getMessage(), 
                                    LocalizedConstants.LAB_MSGBOX, true).setVisible(true);
                return (operationInitiated);
            }
		}
		
		return (operationInitiated);
	}

}
