/*
 * Collects the policy classes usable for a test backup on this server and starts one through a
 * ManualBackupProvider. The constructor keeps a class only if it is active, has a schedule of type
 * 0, has at least one file entry and lists a client whose name matches the collection's server
 * name. Each kept class becomes a TestClass holding its name, that schedule's name and its file
 * names. BackupTestSelector reads testClasses and getFileNames by index, then calls
 * startBackupTest with the chosen index.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.nbu.NBUCommandExecutionException;

public class BackupTester {

    Vector testClasses = null;
    String serverName = null;
    ManualBackupProvider provider = null;
    BackupPoliciesView view = null;

    public BackupTester(ClassCollection masterCollection, 
			ManualBackupProvider backupProvider,
			BackupPoliciesView myView) {

	provider = backupProvider;
	view = myView;
	serverName = masterCollection.getServerName();

	testClasses = new Vector(masterCollection.predictChildCount());
	Enumeration classNodes = masterCollection.classNodes();

	while (classNodes.hasMoreElements()) {

	    ClassNode classNode = (ClassNode)classNodes.nextElement();

	    if (classNode.getAttributes().getActive() == false) {
		continue; // move on!
	    }

	    /* find the first schedule of type 0 */
	    Enumeration scheds = ((BackupPolicyParentNode)classNode.getSchedules()).children();
	    String user_backup = null;
	    while (scheds.hasMoreElements()) {
		ScheduleNode sched = (ScheduleNode)scheds.nextElement();
		if(sched.getScheduleType() == 0) {
		    user_backup = sched.toString();
		    break;
		}
	    }
	    if(user_backup == null) {
		continue;
	    }


	    /* first we check to see if we have a file list */
	    BackupPolicyParentNode files = (BackupPolicyParentNode)classNode.getFiles();
	    String[] fileArray = files.getNamesOfChildren();
	    if (fileArray.length > 0) {

		/*
		 * next we check to see if we have this machine as 
		 * a client
		 */
		BackupPolicyParentNode clients = (BackupPolicyParentNode)
		    classNode.getClients();
		BackupPolicyNode[] clientArray = clients.getChildren();


		for (int clientCount = 0;
		     clientCount < clientArray.length;
		     clientCount++) {
		    // The first matching client adds the class once, and then the loop stops.
		    if (((ClientNode)clientArray[clientCount]). 
			nameEquals(serverName)) {

			TestClass testClass = new TestClass
			    (classNode.toString(),
			     user_backup,
			     fileArray);
			testClasses.addElement(testClass);
			break;
		    }
		}
	    }
	}
    }

    String[] getFileNames(int classIndex) {
	try {
	    // Any exception, such as a bad index or testClasses cleared by dispose, yields an empty
	    // array.
	    return ((TestClass)(testClasses.elementAt(classIndex))).fileNames;
	} catch (Exception npe) {
	    return new String[0];
	}
    }

    class TestClass {

	String className;
	String scheduleName;
	String[] fileNames;

	TestClass(String name,
		  String sched,
		  String[] files) {

	    className = name;
	    scheduleName = sched;
	    fileNames = files;
	}

	public String toString() {
	    return className;
	}
    }

    public void startBackupTest(int classIndex) 
	throws ServerException, NBUCommandExecutionException {
	// An out-of-range index is caught and printed, while errors from the provider reach the
	// caller.
	try {
	    TestClass backupTestClass = (TestClass)testClasses.elementAt(classIndex);
	    provider.execManualBackup(backupTestClass.toString(), 
				      backupTestClass.scheduleName,
				      serverName,
				      serverName,
				      view);
	} catch (ArrayIndexOutOfBoundsException aioobe) {
	    System.out.println("BackupTester.startBackupTest(): "+aioobe);
	    aioobe.printStackTrace(System.out);
	}
    }

    /**
     * After this, getFileNames returns empty arrays and the selector's classesAreAvailableForTest
     * returns false.
     */
    public void dispose() {
	testClasses.removeAllElements();
	testClasses = null;
	serverName = null;
	provider = null;
	view = null;
    }
}
