/*
 * Builds a settings panel that edits, for each client host, a case-sensitivity flag and two lists
 * of file paths (exclude and include), each optionally scoped to a class and schedule picked in
 * combo boxes. A full refresh runs a bpcllist -byclient command per host and caches the class and
 * schedule names in hash. It then parses each host's tab-separated Include and Exclude properties
 * into inExHash, keyed by list kind, host, class and schedule. The three combo selections choose
 * which inExHash vector each JList shows, and Add and Remove edit the list model and that vector
 * together. When a host is deselected, or when changes are stored, setPropertyFor rebuilds the
 * property strings from inExHash and writes them back.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The panel is its own item listener for the three combos and its own action listener for the four
 * Add and Remove buttons, so both handlers dispatch on the event source.
 */
class IncludeExclude extends ConfigObject implements LocalizedConstants, ItemListener, ActionListener
{

    /**
     * Returned by getDisplayName; addClicked declares a local of the same name for the dialog
     * title, which hides this field there.
     */
    private String title = LocalizedConstants.SS_IncEx;
    private CommonLabel clClient,  clClass,  clSch;
    private CommonLabel clInclude,  clExclude;
    
    private LightComboBox lcbClass,  lcbSch,  lcbClient;
    private DefaultArrayComboBoxModel classModel,  clientModel,  scheduleModel;
    private CommonTextField ctfClient;
    private TriStateCheckBox tcbUseCase;
    private CommonImageButton cbAdd1,  cbRemove1;
    private CommonImageButton cbAdd2,  cbRemove2;
    private JList  jlInclude,  jlExclude;
    private DefaultListModel includeModel,  excludeModel;
    private JScrollPane jsInclude,  jsExclude;
    /**
     * Supplies the server request object that fillHashTable uses to run the class-listing command.
     */
    private UIArgumentSupplier m_argSup = HPD.getUIArgumentSupplier();
    /**
     * Holds the response of the most recent command run by fillHashTable.
     */
    private ServerRequestPacket m_SRP;
    /**
     * Maps a host name to its space-separated class names, and "host\tclass" to that class's
     * space-separated schedule names; parse_fillHash fills it and getClassList and getScheduleList
     * read it.
     */
    private Hashtable hash = new Hashtable(10);
    /**
     * Maps "Include|Exclude\thost\tclass\tschedule" to a Vector of path strings; this is the
     * working copy that the lists show and that setPropertyFor serializes.
     */
    private Hashtable inExHash = new Hashtable(10);
    /**
     * Created on the first Add and then reused for every later Add on either list.
     */
    private InputTextDialog fileChooser;
    /**
     * Tells setIncludeExcludeProperty which kind of list it is serializing.
     */
    private static final int EXCLUDE = 1;
    private static final int INCLUDE = 2;
    /**
     * Prefixes that mark class and schedule scope tokens inside a stored list string, e.g.
     * "CLASS:c1" and "SCHED:s1".
     */
    private static final String classKey = "CLASS:";
    private static final String schedKey = "SCHED:";
    /**
     * Used both as the property-name suffix after "host." and as the first field of every inExHash
     * key.
     */
    private static final String exclude = "Exclude";
    private static final String include = "Include";
    /**
     * The tab separates path and scope tokens in property strings and also the fields of inExHash
     * keys.
     */
    private static final String sep = "\t";


    String getDisplayName()
    {
        return title;
    }

    ImageIcon getImageIcon()
    {
        return new ImageIcon(URL_GF_IncludeExclude);
    }

    /**
     * Creates every widget and lays them out: client, class and schedule combos in the top block,
     * then the case checkbox, the exclude list and the include list, each list with its Add and
     * Remove buttons beside it.
     */
    protected JPanel getMyDisplayComponent()
    {
        Insets insetsAL = new Insets(1, 5, 1, 5);
        Insets insetsZero = new Insets(1, 1, 1, 1);

        clClient = new CommonLabel(LB_Client);
        clClass = new CommonLabel(LB_Class);
        clSch = new CommonLabel(LB_Sch);
        ctfClient = new CommonTextField("", 15);


        cbAdd1 = new CommonImageButton(BTc_Add);
        cbAdd2 = new CommonImageButton(BTc_Add1);
        cbRemove1 = new CommonImageButton(BT_Rem);
        cbRemove2 = new CommonImageButton(BT_Rem1);

        clientModel = new DefaultArrayComboBoxModel();
        classModel = new DefaultArrayComboBoxModel();
        scheduleModel = new DefaultArrayComboBoxModel();

        lcbClient = new LightComboBox(clientModel);
        lcbClass = new LightComboBox(classModel);
        lcbSch = new LightComboBox(scheduleModel);

        tcbUseCase = new TriStateCheckBox(SS_Use_Case);
        tcbUseCase.setTriStateBehavior(false);


        excludeModel = new DefaultListModel();
        clExclude = new CommonLabel (LB_Exclude);
        jlExclude = new JList(excludeModel);
        jlExclude.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jlExclude.setBackground(Color.white);
        jlExclude.setVisibleRowCount(5);
        JScrollPane jsExclude = new JScrollPane(jlExclude);

        includeModel = new DefaultListModel();
        clInclude = new CommonLabel(LB_Include);
        jlInclude = new JList(includeModel);
        jlInclude.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jlInclude.setBackground(Color.white);
        jlInclude.setVisibleRowCount(5);
        JScrollPane jsInclude = new JScrollPane(jlInclude);

        // A four-row grid holding two buttons, wrapped in a default panel, so the pair keeps its
        // preferred size instead of stretching to the list's height.
        JPanel buttonPanel1 = new JPanel(new GridLayout(4, 1));
        buttonPanel1.add(cbAdd1);
        buttonPanel1.add(cbRemove1);
        JPanel tempPanel = new JPanel();
        tempPanel.add(buttonPanel1);


        JPanel buttonPanel2 = new JPanel(new GridLayout(4, 1));
        buttonPanel2.add(cbAdd2);
        buttonPanel2.add(cbRemove2);
        JPanel tempPanel2 = new JPanel();
        tempPanel2.add(buttonPanel2);

        JPanel jpContainer = new JPanel(new GridBagLayout());

        JPanel jpTop = new JPanel(new GridBagLayout());
       

        // Labels sit in row 0 and their combos in row 1, one column each for client, class and
        // schedule.
        GUIHelper.addTo(jpTop, clClient, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, insetsAL, 80, 0);
        GUIHelper.addTo(jpTop, clClass, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, insetsAL, 0, 0);
        GUIHelper.addTo(jpTop, clSch, 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, insetsAL, 0, 0);

        GUIHelper.addTo(jpTop, lcbClient, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, insetsAL, 80, 0);
        GUIHelper.addTo(jpTop, lcbClass, 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, insetsAL, 80, 0);
        GUIHelper.addTo(jpTop, lcbSch, 2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, insetsAL, 80, 0);

        //---------------------------------------------------


        JPanel jpFileList = new JPanel(new GridBagLayout());
        

        GUIHelper.addTo(jpFileList, tcbUseCase, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, insetsAL, 0, 0);
        GUIHelper.addTo(jpFileList, clExclude, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, insetsZero, 0, 0);
        // The exclude list spans five columns and five rows from row 2, with its buttons in column
        // 5; the include list repeats this pattern from row 8, with its buttons in row 9.
        GUIHelper.addTo(jpFileList, jsExclude, 0, 2, 5, 5, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, insetsAL, 0, 0);

        GUIHelper.addTo(jpFileList, tempPanel, 5, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, insetsZero, 0, 0);

         // END EXCLUDE LIST

        // Start of Include List

        GUIHelper.addTo(jpFileList, clInclude, 0, 7, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, insetsZero, 0, 0);
        GUIHelper.addTo(jpFileList, jsInclude, 0, 8, 5, 5, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, insetsAL, 0, 0);

        GUIHelper.addTo(jpFileList, tempPanel2, 5, 9, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, insetsZero, 0, 0);


        GUIHelper.addTo(jpContainer, jpTop, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(1, 1, 10, 1), 30, 0);
        GUIHelper.addTo(jpContainer, jpFileList, 0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, insetsZero, 30, 0);


        // Listeners go on only after every widget exists, because the handlers read all three
        // combos and both lists.
        addListeners();
        return jpContainer;
    }

    /**
     * Reset and reset-all stay available, while the defaults button is always disabled for this
     * panel.
     */
    protected void setBtnsState()
    {
        btn_reset.setEnabled(true);
        btn_resetAll.setEnabled(true);
        btn_defaults.setEnabled(false);
    }

    /**
     * Refreshes the panel.
     **/
    protected void refreshPanel(boolean refreshHostNames)
    {
        // The array is sized from the host count and filled from the host enumeration, so both
        // must report the same hosts; it is only used when refreshHostNames is true.
        String[] lstHostNames = new String[HPD.getHostCount()];
        if (refreshHostNames)
        {
            // The client listener is detached while the model is replaced and the first host is
            // selected, so those selection changes do not run itemStateChanged, which would save
            // or reload a host mid-refresh.
            lcbClient.removeItemListener(this);
            Enumeration hostNames = HPD.getHostNamesEnum();
            int i = 0;
            while (hostNames.hasMoreElements())
            {
                lstHostNames[i++] = (String) hostNames.nextElement();
            }
            clientModel.changeModel(lstHostNames);
            // Select the first client by default;
            // need to do this before calling populateClassCombo()
            if (lcbClient.getItemCount() > 0 && lcbClient.getSelectedIndex() < 0)
            {
                lcbClient.setSelectedIndex(0);
            }
            lcbClient.addItemListener(this);
	    // The class and schedule cache is rebuilt with one server command per host, and it has to
	    // be complete before populateClassCombo reads it.
	    hash.clear();
	    for (int i2 = 0; i2 < lstHostNames.length; i2++) {
		  fillHashTable(lstHostNames[i2]);
	    }

            // The class combo is filled before the schedule combo because getScheduleList keys on
            // the class selected at that moment.
            populateClassCombo();
            populateScheduleCombo();
        }

	// Parsed lists are dropped only on a full refresh; a partial refresh lets fillValues replace
	// just the entries for the host and list it reparses.
	if (refreshHostNames)
	    inExHash.clear();
        refreshPanelFor((String)lcbClient.getSelectedItem(),
                        refreshHostNames);
    }

    /**
     * Loads the stored values for one host into the widgets, either all three or only the one
     * matching lastFocus, so a partial refresh leaves unsaved edits in the other widgets alone.
     */
    private void refreshPanelFor(String hostName,
                                 boolean refreshAll)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(hostName).append(".");
        String hostKey = sb.toString();
        // The checkbox is ticked only when the stored flag is exactly "YES"; any other value
        // clears it.
        if (refreshAll || lastFocus == tcbUseCase)
        {
            tcbUseCase.setSelected(
                    HPD.getProperty(hostKey+"Case_Sensitive_Exclude_List").equals("YES"));
        }
        if (refreshAll || lastFocus == jlExclude)
        {
            // The prefix passed here, e.g. "Exclude\th1\t", limits which inExHash entries
            // fillValues clears and creates.
            fillValues(HPD.getProperty(hostKey+exclude), exclude+
                       sep+hostName+sep);
            populateIncludeExcludeList(jlExclude);
        }
        if (refreshAll || lastFocus == jlInclude)
        {
            fillValues(HPD.getProperty(hostKey+include), include+
                       sep+hostName+sep);
            populateIncludeExcludeList(jlInclude);
        }
    }

    /**
     * Fills the data in hash table for quick access.
     **/
    private void fillValues(String data, String key)
    {
	// Parses one stored list into inExHash. Paths that come before any CLASS: token are filed
	// under SS_All/SS_All. A CLASS: token sets the class for the following paths and resets the
	// schedule to SS_All, and an optional SCHED: token right after it narrows the schedule. For
	// example, "a\tCLASS:c1\tSCHED:s1\tb\tc" with prefix "Exclude\th1\t" gives [a] under
	// "...\tSS_All\tSS_All" and [b, c] under "...\tc1\ts1".
	String key1 = key;
        StringBuffer sb = new StringBuffer();

	//
        // data is a string in HPD
	//
	// key is a String formatted as follows
	//
	//    <KEY1>\t<HOST>\t
	//
	// and the stored keys are
	//
	//    <KEY1>\t<HOST>\t<CLASS>\t<SCHED>
	//

	//
	// get rid of previous db values
	//
	String hashKey;
	// Removes the previous entries for this list kind and host before reparsing. The prefix ends
	// in a tab, so clearing host "h1" leaves the keys of "h10" untouched.
	Enumeration enum1 = inExHash.keys();
	while(enum1.hasMoreElements()) {
	      hashKey = (String) enum1.nextElement();
	      if(hashKey.startsWith(key)) {
		 inExHash.remove(hashKey);
	      }
	}
	//
	//	eat tabs, everything else gets interperted
	//
      	StringTokenizer strTok = new StringTokenizer(data, sep);
	// The class and schedule scope carries over from token to token until the next CLASS: token
	// changes it.
	String tempStr, curClass = SS_All;
	String curSched = SS_All;

	while(strTok.hasMoreTokens()) {
	   tempStr = strTok.nextToken();

	   // The name is the text after the first colon, so "CLASS:c1" gives "c1". A CLASS: token at
	   // the end of the data sets the scope but files no path.
	   if(tempStr.startsWith(classKey)) {
	      curSched = SS_All;
	      curClass = tempStr.substring(tempStr.indexOf(":")+1);
	      if(strTok.hasMoreTokens()) {
		 tempStr = strTok.nextToken();
	      } else
		 continue;
	      // When the token after a class is not a SCHED: token, it is the first path under that
	      // class with schedule SS_All.
	      if(tempStr.startsWith(schedKey)) {
		 curSched = tempStr.substring(tempStr.indexOf(":")+1);
		 if(strTok.hasMoreTokens()) {
		    tempStr = strTok.nextToken();
		 } else
		    continue;
	      }
	   }
	   // Each key is rebuilt from key1, the untouched prefix, because the key parameter is reused
	   // as the full key for the current path.
	   sb.setLength(0);
	   sb.append(key1).append(curClass).append(sep);
	   sb.append(curSched);
	   key = sb.toString();
	   if(inExHash.containsKey(key)) { 
	      Vector curVal = (Vector) inExHash.get(key);
	      curVal.addElement(tempStr);
	   } else {
	      Vector curVal = new Vector(2,1);
	      curVal.addElement(tempStr);
	      inExHash.put(key,curVal);
	   }
	}
    }

    /**
     * Returns the list of classes.
     **/
    String[] getClassList(String hostName)
    {
        // Returns SS_All followed by the host's cached class names, e.g. cache "c1 c2" gives
        // [SS_All, c1, c2]; a host with no cache entry gives only [SS_All].
        String tempValue = "";
        String[] ret = new String[0];

        if (hash.containsKey(hostName))
        {
            tempValue = (String) hash.get(hostName);
        }
        StringTokenizer stok = new StringTokenizer(tempValue, " ");
        int nItems = stok.countTokens();

	// One extra slot makes room for the leading SS_All entry, and the loop then takes exactly the
	// counted tokens.
	nItems++;
	ret = new String[nItems];
	ret[0] = SS_All;
	for(int i=1;i<nItems;i++) {
	   ret[i] = stok.nextToken();
	}
        return ret;
    }

    /**
     * Returns the list of schedules.
     **/
    String[] getScheduleList(String hostName, String className)
    {
        String tempValue = "";
	String[] ret = new String[0];

        // The key layout "host\tclass" matches the keys parse_fillHash stores schedules under.
        String className1 = hostName + "\t" + className;
        if (hash.containsKey(className1))
        {
            tempValue = (String) hash.get(className1);
        }
        StringTokenizer stok = new StringTokenizer(tempValue, " ");
        int nItems = stok.countTokens();

	nItems++;
	ret = new String[nItems];
	ret[0] = SS_All;
	for(int i=1;i<nItems;i++) {
	   ret[i] = stok.nextToken();
	}
        return ret;
    }

  private void fillHashTable(String clientName) {

	// Runs bpcllist -byclient for this host from the admin command directory reported by the
	// server request.
	String cmd = new StringBuffer().append(m_argSup.getServerRequest().getNBAdmincmdPath()).append("bpcllist ").append("-byclient ").append(clientName).toString();
        try {
            m_SRP =  m_argSup.getServerRequest().execCommand(cmd, true);
	    // Only a zero status is parsed. A failed command or a ServerException, which is printed
	    // and swallowed, leaves the host without cache entries, so its class combo offers only
	    // SS_All.
	    if (m_SRP.statusCode == 0) {
			parse_fillHash(clientName, m_SRP.dataFromServer);
	    }
        } catch (ServerException e) {
            e.printStackTrace();
	}
  }

  /**
   * Collects the classes of a client and the schedules of each class.
   **/
  private void parse_fillHash(String clientName, String[] data) {
	// Reads the command output line by line, taking the second space-separated word of each "CLASS
	// " line as a class name and of each "SCHED " line as a schedule name.
	String className = "";
	String schStr = "";
	String prevClass = "";
        for (int i = 0; i < data.length; i++) {
	    // Schedules gathered so far belong to the previous class and are stored when the next
	    // CLASS line starts. If none were gathered, that class gets no schedule entry here.
	    if (data[i].startsWith("CLASS ")) {
		    if (schStr.length() > 0)
			    hash.put(new StringBuffer().append(clientName).append("\t").append(prevClass).toString(), schStr);
		    schStr = "";
		    // The name must be followed by another space. A line such as "CLASS c1" with nothing
		    // after the name has no second space and is skipped.
		    int firstSep = data[i].indexOf(" ");
		    int secondSep = data[i].indexOf(" ", (firstSep+1));
		    if ((firstSep > 0) && (secondSep > 0) && (secondSep >= firstSep)) {
		    	prevClass = data[i].substring((firstSep+1), secondSep);
		    	className = new StringBuffer().append(className).append(" ").append(prevClass).toString();
		    }
	    } else if (data[i].startsWith("SCHED ")) {
		    int firstSep = data[i].indexOf(" ");
		    int secondSep = data[i].indexOf(" ", (firstSep+1));
		    if ((firstSep > 0) && (secondSep > 0) && (secondSep >= firstSep)) {
		    	schStr = new StringBuffer().append(schStr).append(" ").append(data[i].substring((firstSep+1), secondSep)).toString();
		    }
	    }
	}
	// The last class always gets an entry, even an empty one. With no CLASS lines at all the key
	// is just "host\t".
	hash.put(new StringBuffer().append(clientName).append("\t").append(prevClass).toString(), schStr);
	// Class names are built with leading spaces, e.g. " c1 c2", and trimmed here. The schedule
	// strings keep their leading space, which the space tokenizer in getScheduleList ignores.
	hash.put(clientName.trim(), className.trim());
  }

    /**
     * Populates the class combo.
     **/
    private int populateClassCombo()
    {
        // Fills the class combo for the selected host and selects index 0, which getClassList
        // always makes SS_All; it always returns 0.
        String[] lstCombo = getClassList((String)lcbClient.getSelectedItem());
        classModel.changeModel(lstCombo);
        if (lcbClass.getItemCount() > 0)
            lcbClass.setSelectedIndex(0);
        return 0;
    }

    /**
     * Populates the schedule combo.
     **/
    private int populateScheduleCombo()
    {
        // Relies on the current class selection, so it must run after populateClassCombo whenever
        // the host changes.
        String[] lstCombo = getScheduleList((String)lcbClient.getSelectedItem(),
                                            (String)lcbClass.getSelectedItem());
        scheduleModel.changeModel(lstCombo);
        if (lcbSch.getItemCount() > 0)
            lcbSch.setSelectedIndex(0);
        return 0;
    }

    /**
     * Populates the include/exclude list.
     **/
    private int populateIncludeExcludeList(JList tmpJList)
    {
        // Shows the inExHash vector for the current host, class and schedule in the given list.
        // Callers must pass jlInclude or jlExclude, since any other list leaves dlm null.
        DefaultListModel dlm = null;
        StringBuffer sb = new StringBuffer();
        String text = "";
        String tempValue = "";

        if (tmpJList == jlInclude)
        {
            dlm = includeModel;
            text = include;
        }
        if (tmpJList == jlExclude)
        {
            dlm = excludeModel;
            text = exclude;
        }
        dlm.removeAllElements();
        tempValue = "";

	// The key follows the fillValues layout, e.g. "Include\th1\tc1\ts1"; with no entry for that
	// key the list stays empty.
	sb.append(text).append(sep).append((String)lcbClient.getSelectedItem()).append(sep).append((String)lcbClass.getSelectedItem()).append(sep).append((String)lcbSch.getSelectedItem());

	tempValue = sb.toString();

	if(inExHash.containsKey(tempValue)) {
	   
	   Vector t_vect1 = (Vector)inExHash.get(tempValue);
	   Object tempObjs[] = t_vect1.toArray();
	   
	   for(int tptr=0;tptr<tempObjs.length;tptr++) {
	      dlm.addElement(tempObjs[tptr]);
	   }
	   
	}

        // The first row is selected so Remove has a target right away.
        if (dlm.getSize() > 0)
            tmpJList.setSelectedIndex(0);
        return 0;
    }

    /**
     * Adds listeners for combo's.
     **/
    private void addListeners()
    {
        lcbClass.addItemListener(this);
        lcbSch.addItemListener(this);
        lcbClient.addItemListener(this);
        cbAdd1.addActionListener(this);
        cbRemove1.addActionListener(this);
        cbAdd2.addActionListener(this);
        cbRemove2.addActionListener(this);
    }

    /**
     * A new host reloads the class combo and then all three stored values. A new class or schedule
     * only reselects which parsed vectors are shown, since inExHash already holds every scope for
     * the host.
     */
    public void itemStateChanged(ItemEvent e)
    {
        Object o = e.getSource();
        if (e.getStateChange() == ItemEvent.SELECTED) 
	{
            if (o == lcbClient) 
	    {
                populateClassCombo();
                refreshPanelFor((String)e.getItem(), true);
            } 
	    else if (o == lcbClass) 
	    {
                // The schedule combo is refilled before the lists because the list key includes
                // the schedule selection.
                populateScheduleCombo();
                populateIncludeExcludeList(jlInclude);
                populateIncludeExcludeList(jlExclude);
            } 
	    else if (o == lcbSch) 
	    {
                populateIncludeExcludeList(jlInclude);
                populateIncludeExcludeList(jlExclude);
            }
        }
	else if (e.getStateChange() == ItemEvent.DESELECTED) 
	{
            // The deselected item is the host being left, so its edits, including the checkbox
            // state still on screen, are written back before the newly selected host is loaded.
            if (o == lcbClient) 
	    {
                setPropertyFor((String)e.getItem());
            }
        }
    }

    /**
     * Add 1 and Remove 1 act on the exclude list, and Add 2 and Remove 2 on the include list,
     * matching the buttons placed beside each list.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object o = e.getSource();

        if (o == cbAdd1)
        {
            addClicked(jlExclude);
        }

        if (o == cbRemove1)
        {
            removeClicked(jlExclude, cbRemove1);
        }

        if (o == cbAdd2)
        {
            addClicked(jlInclude);
        }

        if (o == cbRemove2)
        {
            removeClicked(jlInclude, cbRemove2);
        }

    }


    /**
     * This method is called when Add button is clicked.
     **/
    public void addClicked(JList j)
    {
        // Prompts for a path and appends it to both the visible list and the inExHash vector for
        // the current combo scope.
        DefaultListModel dlm = null;
        StringBuffer sb = new StringBuffer();
        String text = "";

        String title = "";

        if (j == jlInclude)
        {
            dlm = includeModel;
            text = include;
            title = DG_INCLUDE_FILE;
        }

        else if (j == jlExclude)
        {
            dlm = excludeModel;
            text = exclude;
            title = DG_EXCLUDE_FILE;
        }

	String value = "";
	String tempStr = "";
	boolean ret = true;

	// The prompt repeats until a new path is accepted or the user declines; a duplicate answered
	// with Yes (button 0) asks again, and No (button 1) gives up.
	while(ret) {
	   if (fileChooser == null) 
	   {
	        fileChooser=new InputTextDialog(HPD.getInstance(), title, LBc_EnterFileName, true);
		fileChooser.addEmptyStringValidator(ERROR_Invalid_Input);
	    }
	    // The title is set on every pass because the one dialog serves both Include and Exclude
	    // adds.
	    fileChooser.setTitle(title);
	    fileChooser.setInputText("");
	    fileChooser.requestInputFocus();
	    fileChooser.setVisible(true);

	    // Any result other than 0 ends the add with nothing changed.
	    if (fileChooser.getResult() != 0)
	    {
		    return;
	    }

	    // get response, remove leading and trailing spaces
	    tempStr = fileChooser.getInputText().trim();

	    int ch = -1;

	    // The input is trimmed first, so " /tmp " is checked and stored as "/tmp".
	    ch = validateFileName(tempStr, dlm);

	    if(ch == 0) {
		dlm.addElement(tempStr);
		value = tempStr;
		ret = false;
	    }

	    if(ch==2) {
	       AttentionDialog err_popup = getErrorMessageDialog(ERROR_DupFileName);
	       err_popup.setVisible(true);
	       ch = err_popup.getSelectedButtonIndex();
	       if(ch == 0) {
		  // popup appears because duplicate name found
		  fileChooser.setInputText("");
		  ret = true;
	       }
	       if(ch == 1) {
		  return;
	       }
	    }
	    
	    if(ch == 1) {
	       AttentionDialog err_popup = getErrorMessageDialog(ERROR_InvalidFileName);
	       err_popup.setVisible(true);
	       ch = err_popup.getSelectedButtonIndex();
	       if(ch == 0) {
		  // popup appears because the name is invalid
		  fileChooser.setInputText("");
		  ret = true;
	       }
	       if(ch == 1) {
		  return;
	       }	    
	    }
	    
	}
        sb.append(text).append(sep).append((String)lcbClient.getSelectedItem()).append(sep).append((String)lcbClass.getSelectedItem()).append(sep).append((String)lcbSch.getSelectedItem());

	String key = sb.toString();

	// A scope with no paths yet gets a new vector, so the key appears in inExHash the first time a
	// path is added under it.
	if(inExHash.containsKey(key)) { 
	      Vector curVal = (Vector) inExHash.get(key);
	      curVal.addElement(value);
	   } else {
	      Vector curVal = new Vector(2,1);
	      curVal.addElement(value);
	      inExHash.put(key,curVal);
	   }	

    }

    /**
     * Returns 2 when the list already holds an equal string and 0 otherwise; the match is exact
     * and case-sensitive.
     */
    public int validateFileName(String value, DefaultListModel dlm)
    {
	int result = 0;

	if (dlm.contains(value))
	{
	  result = 2;
	}

	return result;
    }

    private AttentionDialog getErrorMessageDialog(String errStr)
    {
        // Button order matters: addClicked treats index 0 (Yes) as retry and index 1 (No) as
        // cancel.
        String[] btns = {vrts.LocalizedConstants.BT_Yes, vrts.LocalizedConstants.BT_No};
        AttentionDialog ping_popup = new AttentionDialog(HPD.getInstance(), errStr, btns, DG_InvalidFileName);
        AttentionDialog.resizeDialog(ping_popup);
        return ping_popup;
    }

    /**
     * This method is called when Remove button is clicked.
     **/
    private void removeClicked(JList j, CommonImageButton cb)
    {
        // Removes the selected paths from the list and from the inExHash vector for the current
        // scope, then moves the selection to a nearby row.
        DefaultListModel dlm = null;
        StringBuffer sb = new StringBuffer();
        String text = "";
	if(j == jlInclude) {
	   dlm = includeModel;
	   text = include;
	}
	if(j == jlExclude) {
	   dlm = excludeModel;
	   text = exclude;
	}

        int curSel = j.getMaxSelectionIndex();

        if (curSel >= 0)
        {
            // The row after the last selected one is remembered for reselection, or row 0 when the
            // selection reaches the end. For [a,b,c,d] with b and c selected, d ends up selected;
            // with d selected, a does.
            int nextSel = 0;
            if (dlm.getSize()-1 > curSel)
                nextSel = curSel + 1;
            Object o = dlm.getElementAt(nextSel);

            // The values are captured before removal, because removing elements shifts the
            // indices.
            Object[] tmp = j.getSelectedValues();

            for (int i = 0; i < tmp.length; i++)
            {
                dlm.removeElement(tmp[i]);
            }

            if (dlm.getSize() > 0)
                j.setSelectedValue(o, false);

               sb.append(text).append(sep).append((String)lcbClient.getSelectedItem()).append(sep).append((String)lcbClass.getSelectedItem()).append(sep).append((String)lcbSch.getSelectedItem());

	      String key = sb.toString();

	      // The same values come out of the backing vector so that a later save does not write
	      // them back.
	      if(inExHash.containsKey(key)) {
		 for(int tptr=0;tptr<tmp.length;tptr++) {
		    ((Vector)inExHash.get(key)).removeElement(tmp[tptr]);
		 }
	      }
	   
        }

    }



    /**
     * Inner class ListsListener
     **/
    class ListsListener implements ListSelectionListener
    {
	public void valueChanged(ListSelectionEvent ev)
	{
	}
    }

    /**
     * This methods stores the data in the HotPanelData.
     **/
    String updateChangedProperties()
    {
        // Saves the values of the currently selected host; the result is always null.
        return setPropertyFor((String)lcbClient.getSelectedItem());
    }

    /**
     * Writes the case flag and both lists for one host. Every inExHash entry is offered to both
     * serializers, and each one ignores keys of the other list kind or another host.
     */
    String setPropertyFor(String clientName)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(clientName).append(".");
        String hostKey = sb.toString();
	StringBuffer sbInc = new StringBuffer();
	StringBuffer sbExc = new StringBuffer();

        HPD.setProperty(hostKey+"Case_Sensitive_Exclude_List",
                        getYesNo(tcbUseCase.isSelected()));

	String key;

	// Hashtable enumeration order is not defined, so the order of the class segments in the saved
	// string can vary between saves.
	Enumeration enum1 = inExHash.keys();

	while(enum1.hasMoreElements()) {
	   key = (String)enum1.nextElement();
	   setIncludeExcludeProperty(clientName,key,sbExc,EXCLUDE);
	   setIncludeExcludeProperty(clientName,key,sbInc,INCLUDE);
	}
	
	// Writing both properties even when empty also stores the clearing of lists whose paths were
	// all removed.
	HPD.setProperty(hostKey+exclude, sbExc.toString());
	HPD.setProperty(hostKey+include, sbInc.toString());
	return null;
    }

    /**
     * Appends the paths of one inExHash entry to sb in the stored format, but only if the key
     * belongs to this list kind and host.
     */
    private void setIncludeExcludeProperty(String clientName, String key, StringBuffer sb, int type) {
	StringBuffer keyCompareAll = new StringBuffer();
	StringBuffer keyCompareRanking = new StringBuffer();
	StringBuffer tempSB = new StringBuffer();
	StringBuffer tempSB3 = new StringBuffer();
	String tPath = "";
	String tempSched = "";
	int pathsLength = 0;
	String compName = "";

	// Any type value other than these two leaves compName empty, and then only keys with an empty
	// first field can match.
	if(type == EXCLUDE) {
	   compName = exclude;
	} else if(type == INCLUDE) {
	   compName = include;
	}

	//
	// these are the keys we are looking for
	//	
	// <Exclude|Include>\t<HOST Name>\tAll\tAll
	keyCompareAll.append(compName).append(sep).append(clientName).append(sep).append("All").append(sep).append("All");
	// <Exclude|Include>\t<HOST Name>\t
	keyCompareRanking.append(compName).append(sep).append(clientName).append(sep);

	//
	// check for all
	//
	if(key.equals(keyCompareAll.toString())) {
	      // An empty vector writes nothing, so a scope whose paths were all removed disappears
	      // from the saved string.
	      Object tmpObjs[] = ((Vector)inExHash.get(key)).toArray();
	      if(tmpObjs.length == 0)
		 return;
	      tempSB.setLength(0);
	      for(int i=0;i<tmpObjs.length;i++) {
		 tPath = (String)tmpObjs[i];
		 tempSB.append(tPath).append(sep);
	      }
	      pathsLength = tempSB.length();
	      // The loop leaves a trailing tab, which is cut off here, so [a, b] becomes "a\tb".
	      if(pathsLength > 0) {
		 tempSB.delete((pathsLength-sep.length()),pathsLength);
	      }
	      // Unscoped paths are inserted at the front, with a tab only if other segments already
	      // exist. fillValues files paths before the first CLASS: token as unscoped, so they must
	      // come first.
	      if(sb.length() != 0) {
		 tempSB.append(sep);
	      }
	      sb.insert(0,tempSB.toString());
	   // <Exclude|Include>\t<HOST Name>\t<CLASS>\t<SCHED>
	} else if(key.startsWith(keyCompareRanking.toString())) {	      
	      // Reached for every scoped key of this host, and also for keys whose class or schedule
	      // is not the literal "All".
	      Object tmpObjs[] = ((Vector)inExHash.get(key)).toArray();
	      if(tmpObjs.length == 0)
		 return;
	      
	      // hostEnd is the tab after the host and classEnd the tab after the class. For
	      // "Exclude\th1\tc1\ts1" this yields class "c1" and, below, schedule "s1".
	      int hostEnd = key.indexOf(sep,(key.indexOf(sep)+1));
	      int classEnd = key.indexOf(sep,(hostEnd+1));
	      
	      String className = key.substring((hostEnd+1),classEnd);
	      // A class of "All" drops the schedule and writes the paths with no scope prefix.
	      if(className.equals("All"))
		 className = "";
	      else {
		 // compName is reused here to hold the schedule field, everything after the third tab.
		 compName = key.substring((classEnd+1));
		 if(compName.equals("All"))
		    tempSched = "";
		 else
		    tempSched = new StringBuffer().append(schedKey).append(compName).toString();
	      }
		 // The prefix is "CLASS:c1\t" for a class with schedule "All", or "CLASS:c1\tSCHED:s1\t"
		 // when a schedule is set.
		 tempSB3.setLength(0);
		 if(className.length() > 0) {
		    tempSB3.append(classKey).append(className).append(sep);
		    if(tempSched.length() > 0)
		       tempSB3.append(tempSched).append(sep);
		 }
		 
		 tempSB.setLength(0);
		 
		 // A leading tab is added only when sb already has content; e.g. sb "a" plus [b, c] under
		 // c1/s1 becomes "a\tCLASS:c1\tSCHED:s1\tb\tc".
		 if(sb.length() != 0) {
		    tempSB.append(sep);
		 }
		 
		 tempSB.append(tempSB3);
		 
		 for(int i=0;i<tmpObjs.length;i++) {
		    tPath = (String)tmpObjs[i];
		    tempSB.append(tPath).append(sep);
		 }
		 
		 pathsLength = tempSB.length();
		 if(pathsLength > 0) {
		    tempSB.delete((pathsLength-sep.length()),pathsLength);
		 }
		 
		 
		 // Scoped segments are appended, unlike the unscoped segment, which is inserted at the
		 // front.
		 sb.append(tempSB.toString());
	} 
    }

	/**
	 * Resets the saved value of the focused property.
	 **/
	protected void resetToSaved() {
		// Resets only the stored property that matches lastFocus for the selected host; with focus
		// anywhere else nothing is reset, and the widgets are not reloaded here.
		String strClient = new StringBuffer().append(lcbClient.getSelectedItem()).append(".").toString();
		if(lastFocus == jlInclude) {
			HPD.resetProperty(strClient+include);
		} else if (lastFocus == jlExclude) {
			HPD.resetProperty(strClient+exclude);
		} else if (lastFocus == tcbUseCase) {
			HPD.resetProperty(strClient+"Case_Sensitive_Exclude_List");
		}
	}

	/**
	 * Resets all three stored properties for the selected host, whatever has focus.
	 */
	protected void resetAllToSaved() {
		String strClient = new StringBuffer().append(lcbClient.getSelectedItem()).append(".").toString();
		HPD.resetProperty(strClient+include);
		HPD.resetProperty(strClient+exclude);
		HPD.resetProperty(strClient+"Case_Sensitive_Exclude_List");
	}

	protected int getNodeID() {
		return 27;
	}
}
