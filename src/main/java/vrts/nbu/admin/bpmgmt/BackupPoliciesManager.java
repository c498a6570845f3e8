/*
 * Carries out the policy tree's operations for any view. Each public entry point takes the node
 * acted on and the view it came from, asks the user through a dialog, runs one or more policy
 * commands through the view's server request, and then updates the shared data model so that every
 * attached view follows. Loading runs the listing commands, which call back nextClass and
 * nextElement. Those callbacks fill the loadingCollection and loadedElements fields, which only
 * hold meaning during a listing, so two listings at once would mix their results. Edits that touch
 * several parts of a policy end by reading it back with reloadClass rather than patching the model
 * by hand.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParsePosition;
import java.util.Enumeration;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.swing.JOptionPane;
import javax.swing.ListModel;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.HardwareOSList;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.config.HPD;
import vrts.nbu.admin.config.HPDUIArgSupplier;

/**
 * <code>BackupPoliciesManager</code> carries out the operations of the policy nodes. A node hands
 * each operation to the manager with the view it was started from; the manager asks the user
 * through the policy dialogs, runs the policy commands on the view's server and brings the
 * view's data model up to date, which updates every view of that model.
 * <p>
 * One manager is shared by all views; it also loads the policies of a server into the model.
 */
public class BackupPoliciesManager extends BackupPolicyObject
	implements LocalizedString, ClassConfigurationListener, ClassElementsListener,
	AttributesEditorAgent, VolumePoolListProvider, ManualBackupProvider, UniqueClientListProvider
{
	/**
	 * Level passed to the Debug checks in this class; handleException prints stack traces only
	 * when debugging at this level is on.
	 */
	public static int DEBUG_LEVEL = 8;

	public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	/**
	 * Created lazily by sharedInstance() and never reset, so every caller shares one manager for
	 * the life of the class.
	 */
	private static BackupPoliciesManager sharedInstance = null;
	/**
	 * Set by getNBEPanel and never cleared; isNBE reports it.
	 */
	private static boolean nbe = false;

	/**
	 * The master server that views without a server of their own manage.
	 */
	String currentHostName = null;

	ClassNameValidator classNameValidator = new ClassNameValidator();

	/**
	 * The install command of the client being installed by a <code>ClientInstallWorker</code>.
	 */
	InstallSoftwareCommand installSoftware = new InstallSoftwareCommand();

	/**
	 * Built on the first getWizard call and reused for every later wizard run, together with its
	 * single listener.
	 */
	private BackupPoliciesWizard wizard = null;
	/**
	 * The only listener on the wizard; each start points its view field at the view that started
	 * that run.
	 */
	private WizardListener wizardListener = null;
	/**
	 * Reused by every getVolumePoolList call, which overwrites its storage unit name each time.
	 */
	private ListVolumePoolsCommand listVolumePools = new ListVolumePoolsCommand();

	/** The policy collection whose policies are being loaded, for nextClass. */
	private ClassCollection loadingCollection = null;
	/** The end nodes read for one collection, for nextElement. */
	private Vector loadedElements = new Vector();

	/**
	 * Synchronized so that two threads calling at once get the same manager instead of two.
	 */
	public static synchronized BackupPoliciesManager sharedInstance()
	{
		if (sharedInstance == null)
		{
			sharedInstance = new BackupPoliciesManager();
		}
		return sharedInstance;
	}

	/**
	 * Whether the policies are shown in the administration console.
	 */
	public static boolean isNBE()
	{
		return nbe;
	}

	/**
	 * Package-private, so code outside the package reaches the manager only through
	 * sharedInstance.
	 */
	BackupPoliciesManager()
	{
	}

	//
	// Hosting in the administration console
	//

	public BackupPoliciesPanel getNBEPanel(UIArgumentSupplier argumentSupplier)
	{
		// Marks the policies as hosted in the console; the flag stays set for later panels and
		// isNBE calls.
		nbe = true;
		// A host chosen earlier, for example by the launcher, is kept; only the first server named
		// becomes the current host.
		if (currentHostName == null)
		{
			currentHostName = argumentSupplier.getServerName();
		}
		return new BackupPoliciesPanel(this, argumentSupplier, false, true);
	}

	public void closeNBEPanel(BackupPoliciesPanel panel)
	{
		// A null panel is ignored.
		if (panel != null)
		{
			panel.closeApp();
		}
	}

	/**
	 * Asks for another master server: the multiple master view adds it to its servers, the
	 * others show its policies instead.
	 */
	public void appendOrChangeMasterServer(boolean isMoM, BackupPoliciesPanel panel)
	{
		vrts.common.utilities.InputTextDialog input = new vrts.common.utilities.InputTextDialog(
			panel.getFrame(), GUIHelper.splitLabel(CHANGE_MASTER_SERVER_TITLE)[0], SERVER_LABEL, true);
		// The input starts with the current host, or empty when none has been set yet.
		input.setInputText(currentHostName == null ? "" : currentHostName);
		input.setVisible(true);
		// Any dialog result other than 0 leaves everything as it was.
		if (input.getResult() != 0)
		{
			return;
		}
		String host = input.getInputText().trim();
		// The text is trimmed first, so a host of only spaces is handled like a cancel.
		if (host.length() == 0)
		{
			return;
		}
		BackupPolicyParentNode root = panel.getModel().getRootNode();
		// In the multiple master view the root holds one collection per server; the host is added
		// as a new collection only if the model has none for it, so a server never appears twice.
		// Nothing is loaded at this point.
		if (isMoM && root instanceof ServerCollection)
		{
			if (panel.getModel().findServer(host) == null)
			{
				panel.getModel().addNode((ServerCollection) root, new ClassCollection(host));
			}
			return;
		}
		// Otherwise the host becomes the manager-wide current host, which also changes the server
		// used by loadChildren(ServerCollection) for every view that relies on it.
		currentHostName = host;
		// The order matters: the old model is closed before a new one is opened and attached, the
		// panel is told the new host, and only then is data loaded, so the load reads the new
		// host.
		panel.closeApp();
		panel.openModel();
		panel.setAppOpen(true);
		panel.attachToModel();
		panel.changeHostName(host);
		panel.loadModelData();
	}

	/**
	 * Reports an exception to the user.
	 */
	public void handleException(Exception e, BackupPoliciesView view)
	{
		// Always logged; the stack trace only at DEBUG_LEVEL.
		errorPrintln("handleException(): " + e);
		if (Debug.doDebug(DEBUG_LEVEL))
		{
			e.printStackTrace(System.out);
		}
		// The exception's message fills the format, or its toString when the message is null, so
		// the user sees a class name rather than the word null.
		showError(view, format(EXCEPTION_OCCURRED_MSG, String.valueOf(e.getMessage() != null ? e.getMessage() : e.toString())));
	}

	public void showErrorMessage(Window parent, String message)
	{
		AttentionDialog dialog = new AttentionDialog(parent, message, DIALOG_TITLE);
		AttentionDialog.resizeDialog(dialog);
		dialog.setVisible(true);
		dialog.dispose();
	}

	private void showError(BackupPoliciesView view, String message)
	{
		// A null view gives the dialog no parent window.
		showErrorMessage(view == null ? null : view.getParentWindow(), message);
	}

	private boolean confirm(BackupPoliciesView view, String message, String title)
	{
		// The view must not be null here, unlike in showError, since its parent window is read
		// directly.
		AttentionDialog dialog = new AttentionDialog(view.getParentWindow(), message,
			new String[] {YES_BUTTON, NO_BUTTON}, title);
		AttentionDialog.resizeDialog(dialog);
		dialog.setVisible(true);
		// Yes is button index 0; any other index, including No, counts as no.
		boolean yes = dialog.getSelectedButtonIndex() == 0;
		dialog.dispose();
		return yes;
	}

	//
	// Running commands
	//

	private ServerRequest getServerRequest(BackupPoliciesView view)
	{
		// A view without an argument supplier yields a null request, which is handed to the
		// commands as it is.
		UIArgumentSupplier supplier = view.getUIArgumentSupplier();
		return (supplier == null) ? null : supplier.getServerRequest();
	}

	/**
	 * Runs the command on the master server that it names; a status other than 0 is thrown.
	 */
	private void run(Command command, BackupPoliciesView view)
		throws ServerException, NBUCommandExecutionException
	{
		ServerRequest request = getServerRequest(view);
		// A ServerException from execCommand passes straight to the caller; a command that ran but
		// ended with a nonzero returnCode is turned into NBUCommandExecutionException with the
		// code and error text, so callers see both kinds of failure as exceptions.
		command.execCommand(request, true);
		if (command.returnCode != 0)
		{
			throw new NBUCommandExecutionException(command.returnCode, command.commandErrorMessage);
		}
	}

	/**
	 * Runs the command and shows the failure message, built from the arguments followed by the
	 * status and its text. Returns whether the command succeeded.
	 */
	private boolean run(Command command, BackupPoliciesView view, String failureFormat, String[] args)
	{
		try
		{
			run(command, view);
			return true;
		}
		catch (NBUCommandExecutionException e)
		{
			// The caller's arguments come first, then the status, then its text, with a null text
			// made empty. Example: args {"pol1"}, status 5 and text "bad" format the message with
			// {"pol1", "5", "bad"}.
			String[] all = new String[args.length + 2];
			System.arraycopy(args, 0, all, 0, args.length);
			all[args.length] = String.valueOf(e.statusCode);
			all[args.length + 1] = e.errorMessage == null ? "" : e.errorMessage;
			showError(view, format(failureFormat, all));
		}
		catch (ServerException e)
		{
			// Server failures go through handleException with the generic message instead of the
			// failure format.
			handleException(e, view);
		}
		// Both failure paths land here after the user has been told, so callers only need the
		// boolean.
		return false;
	}

	//
	// Loading
	//

	/**
	 * Loads the policies of the collection's server into the model.
	 */
	public boolean loadChildren(ClassCollection collection, BackupPoliciesView view)
	{
		ServerRequest request = getServerRequest(view);
		String server = collection.getServerName();
		if (Debug.doDebug(DEBUG_LEVEL))
		{
			debugPrintln(DEBUG_LEVEL, "loadChildren(): " + server);
		}
		try
		{
			// Attributes and retention levels are read first; a failure in either aborts the whole
			// load through the catches below.
			collection.setNBAttributes(NBAttributes.getInstance(request, server));
			RetentionLevelList.getInstance(request, server);
			// Software install is marked supported unless request.getPC() is true.
			collection.setSoftwareInstallSupported(!request.getPC());
			// The hardware list and the templates are optional: their failures are only logged and
			// loading goes on without them.
			try
			{
				collection.setHardwareOSList(HardwareOSList.getInstance(request, server));
			}
			catch (Exception e)
			{
				errorPrintln("loadChildren(): no hardware list: " + e);
			}
			try
			{
				ListTemplatesCommand templates = new ListTemplatesCommand();
				templates.serverName = server;
				run(templates, view);
				collection.setTemplatesList(templates.processResults());
			}
			catch (Exception e)
			{
				errorPrintln("loadChildren(): no templates: " + e);
			}
			// The policy listing itself is required; a nonzero status reaches the
			// NBUCommandExecutionException handler, which names the server.
			ListAllClassesCommand list = new ListAllClassesCommand();
			list.serverName = server;
			run(list, view);
			// processResults calls back nextClass for each policy; loadingCollection tells
			// nextClass where to add, and finally clears it so a failed parse leaves no stale
			// target.
			loadingCollection = collection;
			try
			{
				list.processResults(this);
			}
			finally
			{
				loadingCollection = null;
			}
			// Marked connected only when every required step succeeded; both catches fall through
			// to the unconnected status and false.
			collection.setConnectionStatus(CONNECTED_STRING);
			return true;
		}
		catch (NBUCommandExecutionException e)
		{
			// The message is formatted with the server, the status and the error text.
			showError(view, format(READ_CLASS_CONFIG_FAILED_MSG, new String[] {server,
				String.valueOf(e.statusCode), String.valueOf(e.errorMessage)}));
		}
		catch (Exception e)
		{
			handleException(e, view);
		}
		collection.setConnectionStatus(UNCONNECTED_STRING);
		return false;
	}

	/**
	 * Adds a collection for the server of the view.
	 */
	public boolean loadChildren(ServerCollection servers, BackupPoliciesView view)
	{
		UIArgumentSupplier supplier = view.getUIArgumentSupplier();
		// The current host wins over the view's server when one is set; the collection is added
		// only if the model has none for that server, so repeated calls add nothing new and always
		// return true.
		String server = (currentHostName != null) ? currentHostName : supplier.getServerName();
		if (servers.getModel().findServer(server) == null)
		{
			servers.getModel().addNode(servers, new ClassCollection(server));
		}
		return true;
	}

	public boolean loadGrandchildren(ServerCollection servers, BackupPoliciesView view)
	{
		boolean loaded = true;
		Enumeration collections = servers.children(ClassCollection.class);
		while (collections.hasMoreElements())
		{
			// The &= keeps looping after a failure, so every collection is tried, and the result
			// is true only if all loaded. Example: collections loading true, false, true give
			// false, and the third is still loaded.
			loaded &= ((ClassCollection) collections.nextElement()).loadChildren(this, view);
		}
		return loaded;
	}

	/**
	 * Adds one policy read by the listing to the collection being loaded.
	 */
	public void nextClass(String className, AttributesNode attributes,
		ListSchedulesCommand schedules, ListIncludesCommand includes, ListClientsCommand clients)
	{
		// Only valid while loadChildren has set loadingCollection; outside a listing that field is
		// null and this line would throw a NullPointerException.
		ClassNode classNode = new ClassNode(className);
		loadingCollection.getModel().addNode(loadingCollection, classNode);
		addClassContents(classNode, attributes, schedules, includes, clients);
	}

	private void addClassContents(ClassNode classNode, AttributesNode attributes,
		ListSchedulesCommand schedules, ListIncludesCommand includes, ListClientsCommand clients)
	{
		// Builds a policy's subtree in a fixed order: attributes, then schedules, files and
		// clients. Each collection is added to the model before its listing is parsed, and the
		// parsed elements, held in loadedElements by nextElement, are then added to it in one
		// call.
		BackupPoliciesModel model = classNode.getModel();
		model.addNode(classNode, attributes);
		// The policy's row was shown before it had attributes.
		model.changeNode(attributes);
		ScheduleCollection scheduleCollection = new ScheduleCollection();
		model.addNode(classNode, scheduleCollection);
		schedules.processResults(this, scheduleCollection);
		// Draining the buffer after each listing keeps schedules from spilling into the file list,
		// and files into the client list.
		addLoadedElements(scheduleCollection);
		FileCollection fileCollection = new FileCollection();
		model.addNode(classNode, fileCollection);
		includes.processResults(this, fileCollection);
		addLoadedElements(fileCollection);
		ClientCollection clientCollection = new ClientCollection();
		model.addNode(classNode, clientCollection);
		clients.processResults(this, clientCollection);
		addLoadedElements(clientCollection);
	}

	private void addLoadedElements(BackupPolicyLeafNode parent)
	{
		// An empty buffer makes no model call at all.
		if (loadedElements.size() > 0)
		{
			BackupPolicyEndNode[] nodes = new BackupPolicyEndNode[loadedElements.size()];
			loadedElements.copyInto(nodes);
			// The buffer is copied and emptied before the model is told, so it is already clear
			// for the next listing.
			loadedElements.removeAllElements();
			parent.getModel().addNodes(parent, nodes);
		}
	}

	/**
	 * Replaces the elements of the collection with those just read.
	 */
	private void replaceElements(BackupPolicyLeafNode parent)
	{
		// getChildVectorRef is the live child list; its nodes are copied into an array so
		// removeNodes works from a snapshot of the old children.
		Vector old = parent.getChildVectorRef();
		if (old.size() > 0)
		{
			BackupPolicyEndNode[] nodes = new BackupPolicyEndNode[old.size()];
			old.copyInto(nodes);
			parent.getModel().removeNodes(nodes);
		}
		// The new children come from loadedElements, so the matching processResults call must run
		// just before this.
		addLoadedElements(parent);
	}

	public void nextElement(BackupPolicyEndNode element, BackupPolicyLeafNode parent)
	{
		// The parent argument is not used; elements are only buffered, and the collection drained
		// next receives them.
		loadedElements.addElement(element);
	}

	public void parseWarning(CommandOutputException e, BackupPolicyLeafNode parent)
	{
		// Parse warnings and errors are only logged; nothing is shown to the user.
		errorPrintln("parseWarning(): " + e.getMessage());
	}

	public void parseError(CommandOutputException e, BackupPolicyLeafNode parent)
	{
		errorPrintln("parseError(): " + e.getMessage());
	}

	/**
	 * Reads one policy again from the server and replaces its contents in the model.
	 */
	private boolean reloadClass(ClassNode classNode, BackupPoliciesView view)
	{
		ListClassCommand list = new ListClassCommand();
		// The single-policy listing fills the three sub-listings passed to processResults; all
		// four share the policy name so their output belongs to the same policy.
		list.className = classNode.toString();
		list.serverName = classNode.getServerName();
		ListSchedulesCommand schedules = new ListSchedulesCommand();
		ListIncludesCommand includes = new ListIncludesCommand();
		ListClientsCommand clients = new ListClientsCommand();
		schedules.className = includes.className = clients.className = list.className;
		// A listing failure is reported with the policy name and ends the reload with no model
		// change.
		if (!run(list, view, READ_CLASS_CONFIG_FAILED_MSG, new String[] {list.className}))
		{
			return false;
		}
		try
		{
			String[] data = list.result;
			AttributesNode attributes = list.processResults(schedules, includes, clients);
			// A policy without attributes yet, such as a node just added by loadNewClass, gets its
			// whole subtree built.
			if (classNode.getAttributes() == null)
			{
				addClassContents(classNode, attributes, schedules, includes, clients);
			}
			else
			{
				// The policy's nodes stay where the views show them: its attributes are read into
				// them and its elements replaced.
				attributes = classNode.getAttributes();
				// Finds the first output line starting with "INFO " so attribute parsing begins
				// there. Example: if only the third line begins that way, parsing starts at index
				// 2.
				int info = 0;
				while (!data[info].startsWith("INFO "))
				{
					info++;
				}
				// The attributes are parsed into the existing node, so views keep showing the same
				// object.
				ClassAttributesParser.parse(attributes, data, new ParsePosition(info));
				// Each sub-listing is parsed into the shared buffer and then swapped in by
				// replaceElements before the next one starts, because schedules, files and clients
				// all pass through loadedElements.
				schedules.processResults(this, classNode.getSchedules());
				replaceElements(classNode.getSchedules());
				includes.processResults(this, classNode.getFiles());
				replaceElements(classNode.getFiles());
				clients.processResults(this, classNode.getClients());
				replaceElements(classNode.getClients());
			}
			// One change event, sent in both branches, makes the views redraw the attributes.
			classNode.getModel().changeNode(attributes);
			return true;
		}
		catch (CommandOutputException e)
		{
			// A parse failure ends the reload here; steps already done in the model are kept.
			handleException(e, view);
			return false;
		}
	}

	/**
	 * Reads a policy that is not yet in the model and adds it to the collection.
	 */
	private ClassNode loadNewClass(ClassCollection collection, String className, BackupPoliciesView view)
	{
		ClassNode classNode = new ClassNode(className);
		// The node is added empty, so reloadClass sees no attributes and builds the whole subtree.
		// It is selected even when the reload failed.
		collection.getModel().addNode(collection, classNode);
		reloadClass(classNode, view);
		view.selectNode(classNode);
		return classNode;
	}

	public void refreshNode(BackupPolicyNode node, BackupPoliciesView view)
	{
		if (node instanceof ClassCollection)
		{
			ClassCollection collection = (ClassCollection) node;
			// The server's kept attributes are cleared before its children are removed and listed
			// again.
			NBAttributes.clearNBAttributes(collection.getServerName());
			collection.getModel().removeNodeChildren(collection);
			collection.loadChildren(this, view);
		}
		else if (node instanceof ServerCollection)
		{
			// The server level first adds the current host's collection if it is missing, then
			// refreshes each enabled collection; excluded ones stay empty.
			loadChildren((ServerCollection) node, view);
			BackupPolicyNode[] collections = ((ServerCollection) node).getChildren();
			for (int i = 0; i < collections.length; i++)
			{
				if (collections[i].isEnabled())
				{
					refreshNode(collections[i], view);
				}
			}
		}
		else if (node.getClassNode() != null)
		{
			// Any other node refreshes just its own policy; a node outside any policy does
			// nothing.
			reloadClass(node.getClassNode(), view);
		}
	}

	//
	// Policies
	//

	public void activateNode(BackupPolicyNode node, BackupPoliciesView view)
	{
		// Nodes outside a policy give null here, which setActive ignores.
		setActive(node.getClassNode(), true, view);
	}

	public void deactivateNode(BackupPolicyNode node, BackupPoliciesView view)
	{
		setActive(node.getClassNode(), false, view);
	}

	private void setActive(ClassNode classNode, boolean active, BackupPoliciesView view)
	{
		if (classNode == null)
		{
			return;
		}
		ClassActDeactCommand command = new ClassActDeactCommand();
		command.className = classNode.toString();
		command.serverName = classNode.getServerName();
		command.active = active;
		// The model changes only after the server accepted the command; the attributes and the
		// policy row are both marked changed so each view redraws them.
		if (run(command, view, active ? ACTIVATE_CLASS_FAILED_MSG : DEACTIVATE_CLASS_FAILED_MSG,
			new String[] {command.className}))
		{
			AttributesNode attributes = classNode.getAttributes();
			attributes.setActive(active);
			classNode.getModel().changeNodes(new BackupPolicyNode[] {attributes, classNode});
		}
	}

	/**
	 * New policy under a collection or beside a policy; new schedule, file or client under the
	 * lists of a policy.
	 */
	public void addNewChildNode(BackupPolicyNode node, BackupPoliciesView view)
	{
		// The checks run in order: a schedule node adds a sibling schedule to its parent
		// collection, and any node under a policy collection that is none of these, such as a
		// policy or its attributes, adds a new policy.
		if (node instanceof ScheduleCollection || node instanceof ScheduleNode)
		{
			editSchedule(scheduleCollection(node), null, view);
		}
		else if (node instanceof FileCollection)
		{
			addFiles((FileCollection) node, view);
		}
		else if (node instanceof ClientCollection)
		{
			addClients((ClientCollection) node, view);
		}
		else if (node.getClassCollection() != null)
		{
			newClass(node.getClassCollection(), view);
		}
	}

	private ScheduleCollection scheduleCollection(BackupPolicyNode node)
	{
		// A node that is not a ScheduleCollection is taken to be a schedule whose parent is the
		// collection; addNewChildNode only calls this for those two kinds.
		return (node instanceof ScheduleCollection) ? (ScheduleCollection) node
			: (ScheduleCollection) node.getParent();
	}

	private void newClass(ClassCollection collection, BackupPoliciesView view)
	{
		NewClassDialog dialog = new NewClassDialog(view.getFrame());
		dialog.setClassCollection(collection);
		dialog.clearClassName();
		dialog.setVisible(true);
		// Any result other than 0 cancels.
		if (dialog.getResult() != 0)
		{
			return;
		}
		String name = dialog.getClassName().trim();
		// With the wizard chosen, creation happens later in WizardListener; nothing is made here.
		if (dialog.useClassWizard())
		{
			startWizard(name, collection, view, false);
			return;
		}
		NewClassCommand command = new NewClassCommand();
		command.className = name;
		command.serverName = collection.getServerName();
		if (run(command, view, ADD_CLASS_FAILED_MSG, new String[] {name}))
		{
			// After the server has the policy, it is read into the model and its dialog is opened
			// at once so the user can fill in the attributes.
			ClassNode classNode = loadNewClass(collection, name, view);
			changeClass(classNode.getAttributes(), view);
		}
	}

	public void copyNode(BackupPolicyNode node, BackupPoliciesView view)
	{
		// Schedules copy through their own dialog; every other node copies its whole policy.
		if (node instanceof ScheduleNode)
		{
			copySchedule((ScheduleNode) node, view);
			return;
		}
		ClassNode classNode = node.getClassNode();
		ClassCollection collection = node.getClassCollection();
		ClassNameInputDialog dialog = new ClassNameInputDialog(this, collection, view.getFrame(),
			COPY_CLASS_TITLE, new String[] {CLASS_TO_COPY_LABEL, NEW_CLASS_LABEL}, true);
		// The source name is shown and locked; field 1 takes the name of the copy.
		dialog.setInputText(classNode.toString(), 0);
		dialog.getTextField(0).setEditable(false);
		dialog.setVisible(true);
		if (dialog.getResult() != 0)
		{
			return;
		}
		CopyClassCommand command = new CopyClassCommand();
		command.className = dialog.getInputText(1).trim();
		command.copiedClassName = classNode.toString();
		command.serverName = collection.getServerName();
		if (run(command, view, COPY_CLASS_FAILED_MSG, new String[] {command.copiedClassName, command.className}))
		{
			// Only the copy is read into the model; the source stays as it is.
			loadNewClass(collection, command.className, view);
		}
	}

	public void deleteNode(BackupPolicyNode node, BackupPoliciesView view)
	{
		// A policy or its attributes deletes the whole policy after confirmation; the collection
		// is selected afterwards because the deleted node is gone.
		if (node instanceof ClassNode || node instanceof AttributesNode)
		{
			ClassNode classNode = node.getClassNode();
			if (!confirm(view, classNode.toString() + "\n" + DELETE_MSG, DELETE_CLASS_TITLE))
			{
				return;
			}
			DeleteClassCommand command = new DeleteClassCommand();
			command.className = classNode.toString();
			command.serverName = classNode.getServerName();
			if (run(command, view, DELETE_CLASS_FAILED_MSG, new String[] {command.className}))
			{
				ClassCollection collection = classNode.getClassCollection();
				classNode.getModel().removeNode(classNode);
				view.selectNode(collection);
			}
		}
		else
		{
			// Any other node is wrapped in a one-element array and handled as a multiple delete.
			deleteNode(new BackupPolicyNode[] {node}, view);
		}
	}

	/**
	 * Deletes schedules, files or clients of one policy.
	 */
	public void deleteNode(BackupPolicyNode[] nodes, BackupPoliciesView view)
	{
		if (nodes.length == 0)
		{
			return;
		}
		// Every node is taken to belong to the first node's policy and to be of the first node's
		// kind.
		ClassNode classNode = nodes[0].getClassNode();
		String className = classNode.toString();
		if (nodes[0] instanceof ScheduleNode)
		{
			// Schedules need one delete command each, so each is true and deleteNodes reports and
			// removes them one at a time; files and clients go in a single command naming all of
			// them, so they are removed all together or not at all.
			Command[] commands = new Command[nodes.length];
			for (int i = 0; i < nodes.length; i++)
			{
				DeleteScheduleCommand command = new DeleteScheduleCommand();
				command.className = className;
				command.scheduleName = nodes[i].toString();
				commands[i] = command;
			}
			deleteNodes(view, DELETE_SCHEDULE_CONFIRM_MSG, commands, true, DELETE_NAMED_SCHEDULE_FAILED_MSG, nodes);
		}
		else if (nodes[0] instanceof FileNode)
		{
			DeleteIncludesCommand command = new DeleteIncludesCommand();
			command.className = className;
			command.initializeParameters();
			for (int i = 0; i < nodes.length; i++)
			{
				command.addParameter(nodes[i].toString());
			}
			// The confirmation names the policy and its server.
			deleteNodes(view, format(DELETE_FILE_CONFIRM_MSG, new String[] {className, classNode.getServerName()}),
				new Command[] {command}, false, DELETE_FILE_FAILED_MSG, nodes);
		}
		else if (nodes[0] instanceof ClientNode)
		{
			DeleteClientsCommand command = new DeleteClientsCommand();
			command.className = className;
			command.initializeHostNames();
			for (int i = 0; i < nodes.length; i++)
			{
				command.addHostName(nodes[i].toString());
			}
			deleteNodes(view, format(DELETE_CLIENT_CONFIRM_MSG, new String[] {className, classNode.getServerName()}),
				new Command[] {command}, false, DELETE_CLIENT_FAILED_MSG, nodes);
		}
	}

	/**
	 * Asks, runs the commands and removes the nodes they deleted from the tree. With each set, every
	 * command deletes the node of its index, named in its failure message; else one command deletes all.
	 */
	private void deleteNodes(BackupPoliciesView view, String message, Command[] commands, boolean each,
		String failureFormat, BackupPolicyNode[] nodes)
	{
		if (!confirm(view, message, DIALOG_TITLE))
		{
			return;
		}
		Vector deleted = new Vector();
		for (int i = 0; i < commands.length; i++)
		{
			// Every command gets the first node's server, since all nodes are of one policy.
			commands[i].serverName = nodes[0].getServerName();
			if (run(commands[i], view, failureFormat, each ? new String[] {nodes[i].toString()} : new String[0]))
			{
				// With each set, command i removes only node i; otherwise the single command
				// covers every node. Example: three schedules whose second delete fails leave
				// nodes 0 and 2 in deleted, while a failed single client command leaves none.
				for (int j = each ? i : 0; j < (each ? i + 1 : nodes.length); j++)
				{
					deleted.addElement(nodes[j]);
				}
			}
		}
		// Only nodes the server actually removed leave the model, in one call.
		if (deleted.size() > 0)
		{
			BackupPolicyEndNode[] endNodes = new BackupPolicyEndNode[deleted.size()];
			deleted.copyInto(endNodes);
			nodes[0].getClassNode().getModel().removeNodes(endNodes);
		}
	}

	/**
	 * Opens the policy dialog on the tab of the node.
	 */
	public void changeClass(BackupPolicyNode node, BackupPoliciesView view)
	{
		ClassNode classNode = node.getClassNode();
		ClassCollection collection = node.getClassCollection();
		EditClassDialog dialog = new EditClassDialog(view.getFrame(), this, this, this, view);
		dialog.setTitle(format(CHANGE_CLASS_TITLE, classNode.toString()));
		dialog.setServerName(collection.getServerName());
		// Rules, server request and storage units are set on the dialog before the policy's
		// attributes.
		prepareEditor(dialog, collection, view);
		dialog.setClassVariables(classNode.getAttributes());
		dialog.addActionListener(new AttributesDialogListener(dialog, view));
		// A policy or attributes node opens the dialog through the attributes node; every other
		// tab node opens it through its own editClass.
		if (node instanceof AttributesNode || node instanceof ClassNode)
		{
			classNode.getAttributes().editClass(dialog);
		}
		else
		{
			((BackupPolicyTabPanelNode) node).editClass(dialog);
		}
		dialog.dispose();
	}

	private void prepareEditor(AttributesEditor editor, ClassCollection collection, BackupPoliciesView view)
	{
		// getStorageUnits answers null when its listing fails, and that null is passed to the
		// editor as the list.
		ServerRequest request = getServerRequest(view);
		editor.setRules(collection.getRules());
		editor.setServerRequest(request);
		try
		{
			editor.setStorageUnitList(getStorageUnits(collection, view));
		}
		catch (CommandOutputException e)
		{
			errorPrintln("prepareEditor(): " + e.getMessage());
		}
	}

	private ListStorageUnitsCommand getStorageUnits(BackupPolicyNode node, BackupPoliciesView view)
	{
		// Any failure, server or parse, is logged and gives null rather than an exception.
		ListStorageUnitsCommand command = new ListStorageUnitsCommand();
		command.serverName = node.getServerName();
		try
		{
			run(command, view);
			command.processResults();
			return command;
		}
		catch (Exception e)
		{
			errorPrintln("getStorageUnits(): " + e);
			return null;
		}
	}

	/**
	 * OK and Apply save the attributes; OK and Cancel close the dialog.
	 */
	private class AttributesDialogListener implements ActionListener
	{
		private final AbstractAttributesEditorDialog dialog;
		private final BackupPoliciesView view;

		AttributesDialogListener(AbstractAttributesEditorDialog dialog, BackupPoliciesView view)
		{
			this.dialog = dialog;
			this.view = view;
		}

		public void actionPerformed(ActionEvent e)
		{
			// Result 2 shows help and keeps the dialog, 1 closes it without saving, and any other
			// result tries to save.
			int result = dialog.getResult();
			if (result == 2)
			{
				showHelp(dialog.getHelpID(), dialog);
			}
			else if (result == 1)
			{
				dialog.setVisible(false);
			}
			else if (!dialog.haveAttributesChanged()
				|| (dialog.validateInput() && dialog.performExtendedValidation()
					&& commitChangedAttributes(dialog.getAttributesNode(), dialog, dialog, view)))
			{
				// Unchanged attributes skip validation and the commit; otherwise validation,
				// extended validation and the commit run in order and stop at the first that
				// fails, leaving the dialog open. Only result 0 then closes it, so any other
				// saving result keeps it open.
				if (result == 0)
				{
					dialog.setVisible(false);
				}
			}
		}
	}

	/**
	 * Changes the policy's attributes on the server to those of the editor and reads them back
	 * into the stored attributes.
	 */
	public boolean commitChangedAttributes(AttributesNode stored, AttributesEditor editor,
		java.awt.Dialog parent, BackupPoliciesView activeView)
	{
		ChangeClassAttributesCommand command = new ChangeClassAttributesCommand();
		command.className = stored.getClassName();
		command.serverName = stored.getServerName();
		command.classType = editor.getClassType();
		command.storageUnits = editor.getStorageUnits();
		command.volumePools = editor.getVolumePools();
		command.priority = editor.getPriority();
		command.maxJobsPerClass = editor.getMaxJobsPerClass();
		command.keywordPhrase = editor.getKeywordPhrase();
		command.active = editor.getActive();
		command.compression = editor.getCompression();
		command.followNFS = editor.getFollowNFS();
		command.crossMountPoints = editor.getCrossMountPoints();
		command.trueImageRecovery = editor.getTrueImageRecovery();
		command.tirMoveDetection = editor.getTIRMoveDetection();
		command.ifrfr = editor.getIFRFR();
		command.encryption = editor.getEncryption();
		command.blockLevelIncr = editor.getBlockLevelIncr();
		// These five options get both the stored and the edited value; the fields above are set
		// from the editor alone.
		command.setConcurrentDSOption(stored.getConcurrentDataStreams(), editor.getConcurrentDataStreams());
		command.setDisasterRecoveryOption(stored.getDisasterRecovery(), editor.getDisasterRecovery());
		command.setFrozenImageOption(stored.getFrozenImage(), editor.getFrozenImage());
		command.setBackupCopyTypeOption(stored.getBackupCopyType(), editor.getBackupCopyType());
		command.setEffectiveDateOption(stored.getEffectiveDate(), editor.getEffectiveDate());
		// A failed change leaves stored untouched and returns false, which keeps the editor open.
		if (!run(command, activeView, CHANGE_CLASS_ATTRIBUTES_FAILED_MSG, new String[0]))
		{
			return false;
		}
		// The attributes are read back into stored, so the model holds what the server kept; a
		// failure of this read is shown but still counts as success because the change itself went
		// through.
		ClassAttributesCommand read = new ClassAttributesCommand();
		read.className = command.className;
		read.serverName = command.serverName;
		try
		{
			run(read, activeView);
			read.processResults(stored);
		}
		catch (Exception e)
		{
			handleException(e, activeView);
		}
		// The attributes and their policy row redraw, and the editor is loaded with the stored
		// values so it shows what the server now holds.
		stored.getModel().changeNodes(new BackupPolicyNode[] {stored, stored.getClassNode()});
		editor.setClassVariables(stored);
		return true;
	}

	public void changeNode(BackupPolicyNode node, BackupPoliciesView view)
	{
		if (node instanceof ClassNode)
		{
			// A policy node opens the full policy dialog on its attributes; an attributes node
			// opens the smaller attributes dialog below.
			changeClass(((ClassNode) node).getAttributes(), view);
		}
		else if (node instanceof AttributesNode)
		{
			EditAttributesDialog dialog = new EditAttributesDialog(view.getFrame(), view, this);
			ClassCollection collection = node.getClassCollection();
			dialog.setTitle(format(CHANGE_ATTRIBUTES_TITLE, node.getClassName()));
			dialog.setServerName(collection.getServerName());
			prepareEditor(dialog, collection, view);
			dialog.setClassVariables((AttributesNode) node);
			dialog.addActionListener(new AttributesDialogListener(dialog, view));
			dialog.setVisible(true);
			dialog.dispose();
		}
		else if (node instanceof ScheduleNode)
		{
			editSchedule((ScheduleCollection) node.getParent(), (ScheduleNode) node, view);
		}
		else if (node instanceof FileNode)
		{
			changeFile((FileNode) node, view);
		}
		else if (node instanceof ClientNode)
		{
			// A single client goes through the multiple-client change with a one-element array.
			changeNode(new BackupPolicyNode[] {node}, view);
		}
	}

	//
	// Schedules
	//

	/**
	 * Adds a schedule to the collection (node null) or changes the given schedule.
	 */
	private void editSchedule(final ScheduleCollection collection, final ScheduleNode node,
		final BackupPoliciesView view)
	{
		final ClassNode classNode = collection.getClassNode();
		// Mode 0 adds and 1 changes; the mode picks the title and is passed to both the panel and
		// the dialog.
		final int mode = (node == null) ? 0 : 1;
		final EditSchedulePanel panel = new EditSchedulePanel(mode, view, this);
		final EditPanelDialog dialog = new EditPanelDialog(view.getFrame(),
			format(mode == 0 ? ADD_SCHEDULE_TITLE : CHANGE_SCHEDULE_TITLE, classNode.toString()), true, mode)
		{
			public int getMinimumWidth()
			{
				// The dialog keeps a minimum size of 485 by 400.
				return 485;
			}

			public int getMinimumHeight()
			{
				return 400;
			}
		};
		dialog.setServerName(classNode.getServerName());
		dialog.setPanel(panel);
		ClassCollection classes = classNode.getClassCollection();
		panel.setRules(classes.getRules());
		panel.setServerRequest(getServerRequest(view));
		// Lists that fail to load are logged and the panel opens without them.
		try
		{
			panel.setStorageUnitList(getStorageUnits(classNode, view));
			panel.setRetentionLevelList(RetentionLevelList.getInstance(getServerRequest(view), classNode.getServerName()));
		}
		catch (Exception e)
		{
			errorPrintln("editSchedule(): " + e);
		}
		panel.setClassVariables(classNode);
		// A new schedule gets default times; an existing one is copied into the panel field by
		// field.
		if (node == null)
		{
			panel.initializeScheduleTimes();
		}
		else
		{
			showSchedule(panel, node);
		}
		dialog.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Result 2 shows help and 1 closes; any other result validates and then saves.
				int result = dialog.getResult();
				if (result == 2)
				{
					showHelp(panel.getHelpID(), dialog);
					return;
				}
				if (result == 1)
				{
					dialog.setVisible(false);
					return;
				}
				// validateInput may answer false, keeping the dialog open without a message, or
				// throw, in which case the message is shown and focus goes to the field in error.
				try
				{
					if (!panel.validateInput())
					{
						return;
					}
				}
				catch (EditorInputException ex)
				{
					showErrorMessage(dialog, ex.getMessage());
					panel.requestLastErrorFocus();
					return;
				}
				// Save messages are parented to this dialog through dialogView. After a save,
				// result 0 closes the dialog; any other result clears the name and keeps it open
				// for the next schedule.
				if (saveSchedule(panel, collection, node, dialogView(dialog, view)))
				{
					if (result == 0)
					{
						dialog.setVisible(false);
					}
					else
					{
						panel.setScheduleName("");
						panel.requestScheduleNameFocus();
					}
				}
			}
		});
		dialog.setVisible(true);
		dialog.dispose();
	}

	private void showSchedule(ScheduleEditor editor, ScheduleNode node)
	{
		editor.setScheduleName(node.toString());
		editor.setScheduleType(node.getScheduleType());
		editor.setFrequency(node.getFrequency());
		editor.setMPX(node.getMaxMPX());
		editor.setCopyCount(node.getCopyCount());
		// The copy count is passed along with the per-copy storage units, pools, retentions and
		// fail flags.
		editor.setCopyDestinationOptions(node.getCopyCount(), node.getStorageUnits(),
			node.getVolumePools(), node.getRetentions(), node.getFailOnError());
		editor.setScheduleTimes(node.getStartTimes(), node.getDurations());
		editor.setCalendarSelected(node.isCalendarSelected());
		editor.setRetryAfterRundayAllowed(node.isRetryAfterRundayAllowed());
		editor.setExcludeDates(node.getExcludeDates());
		editor.setIncludeDates(node.getIncludeDates());
		editor.setDaysOfWeek(node.getDaysOfWeek());
		editor.setDaysOfMonth(node.getDaysOfMonth());
	}

	/**
	 * Adds or replaces the schedule on the server, then its windows, and reads the policy back.
	 */
	private boolean saveSchedule(ScheduleEditor editor, ScheduleCollection collection, ScheduleNode node,
		BackupPoliciesView view)
	{
		ClassNode classNode = collection.getClassNode();
		// ChangeScheduleCommand is used as an AddScheduleCommand, so the same field setup serves
		// both adding and changing.
		AddScheduleCommand command = (node == null) ? new AddScheduleCommand() : new ChangeScheduleCommand();
		command.className = classNode.toString();
		command.serverName = classNode.getServerName();
		command.scheduleName = editor.getScheduleName().trim();
		command.scheduleType = editor.getScheduleType();
		// The rule comes from the policy's attributes, not from the editor.
		command.rule = classNode.getAttributes().getRule();
		command.setCopyCountOption(node, editor.getCopyCount());
		command.retentionLevels = editor.getRetentionLevels();
		command.storageUnits = editor.getStorageUnits();
		command.volumePools = editor.getVolumePools();
		command.failOnError = editor.getFailOnError();
		command.frequency = editor.getFrequency();
		command.mpxMax = editor.getMPX();
		command.calendarSelected = editor.isCalendarSelected();
		command.retryAfterRundayAllowed = editor.isRetryAfterRundayAllowed();
		command.excludeDates = editor.getExcludeDates();
		command.includeDates = editor.getIncludeDates();
		command.daysOfWeek = editor.getDaysOfWeek();
		command.daysOfMonth = editor.getDaysOfMonth();
		// Adding names the schedule in the failure message; changing passes no arguments.
		if (!run(command, view, node == null ? ADD_NAMED_SCHEDULE_FAILED_MSG : CHANGE_SCHEDULE_FAILED_MSG,
			node == null ? new String[] {command.scheduleName} : new String[0]))
		{
			return false;
		}
		// Windows are set by a second command after the schedule exists; its failure is shown, but
		// the save still counts as done.
		changeWindows(command.className, command.scheduleName, editor.getScheduleStartTimes(),
			editor.getScheduleDurations(), command.serverName, view);
		// Reading the policy back replaces its schedule nodes with the server's rather than
		// editing the model here.
		reloadClass(classNode, view);
		return true;
	}

	private void changeWindows(String className, String scheduleName, long[] starts, long[] durations,
		String server, BackupPoliciesView view)
	{
		ChangeScheduleWindowCommand windows = new ChangeScheduleWindowCommand();
		windows.className = className;
		windows.serverName = server;
		windows.scheduleName = scheduleName;
		windows.startTimes = starts;
		windows.durations = durations;
		// The result is not checked; run has already shown any failure.
		run(windows, view, CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG, new String[] {scheduleName});
	}

	/**
	 * The view of a dialog that edits part of a policy.
	 */
	private BackupPoliciesView dialogView(final java.awt.Dialog dialog, final BackupPoliciesView owner)
	{
		// Messages go to the dialog as their parent window, while the frame and server request
		// come from the owning view; selectNode and expandNode do nothing, so selection calls made
		// through this view are dropped.
		return new BackupPoliciesView()
		{
			public Frame getFrame()
			{
				return owner.getFrame();
			}

			public Window getParentWindow()
			{
				return dialog;
			}

			public void selectNode(BackupPolicyNode n)
			{
			}

			public void expandNode(BackupPolicyNode n)
			{
			}

			public UIArgumentSupplier getUIArgumentSupplier()
			{
				return owner.getUIArgumentSupplier();
			}
		};
	}

	private void copySchedule(ScheduleNode node, BackupPoliciesView view)
	{
		CopyScheduleDialog dialog = new CopyScheduleDialog(view.getFrame(), format(COPY_SCHEDULE_TITLE, node.toString()));
		// Holds the dialog's answer, new name at 0 and target policy at 1; index 0 stays null when
		// the dialog is cancelled, which the check below relies on.
		String[] choice = new String[2];
		dialog.initialize(node);
		showEditDialog(dialog, () -> {
			// Invalid input answers false, which keeps the dialog open.
			if (!dialog.validateInput())
			{
				return false;
			}
			choice[0] = dialog.getNewScheduleName().trim();
			choice[1] = dialog.getClassChoice();
			return true;
		});
		if (choice[0] == null)
		{
			return;
		}
		String newName = choice[0];
		String target = choice[1];
		// The target is looked up by name in the source's server collection; its server and rule
		// are used, not the source's.
		ClassNode targetClass = node.getClassCollection().findClass(target);
		AddScheduleCommand command = new AddScheduleCommand();
		command.className = target;
		command.serverName = targetClass.getServerName();
		command.scheduleName = newName;
		command.scheduleType = node.getScheduleType();
		command.rule = targetClass.getAttributes().getRule();
		// All settings come from the source node; setCopyCountOption gets the source node here,
		// where saveSchedule passes the edited node or null.
		command.setCopyCountOption(node, node.getCopyCount());
		command.retentionLevels = node.getRetentions();
		command.storageUnits = node.getStorageUnits();
		command.volumePools = node.getVolumePools();
		command.failOnError = node.getFailOnError();
		command.frequency = node.getFrequency();
		command.mpxMax = node.getMaxMPX();
		command.calendarSelected = node.isCalendarSelected();
		command.retryAfterRundayAllowed = node.isRetryAfterRundayAllowed();
		command.excludeDates = node.getExcludeDates();
		command.includeDates = node.getIncludeDates();
		command.daysOfWeek = node.getDaysOfWeek();
		command.daysOfMonth = node.getDaysOfMonth();
		if (run(command, view, ADD_NAMED_SCHEDULE_FAILED_MSG, new String[] {newName}))
		{
			// Windows are copied and the reload is done for the target policy, which now holds the
			// copy.
			changeWindows(target, newName, node.getStartTimes(), node.getDurations(), command.serverName, view);
			reloadClass(targetClass, view);
		}
	}

	//
	// Files
	//

	private void addFiles(FileCollection collection, BackupPoliciesView view)
	{
		// New paths go after the last existing one, the index being the current count.
		editFiles(collection, null, 0, ADD_FILES_FAILED_MSG, view,
			dialog -> appendPaths(collection, dialog.getAbsolutePaths(), collection.getChildVectorRef().size()));
	}

	private void changeFile(FileNode node, BackupPoliciesView view)
	{
		FileCollection collection = (FileCollection) node.getParent();
		editFiles(collection, node, 1, CHANGE_FILE_ERROR_MSG, view, dialog -> {
			String path = dialog.getAbsolutePath();
			// An empty or unchanged path answers null, so OK closes without writing. Otherwise the
			// full list comes back with that entry replaced in place. Example: {a, b, c} with b
			// changed to d gives {a, d, c}.
			if (path == null || path.length() == 0 || path.equals(node.toString()))
			{
				return null;
			}
			String[] all = getPaths(collection);
			all[collection.getChildVectorRef().indexOf(node)] = path;
			return all;
		});
	}

	/**
	 * Inserts files before the given node.
	 */
	public void insertNode(FileCollection collection, FileNode[] nodes, BackupPoliciesView view)
	{
		// Paths are put in before the first selected node; only nodes[0] is used.
		int index = collection.getChildVectorRef().indexOf(nodes[0]);
		editFiles(collection, null, 2, INSERT_FILE_FAILED_MSG, view,
			dialog -> appendPaths(collection, dialog.getAbsolutePaths(), index));
	}

	/**
	 * Opens the file dialog to add (mode 0), change the node (1) or insert (2); adding and changing
	 * go to the exchange dialog where the policy uses it. OK writes the file list that the edit
	 * answers, or nothing where it answers null.
	 */
	private void editFiles(FileCollection collection, FileNode node, int mode, String failure,
		BackupPoliciesView view, Function<EditFileDialog, String[]> edit)
	{
		// Adding and changing on a policy that uses the exchange dialog go there instead, and the
		// edit function is not used.
		if (mode < 2 && collection.useExchangeFileDialog())
		{
			editExchangeFiles(collection, view);
			return;
		}
		EditFileDialog dialog = new EditFileDialog(view.getFrame(),
			format(mode == 1 ? CHANGE_FILE_TITLE : ADD_FILE_TITLE, collection.getClassName()), mode);
		if (node != null)
		{
			dialog.initialize(node);
		}
		else
		{
			dialog.initialize(collection);
		}
		// A null list closes the dialog without a server call; otherwise writeFiles runs, and the
		// dialog closes only when it succeeds.
		showEditDialog(dialog, () -> {
			String[] all = edit.apply(dialog);
			return all == null || writeFiles(collection, all, dialogView(dialog, view), failure);
		});
	}

	/**
	 * Shows the dialog until Cancel, or OK where the action succeeds, and disposes of it.
	 */
	private void showEditDialog(BackupPolicyEditDialog dialog, BooleanSupplier ok)
	{
		dialog.addActionListener(e -> {
			// Result 0 runs the action and closes only when it answers true; result 1 closes; any
			// other result leaves the dialog open with nothing done.
			if (dialog.getResult() == 0 ? ok.getAsBoolean() : dialog.getResult() == 1)
			{
				dialog.setVisible(false);
			}
		});
		dialog.setVisible(true);
		dialog.dispose();
	}

	public void insertNode(BackupPolicyParentNode parent, BackupPolicyNode node, BackupPoliciesView view)
	{
		// Only file nodes can be inserted; other kinds are ignored.
		if (node instanceof FileNode)
		{
			insertNode((FileCollection) parent, new FileNode[] {(FileNode) node}, view);
		}
	}

	private String[] getPaths(FileCollection collection)
	{
		// The path strings of the collection's children, in tree order.
		String[] paths = new String[collection.getChildVectorRef().size()];
		for (int i = 0; i < paths.length; i++)
		{
			paths[i] = collection.getChildVectorRef().elementAt(i).toString();
		}
		return paths;
	}

	/**
	 * The file list with the given paths, blank ones dropped, put in at the index; null where none
	 * remain.
	 */
	private String[] appendPaths(FileCollection collection, String[] given, int index)
	{
		// Null and empty entries are dropped, and null is returned when none remain. Example: old
		// {a, b, c}, given {x, "", y} and index 1 give {a, x, y, b, c}.
		Vector kept = new Vector();
		for (int i = 0; i < given.length; i++)
		{
			if (given[i] != null && given[i].length() > 0)
			{
				kept.addElement(given[i]);
			}
		}
		if (kept.size() == 0)
		{
			return null;
		}
		String[] paths = new String[kept.size()];
		kept.copyInto(paths);
		String[] old = getPaths(collection);
		String[] all = new String[old.length + paths.length];
		// The index must lie between 0 and the old count; the three copies take the head, the new
		// paths and the tail.
		System.arraycopy(old, 0, all, 0, index);
		System.arraycopy(paths, 0, all, index, paths.length);
		System.arraycopy(old, index, all, index + paths.length, old.length - index);
		return all;
	}

	/**
	 * Replaces the file list of the policy with the given paths, in their order.
	 */
	private boolean writeFiles(FileCollection collection, String[] paths, BackupPoliciesView view, String failure)
	{
		ClassNode classNode = collection.getClassNode();
		String[] old = getPaths(collection);
		// The new order is reached by deleting every old path first and then adding the complete
		// new list.
		if (old.length > 0
			&& !run(includes(new DeleteIncludesCommand(), classNode.getServerName(), classNode.toString(), old), view, failure, new String[0]))
		{
			return false;
		}
		// An empty new list counts as done without an add.
		boolean done = paths.length == 0
			|| run(includes(new AddIncludesCommand(), classNode.getServerName(), classNode.toString(), paths), view, failure, new String[0]);
		// If the add fails after the delete worked, the old paths are added back so the policy
		// keeps its former list; a failure of that restore is shown too.
		if (!done && old.length > 0)
		{
			run(includes(new AddIncludesCommand(), classNode.getServerName(), classNode.toString(), old), view, failure, new String[0]);
		}
		// The policy is read back whatever happened, so the tree matches the server.
		reloadClass(classNode, view);
		return done;
	}

	private EditIncludesCommand includes(EditIncludesCommand command, String server, String className, String[] paths)
	{
		command.serverName = server;
		command.className = className;
		// Fills any include command, add or delete, with the server, the policy and one parameter
		// per path.
		command.initializeParameters();
		for (int i = 0; i < paths.length; i++)
		{
			command.addParameter(paths[i]);
		}
		return command;
	}

	private void editExchangeFiles(FileCollection collection, BackupPoliciesView view)
	{
		EditExchangeFileDialog dialog = new EditExchangeFileDialog(view.getFrame(),
			format(CHANGE_FILE_TITLE, collection.getClassName()));
		dialog.setServerName(collection.getServerName());
		// The check boxes start from whether the policy already holds each exchange entry.
		dialog.setDirectorySelected(collection.getExchangeDirectoryNode() != null);
		dialog.setInformationStoreSelected(collection.getExchangeInformationStoreNode() != null);
		dialog.addActionListener(new ExchangeListener(dialog, collection, view));
		dialog.setVisible(true);
		dialog.dispose();
	}

	private class ExchangeListener implements ActionListener
	{
		private final EditExchangeFileDialog dialog;
		private final FileCollection collection;
		private final BackupPoliciesView view;

		ExchangeListener(EditExchangeFileDialog dialog, FileCollection collection, BackupPoliciesView view)
		{
			this.dialog = dialog;
			this.collection = collection;
			this.view = view;
		}

		public void actionPerformed(ActionEvent e)
		{
			// Only OK with a changed selection writes. The new list keeps every path except the
			// two exchange entries, then adds the information store and then the directory where
			// checked.
			if (dialog.getResult() == 0 && (dialog.hasDirectorySelectionChanged()
				|| dialog.hasInformationStoreSelectionChanged()))
			{
				Vector paths = new Vector();
				String[] old = getPaths(collection);
				FileNode directory = collection.getExchangeDirectoryNode();
				FileNode store = collection.getExchangeInformationStoreNode();
				for (int i = 0; i < old.length; i++)
				{
					if ((directory == null || !old[i].equals(directory.toString()))
						&& (store == null || !old[i].equals(store.toString())))
					{
						paths.addElement(old[i]);
					}
				}
				if (dialog.isInformationStoreSelected())
				{
					// An existing entry keeps its own path text; otherwise the default name is
					// used.
					paths.addElement(store != null ? store.toString() : FileNode.EX_INFORMATION_STORE_FILE);
				}
				if (dialog.isDirectorySelected())
				{
					paths.addElement(directory != null ? directory.toString() : FileNode.EX_DIRECTORY_FILE);
				}
				String[] all = new String[paths.size()];
				paths.copyInto(all);
				// A failed write leaves the dialog open.
				if (!writeFiles(collection, all, view, CHANGE_FILE_ERROR_MSG))
				{
					return;
				}
			}
			// Result 2 keeps the dialog open; other results close it.
			if (dialog.getResult() != 2)
			{
				dialog.setVisible(false);
			}
		}
	}

	//
	// Clients
	//

	private void addClients(final ClientCollection collection, final BackupPoliciesView view)
	{
		final ClassNode classNode = collection.getClassNode();
		final EditClientDialog dialog = new EditClientDialog(view.getFrame(),
			format(ADD_CLIENT_TITLE, classNode.toString()), "", "", "",
			collection.getClassCollection().getHardwareOSList(), 0);
		dialog.setServerName(classNode.getServerName());
		// One counter serves every client added during this dialog.
		final ClientCounter counter = new ClientCounter(collection.getClassCollection(), this, view);
		dialog.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int result = dialog.getResult();
				// Results 0 and 3 both add; with 3 the add is tried even with an empty name, and
				// validateClientName decides. Result 3 then keeps the dialog open for the next
				// client.
				if (result == 0 || result == 3)
				{
					String name = dialog.getClientName().trim();
					if (name.length() > 0 || result == 3)
					{
						try
						{
							dialog.validateClientName(collection, counter);
						}
						catch (NodeNameException ex)
						{
							showErrorMessage(dialog, ex.getMessage());
							return;
						}
						AddClientCommand command = new AddClientCommand();
						command.className = classNode.toString();
						command.serverName = classNode.getServerName();
						command.hostName = name;
						command.hardware = dialog.getHardware();
						command.os = dialog.getOS();
						// A failed add keeps the dialog open with the name still in place.
						if (!run(command, dialogView(dialog, view), ADD_CLIENT_FAILED_MSG, new String[0]))
						{
							return;
						}
						// On success the client goes into the model directly, without a reload,
						// and the name field is cleared for the next entry.
						ClientNode client = new ClientNode(name);
						client.setHardware(command.hardware);
						client.setOS(command.os);
						classNode.getModel().addNode(collection, client);
						dialog.setClientName("");
					}
				}
				// Result 0 closes after the add, 1 closes without adding; with 0 and an empty name
				// nothing is added.
				if (result == 0 || result == 1)
				{
					dialog.setVisible(false);
				}
			}
		});
		dialog.setVisible(true);
		dialog.dispose();
	}

	/**
	 * Changes the name of one client, or the hardware and operating system of several.
	 */
	public void changeNode(BackupPolicyNode[] nodes, BackupPoliciesView view)
	{
		if (nodes.length == 0)
		{
			return;
		}
		// All nodes are taken to be clients of the first node's policy; the dialog shows the first
		// client's hardware and operating system.
		final ClientNode first = (ClientNode) nodes[0];
		final ClientCollection collection = (ClientCollection) first.getParent();
		final ClassNode classNode = collection.getClassNode();
		EditClientDialog dialog = new EditClientDialog(view.getFrame(),
			format(CHANGE_CLIENT_TITLE, classNode.toString()), first.toString(), first.getHardware(),
			first.getOS(), collection.getClassCollection().getHardwareOSList(), 1);
		dialog.setServerName(classNode.getServerName());
		// The name can be edited only when a single client is selected.
		dialog.setEnabledClientNameField(nodes.length == 1);
		dialog.setSelectedHardwareOS(first.getHardware(), first.getOS());
		showEditDialog(dialog, () -> changeClients(dialog, collection, nodes, view));
	}

	private boolean changeClients(EditClientDialog dialog, ClientCollection collection, BackupPolicyNode[] nodes,
		BackupPoliciesView owner)
	{
		ClassNode classNode = collection.getClassNode();
		BackupPoliciesView view = dialogView(dialog, owner);
		String hardware = dialog.getHardware();
		String os = dialog.getOS();
		String newName = dialog.getClientName().trim();
		// A single client whose name changed is renamed by deleting it and adding the new name; in
		// every other case the hardware and operating system are changed for all selected names in
		// one command.
		if (nodes.length == 1 && !newName.equals(nodes[0].toString()))
		{
			try
			{
				dialog.validateClientName(collection, (ClientNode) nodes[0],
					new ClientCounter(collection.getClassCollection(), this, view));
			}
			catch (NodeNameException ex)
			{
				showErrorMessage(dialog, ex.getMessage());
				return false;
			}
			DeleteClientsCommand delete = new DeleteClientsCommand();
			delete.className = classNode.toString();
			delete.initializeHostNames();
			delete.addHostName(nodes[0].toString());
			AddClientCommand add = new AddClientCommand();
			add.className = classNode.toString();
			add.hostName = newName;
			add.hardware = hardware;
			add.os = os;
			delete.serverName = add.serverName = classNode.getServerName();
			// If the delete fails, the policy is read back and the dialog stays open.
			if (!run(delete, view, CHANGE_CLIENT_ERROR_MSG, new String[0]))
			{
				reloadClass(classNode, view);
				return false;
			}
			// If the add fails after the delete worked, the old client is added back with its old
			// hardware and operating system; the policy is read back either way and the dialog
			// stays open.
			if (!run(add, view, CHANGE_CLIENT_ERROR_MSG, new String[0]))
			{
				add.hostName = nodes[0].toString();
				add.hardware = ((ClientNode) nodes[0]).getHardware();
				add.os = ((ClientNode) nodes[0]).getOS();
				run(add, view, CHANGE_CLIENT_ERROR_MSG, new String[0]);
				reloadClass(classNode, view);
				return false;
			}
		}
		else
		{
			ChangeClientsCommand change = new ChangeClientsCommand();
			change.className = classNode.toString();
			change.hostNames = new String[nodes.length];
			for (int i = 0; i < nodes.length; i++)
			{
				change.hostNames[i] = nodes[i].toString();
			}
			change.hardware = hardware;
			change.os = os;
			change.serverName = classNode.getServerName();
			if (!run(change, view, CHANGE_CLIENT_ERROR_MSG, new String[0]))
			{
				return false;
			}
		}
		// Success reads the policy back and lets showEditDialog close the dialog.
		reloadClass(classNode, view);
		return true;
	}

	/**
	 * Shows the host properties of a client.
	 */
	public void changeNodeProperties(BackupPolicyNode node, BackupPoliciesView view)
	{
		// Other node kinds are ignored.
		if (node instanceof ClientNode)
		{
			HPD.show(new HPDUIArgSupplier(view.getUIArgumentSupplier()), new String[] {node.toString()}, 3);
		}
	}

	public Vector getUniqueClientList(ClassCollection classes, BackupPoliciesView view)
	{
		// Collects each client name once across all the server's policies, in first-seen order;
		// policies without a client list are skipped. Example: policies with {c1, c2} and {c2, c3}
		// give {c1, c2, c3}.
		Vector names = new Vector();
		Enumeration policies = classes.classNodes();
		while (policies.hasMoreElements())
		{
			ClientCollection clients = ((ClassNode) policies.nextElement()).getClients();
			for (int i = 0; clients != null && i < clients.getChildVectorRef().size(); i++)
			{
				String name = clients.getChildVectorRef().elementAt(i).toString();
				if (!names.contains(name))
				{
					names.addElement(name);
				}
			}
		}
		return names;
	}

	//
	// Volume pools
	//

	public String[] getVolumePoolList(StorageUnitSelectionProvider provider, BackupPoliciesView view)
	{
		vrts.nbu.admin.icache.StorageUnitDataI unit = provider.getSelectedStorageUnit();
		// With no storage unit selected the name is empty.
		listVolumePools.storageUnitName = (unit == null) ? "" : unit.getLabel();
		try
		{
			listVolumePools.execCommand(getServerRequest(view), true);
			Vector pools = listVolumePools.processResults();
			String[] names = new String[pools.size()];
			pools.copyInto(names);
			return names;
		}
		catch (Exception e)
		{
			// Failures are logged and give an empty array, so callers never get null.
			errorPrintln("getVolumePoolList(): " + e);
			return new String[0];
		}
	}

	//
	// Manual backup
	//

	public void manualBackupNode(BackupPolicyNode node, BackupPolicyNode[] selected, BackupPoliciesView view)
	{
		// The selection is not used; only the node acted on is backed up.
		manualBackupNode(node, view);
	}

	/**
	 * Asks for the schedule and clients and starts the backup of the policy. From the server node
	 * the user first picks one of its loaded policies.
	 */
	public void manualBackupNode(BackupPolicyNode node, BackupPoliciesView view)
	{
		ClassNode classNode = node.getClassNode();
		// From a server's collection node the user picks one of its policies; a cancelled choice,
		// or a server with no policies, leaves classNode null and ends here.
		if (classNode == null && node instanceof ClassCollection)
		{
			ListModel policies = ((ClassCollection) node).getClassNodeListModel();
			Object[] choices = new Object[policies.getSize()];
			for (int i = 0; i < choices.length; i++)
			{
				choices[i] = policies.getElementAt(i);
			}
			if (choices.length > 0)
			{
				classNode = (ClassNode) JOptionPane.showInputDialog(view.getFrame(),
					CLASS_TO_USE_FOR_TEST_BACKUP_LABEL, MANUAL_BACKUP_TITLE,
					JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);
			}
		}
		if (classNode == null)
		{
			return;
		}
		String className = classNode.toString();
		// Inactive policies, and policies without automatic schedules, are refused with a message
		// before any dialog opens.
		if (!classNode.getAttributes().getActive())
		{
			showError(view, format(MANUAL_BACKUP_CLASS_INACTIVE_MSG, className));
			return;
		}
		String[] schedules = classNode.getSchedules().getAutomaticBackupScheduleNames();
		String[] clients = classNode.getClients().getClientNames();
		if (schedules == null || schedules.length == 0)
		{
			showError(view, format(NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG, className));
			return;
		}
		ManualBackupDialog dialog = new ManualBackupDialog(view.getFrame());
		dialog.setTitle(MANUAL_BACKUP_TITLE);
		dialog.setServerName(classNode.getServerName());
		dialog.setClassName(className);
		dialog.setSchedules(schedules);
		// A missing client list becomes an empty one.
		dialog.setClients(clients == null ? new String[0] : clients);
		dialog.pack();
		dialog.addActionListener(new ManualBackupListener(dialog, classNode, view));
		dialog.setVisible(true);
		dialog.dispose();
	}

	private class ManualBackupListener implements ActionListener
	{
		private final ManualBackupDialog dialog;
		private final ClassNode classNode;
		private final BackupPoliciesView view;

		ManualBackupListener(ManualBackupDialog dialog, ClassNode classNode, BackupPoliciesView view)
		{
			this.dialog = dialog;
			this.classNode = classNode;
			this.view = view;
		}

		public void actionPerformed(ActionEvent e)
		{
			if (dialog.getResult() == 0)
			{
				Object schedule = dialog.getSelectedSchedule();
				Object[] clients = dialog.getSelectedClients();
				try
				{
					// With no clients chosen, one backup runs with a null host name. Otherwise one
					// backup starts per client, and the first failure stops the rest and keeps the
					// dialog open.
					if (clients == null || clients.length == 0)
					{
						execManualBackup(classNode.toString(), schedule == null ? null : schedule.toString(),
							null, classNode.getServerName(), view);
					}
					for (int i = 0; clients != null && i < clients.length; i++)
					{
						execManualBackup(classNode.toString(), schedule == null ? null : schedule.toString(),
							clients[i].toString(), classNode.getServerName(), view);
					}
				}
				catch (NBUCommandExecutionException ex)
				{
					showErrorMessage(dialog, format(MANUAL_BACKUP_FAILED_MSG, new String[] {classNode.toString(),
						String.valueOf(ex.statusCode), String.valueOf(ex.errorMessage)}));
					return;
				}
				catch (ServerException ex)
				{
					handleException(ex, view);
					return;
				}
			}
			// Result 2 keeps the dialog; result 1, or 0 once all backups have started, closes it.
			if (dialog.getResult() != 2)
			{
				dialog.setVisible(false);
			}
		}
	}

	public void execManualBackup(String className, String scheduleName, String hostName,
		String serverName, BackupPoliciesView view) throws ServerException, NBUCommandExecutionException
	{
		ManualBackupCommand command = new ManualBackupCommand();
		command.className = className;
		command.scheduleName = scheduleName;
		command.hostName = hostName;
		command.serverName = serverName;
		// Failures are thrown rather than shown, so the caller picks the message.
		run(command, view);
	}

	//
	// Client software
	//

	public void installNodeSoftware(BackupPolicyNode node, BackupPoliciesView view)
	{
		ClassCollection collection = node.getClassCollection();
		// One new ClientNode per unique client name across the server's policies, carrying only
		// the name.
		Vector names = getUniqueClientList(collection, view);
		ClientNode[] clients = new ClientNode[names.size()];
		for (int i = 0; i < clients.length; i++)
		{
			clients[i] = new ClientNode((String) names.elementAt(i));
		}
		installSoftware(clients, view);
	}

	public void installNodeSoftware(BackupPolicyNode[] nodes, BackupPoliciesView view)
	{
		ClientNode[] clients = new ClientNode[nodes.length];
		// Every node must be a ClientNode; otherwise arraycopy throws ArrayStoreException.
		System.arraycopy(nodes, 0, clients, 0, nodes.length);
		installSoftware(clients, view);
	}

	private void installSoftware(ClientNode[] clients, final BackupPoliciesView view)
	{
		final InstallSoftwareDialog dialog = new InstallSoftwareDialog(view.getFrame());
		dialog.setClientList(clients);
		dialog.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (dialog.getResult() == 0)
				{
					// Each OK starts one worker for the next selected client; the dialog stays
					// open until result 1.
					ClientNode next = dialog.getNextSelection();
					if (next != null)
					{
						// installSoftware is shared by the manager, so clientName holds only the
						// latest client started.
						installSoftware.clientName = next.toString();
						dialog.startingClientInstall(next);
						new ClientInstallWorker(BackupPoliciesManager.this, dialog, view, next, e).start();
					}
				}
				else if (dialog.getResult() == 1)
				{
					dialog.setVisible(false);
				}
			}
		});
		dialog.setVisible(true);
	}

	/**
	 * The connection that client installs run on.
	 */
	public ServerRequest getAuxilliaryServer(BackupPoliciesView view)
	{
		return getServerRequest(view);
	}

	public void installClient(ServerRequest request, InstallSoftwareCommand command,
		BackupPoliciesView view, boolean showErrors)
	{
		try
		{
			command.execCommand(request, true);
		}
		catch (ServerException e)
		{
			// A server failure becomes return code -1 with the message as the only result line, so
			// the outcome can be read from the command either way; the error dialog appears only
			// with showErrors.
			command.returnCode = -1;
			command.result = new String[] {String.valueOf(e.getMessage())};
			if (showErrors)
			{
				handleException(e, view);
			}
		}
	}

	//
	// Servers of the multiple master view
	//

	public void includeNode(BackupPolicyNode node, BackupPoliciesView view)
	{
		includeNode(new ClassCollection[] {node.getClassCollection()}, view);
	}

	public void includeNode(ClassCollection[] collections, BackupPoliciesView view)
	{
		for (int i = 0; i < collections.length; i++)
		{
			// Each collection is enabled again before it is refreshed, since refreshNode at the
			// server level skips disabled collections.
			collections[i].setEnabled(true);
			refreshNode(collections[i], view);
		}
	}

	public void excludeNode(BackupPolicyNode node, BackupPoliciesView view)
	{
		excludeNode(new ClassCollection[] {node.getClassCollection()}, view);
	}

	public void excludeNode(ClassCollection[] collections, BackupPoliciesView view)
	{
		for (int i = 0; i < collections.length; i++)
		{
			// The children are removed before disabling, so an excluded server holds no policies.
			collections[i].getModel().removeNodeChildren(collections[i]);
			collections[i].setEnabled(false);
			collections[i].getModel().excludeNode(collections[i]);
		}
	}

	//
	// Wizard
	//

	public synchronized BackupPoliciesWizard getWizard()
	{
		// Lazily built under the method's lock, so the wizard and its listener are created once.
		if (wizard == null)
		{
			wizard = new BackupPoliciesWizard();
			wizardListener = new WizardListener();
			wizard.addActionListener(wizardListener);
		}
		return wizard;
	}

	/**
	 * Starts the wizard for a new policy on the starter's server, which must be a
	 * <code>BackupPoliciesView</code>.
	 */
	public boolean startWizard(String policyName, WizardStarter starter, boolean allowRestart)
	{
		// The starter must also be a BackupPoliciesView; any other type throws ClassCastException
		// here.
		BackupPoliciesView view = (BackupPoliciesView) starter;
		String server = view.getUIArgumentSupplier().getServerName();
		ClassCollection collection = BackupPoliciesModel.findServerInKnownModels(server);
		// A collection already loaded in some model is reused. Otherwise the server's model gets a
		// root collection if it has none, that collection is loaded first, and a failed load
		// returns false.
		if (collection == null || !collection.isLoaded())
		{
			BackupPoliciesModel model = BackupPoliciesModel.getModel(server);
			if (model.getRootNode() == null)
			{
				model.setRootNode(new ClassCollection(server));
			}
			collection = model.findServer(server);
			if (collection == null || !collection.loadChildren(this, view))
			{
				return false;
			}
		}
		return startWizard(policyName, collection, view, allowRestart, starter);
	}

	private boolean startWizard(String policyName, ClassCollection collection, BackupPoliciesView view, boolean allowRestart)
	{
		return startWizard(policyName, collection, view, allowRestart, null);
	}

	private boolean startWizard(String policyName, ClassCollection collection, BackupPoliciesView view,
		boolean allowRestart, WizardStarter starter)
	{
		BackupPoliciesWizard w = getWizard();
		// The listener's view is replaced on every start, so the result goes to the latest
		// starter.
		wizardListener.view = view;
		w.setView(view);
		// A null policy name starts the wizard with an empty one.
		w.start(policyName == null ? "" : policyName, collection,
			new ClientCounter(collection, this, view), allowRestart, starter);
		return true;
	}

	/**
	 * Creates the policy when the wizard finishes, and closes the wizard.
	 */
	private class WizardListener implements ActionListener
	{
		BackupPoliciesView view;

		public void actionPerformed(ActionEvent e)
		{
			BackupPoliciesWizard w = wizard;
			ClassCollection collection = w.classCollection;
			WizardStarter starter = w.wizardStarter;
			// Result 0 creates the policy, and a backup tester is attached only when creation
			// worked and the starter has testing enabled; the wizard is stopped whatever the
			// result.
			if (w.getResult() == 0)
			{
				String name = createClassFromWizard(w, collection, view);
				if (name != null && starter != null && starter.isBackupTestEnabled())
				{
					starter.setBackupTester(new BackupTester(collection, BackupPoliciesManager.this, view));
				}
			}
			w.stop();
		}
	}

	/**
	 * Makes the policy chosen in the wizard on the server and reads it into the model. Returns its
	 * name, or null when it could not be made.
	 */
	String createClassFromWizard(BackupPoliciesWizard w, ClassCollection collection, BackupPoliciesView view)
	{
		String name = w.getClassName();
		String server = collection.getServerName();
		NewClassCommand create = new NewClassCommand();
		create.className = name;
		create.serverName = server;
		// Only this first step aborts; later failures are shown and the remaining steps still run.
		if (!run(create, view, ADD_CLASS_FAILED_MSG, new String[] {name}))
		{
			return null;
		}
		// The new policy's attributes are read back and sent again with the wizard's policy type
		// and active set, so the other attributes keep the values the server gave.
		ClassAttributesCommand read = new ClassAttributesCommand();
		read.className = name;
		read.serverName = server;
		try
		{
			run(read, view);
			AttributesNode attributes = read.processResults();
			ChangeClassAttributesCommand type = new ChangeClassAttributesCommand();
			type.className = name;
			type.serverName = server;
			type.classType = w.getClassType();
			type.storageUnits = attributes.getStorageUnits();
			type.volumePools = attributes.getVolumePools();
			type.priority = attributes.getPriority();
			type.maxJobsPerClass = attributes.getMaxJobsPerClass();
			type.keywordPhrase = attributes.getKeywordPhrase();
			type.active = true;
			type.compression = attributes.getCompression();
			type.followNFS = attributes.getFollowNFSMounts();
			type.crossMountPoints = attributes.getCrossMountPoints();
			type.trueImageRecovery = attributes.getTrueImageRecovery();
			type.tirMoveDetection = attributes.getTIRMoveDetection();
			type.ifrfr = attributes.getIfrfr();
			type.encryption = attributes.getEncryption();
			type.blockLevelIncr = attributes.getBlockLevelIncr();
			run(type, view, ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG, new String[] {name});
		}
		catch (Exception e)
		{
			// A failed read or parse skips the type change but not the later steps.
			handleException(e, view);
		}
		ClientNode[] clients = w.getClients();
		// Each client is added by its own command; a failure is shown and the loop goes on.
		for (int i = 0; clients != null && i < clients.length; i++)
		{
			AddClientCommand client = new AddClientCommand();
			client.className = name;
			client.serverName = server;
			client.hostName = clients[i].toString();
			client.hardware = clients[i].getHardware();
			client.os = clients[i].getOS();
			run(client, view, ADD_CLIENTS_FAILED_MSG, new String[0]);
		}
		String[] paths = w.getAbsolutePaths();
		// All paths go in one add; none chosen means no call.
		if (paths != null && paths.length > 0)
		{
			run(includes(new AddIncludesCommand(), server, name, paths), view, ADD_FILES_FAILED_MSG, new String[0]);
		}
		// The same start times and durations serve every scheduled kind; the user schedule has its
		// own times and frequency 0.
		long[] starts = w.getScheduledBackupStartTimes();
		long[] durations = w.getScheduledBackupDurations();
		if (w.isFullBackupSelected())
		{
			// Each selected kind gets one schedule with the name and type number shown here;
			// differential and cumulative share the incremental frequency.
			addWizardSchedule(name, "Full", 0, w.getFullFrequency(), w.getRetentionLevel(), starts, durations, server, view);
		}
		if (w.isDifferentialBackupSelected())
		{
			addWizardSchedule(name, "Differential-Inc", 1, w.getIncrementalFrequency(), w.getRetentionLevel(), starts, durations, server, view);
		}
		if (w.isCumulativeBackupSelected())
		{
			addWizardSchedule(name, "Cumulative-Inc", 4, w.getIncrementalFrequency(), w.getRetentionLevel(), starts, durations, server, view);
		}
		if (w.isUserBackupSelected())
		{
			addWizardSchedule(name, "User", 2, 0, w.getRetentionLevel(),
				w.getUserBackupStartTimes(), w.getUserBackupDurations(), server, view);
		}
		// Reads the policy into the model and selects it; the name is returned even when later
		// steps failed.
		loadNewClass(collection, name, view);
		return name;
	}

	private void addWizardSchedule(String className, String scheduleName, int type, long frequency,
		int retentionLevel, long[] starts, long[] durations, String server, BackupPoliciesView view)
	{
		AddScheduleCommand schedule = new AddScheduleCommand();
		schedule.className = className;
		schedule.serverName = server;
		schedule.scheduleName = scheduleName;
		schedule.scheduleType = type;
		schedule.frequency = frequency;
		// Every wizard schedule holds the one retention level from the wizard and an mpxMax of 1.
		schedule.retentionLevels = new int[] {retentionLevel};
		schedule.mpxMax = 1;
		// Windows are set only when the add worked and start times were given.
		if (run(schedule, view, ADD_NAMED_SCHEDULE_FAILED_MSG, new String[] {scheduleName}) && starts != null)
		{
			changeWindows(className, scheduleName, starts, durations, server, view);
		}
	}
}
