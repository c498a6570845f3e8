package vrts.nbu.admin.configure;

import java.awt.Cursor;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.ColumnizedOptionBox;
import vrts.common.utilities.ColumnizedTextHeader;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.RobotType;

public class NBCatMediaIDOptionBox extends ColumnizedOptionBox implements NBGetMediaConstants,
										NBCatalogConfigConstants,
										NBCatalogConfigStrings
{
  private ServerInfo serverInfo = null;
  private ExtraVolumeData configuredVolumeData = null;
  private LightStringHashTable densityDisplayNames = null;
  private Vector extraVolumes;
  private boolean cancelled = false;
  private Cursor waitCursor = null;
  private Cursor defaultCursor = null;
  private boolean doDebug;

  private static final int DEFAULT_DEBUG_LEVEL = 36;
  private static final int NUM_DENSITY_TYPES = 23;

  public NBCatMediaIDOptionBox(ColumnizedTextHeader[] headers, ServerInfo serverInfo)
  {
    super(headers, 8, true, LocalizedStrings.DG_Volume_Properties);
    this.serverInfo = serverInfo;

    setDialogTitle(LocalizedStrings.DG_Volumes);
    setInputDialogText(LocalizedStrings.LB_Specify_MediaID_Density);
    setInputButtonTooTipText(LocalizedStrings.TT_Specify_volume);

    // hide uneeded columns in text field
    hideTextFieldColumn(2);
    hideTextFieldColumn(3);

    // init the table that will hold pairs of full/short density names
    densityDisplayNames = new LightStringHashTable(NUM_DENSITY_TYPES * 2);

    // init the vector which will hold extra volumes, including the
    // configured one
    extraVolumes = new Vector(10);
  }

  // inserts the given volume at the top of the option box list and selects
  // it if requested or if nothing is selected yet.
  private void addVolume(ExtraVolumeData volumeData, boolean setSelectedText)
  {
    if (null == volumeData)
    {
      return;
    }

    doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

    String mediaID = volumeData.mediaID;
    String density = volumeData.density;

    if (isEmptyString(mediaID) || isEmptyString(density))
    {
      errorPrintln("addVolume(): ERROR - ID or density is empty: , ID = "
		   + mediaID + ", density = " + density);
      return;
    }

    if (doDebug)
    {
      debugPrintln("addVolume(): ID = " + mediaID + ", density = " + density
		   + ", setSelectedText = " + setSelectedText);
    }

    String[] currentSelection = getSelectedItemArray();

    if (doDebug)
    {
      debugPrintln("addVolume(): current selection is "
		   + (null != currentSelection ? "not " : "") + "null"
		   + (null != currentSelection
		      ? ", currentSelection[0] = " + currentSelection[0]
		      : ""));
    }

    if (doDebug)
    {
      debugPrintln("addVolume(): adding the ID to the list");
    }

    String[] row = new String[4];
    row[0] = mediaID;
    // Extra volumes have no robot type or host ID, so those hidden columns stay empty.
    row[2] = "";
    row[3] = "";
    row[1] = density;

    try
    {
      // Always inserted at row 0, so volumes added one after another appear in reverse order, the
      // last one on top.
      insertItemAt(row, 0);

      if (setSelectedText || null == currentSelection)
      {
	if (doDebug)
	{
	  debugPrintln("addVolume(): selecting the ID");
	}
	setSelectedItem(0, mediaID);
      }
    }
    catch (InvalidRowColumnException e)
    {
      errorPrintln("addVolume(): ERROR - InvalidRowColumnException thrown");
      e.printStackTrace(Debug.out);
    }
  }

  public void cancel()
  {
    debugPrintln("cancel(): cancelling");

    // set cancel flag to true.
    cancelled = true;
  }

  public void clearConfiguredID()
  {
    configuredVolumeData = null;
  }

  public synchronized String getSelectedDensityDisplayName()
  {
    String selectedDensity = getText(1).trim();

    debugPrintln("getSelectedDensityDisplayName(): density = "
		  + selectedDensity);

    if (!isEmptyString(selectedDensity))
    {
      if (null != densityDisplayNames)
      {
	// translate the full display name into its saved short name; this
	// yields null if no name was saved for it.
	selectedDensity = densityDisplayNames.get(selectedDensity);
      }
    }

    debugPrintln(16,
		  "getSelectedDensityDisplayName(): "
		  + "selected density = <" + selectedDensity
		  + ">");

    return selectedDensity;
  }

  public synchronized String getSelectedMediaID()
  {
    String[] currentSelection = getSelectedItemArray();
    if (null == currentSelection)
    {
      // An empty string, not null, when nothing is selected.
      return "";
    }
    return currentSelection[0];
  }

  public void reset(boolean keepConfiguredVolume)
  {
    // clear the text field.
    clearTextField();

    // remove all items and all extra volumes.
    removeAllIDs(false);

    // add configured volume if it was previously set.
    if (keepConfiguredVolume)
    {
      if (null != configuredVolumeData)
      {
	extraVolumes.addElement(configuredVolumeData);
	addVolume(configuredVolumeData, true);
      }
    }
    else
    {
      clearConfiguredID();
    }
  }

  public void setConfiguredID(String id, String densityName)
  {
    // translate density name as obtained from server into a full
    // displayable name.
    String fullDensityDisplayName = DensityType.getFullDisplayName(
			DensityType.getOrdinal(densityName));
    // An empty full name means the server density is not known to DensityType, so the raw server
    // name is shown instead.
    if (fullDensityDisplayName.equals(""))
    {
      fullDensityDisplayName = densityName;
    }

    if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
    {
      debugPrintln("setConfiguredID(): ID = <" + id + ">, "
		      + "density = <" + densityName + ">, "
		      + "fullDensityDisplayName = <"
		      + fullDensityDisplayName
		      + ">");
    }

    configuredVolumeData = new ExtraVolumeData(id, fullDensityDisplayName,
								  true );

    // add to extraVolumes vector
    extraVolumes.addElement(configuredVolumeData);

    addVolume(configuredVolumeData, false);

    // Lets getSelectedDensityDisplayName map the shown full name back to the name the server gave.
    saveDensityDisplayName(fullDensityDisplayName, densityName);
  }

  // Replaces the list with the volumes received from the server plus the
  // extra volumes, then tries to keep the previous selection; falls back to
  // the configured volume or an empty text field.
  public void setItems(String[] rawData)
  {
    // save current selection - it will be reselected if it still exists
    String[] previousSelection = null;
    String[] currentSelection = null;

    boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
    boolean newSelectionRequested = false;

    // if there is an existing selection, save it.
    previousSelection = getTextFieldArray();
    // The text field is read before the list is cleared, because removeAllIDs discards the items
    // it could be matched against.
    if (previousSelection != null)
    {
      // if current selection is made in the drop down list, selectedIndex >= 0
      // if the current selection was typed in by the user,
      // then selectedIndex < 0.
      newSelectionRequested = (getSelectedIndex() < 0);

      if (doDebug)
      {
	debugPrintln("setItems(): userSpecifiedPreviousSelection = "
		+ newSelectionRequested
		+ ", previousSelection[0] = " + previousSelection[0]);
      }
    }

    // Extra volumes are kept here so that addExtraVolumes can put them back after the server list.
    removeAllIDs(true);

    // now add the new set of volumes to the drop down list.
    boolean configuredVolumeIncluded = addIDs(rawData);

    // re-add extra volumes to the option box list, skipping the configured
    // volume if the server list already contains it.
    addExtraVolumes(configuredVolumeIncluded);

    // now re-select a previous selection if one was made.
    if (previousSelection != null && previousSelection.length > 0)
    {
      if (doDebug)
      {
	debugPrintln("setItems(): attempting to select previous selection: "
	      + "<" + previousSelection[0] + ">");
      }

      // Cleared first so that the selection read back afterwards shows only what setSelectedItem
      // could match.
      clearTextField();

      try
      {
	// request new current selection
	setSelectedItem(0, previousSelection[0]);
      }
      catch (InvalidRowColumnException e)
      {
	errorPrintln("setItems(): ERROR - InvalidRowColumnException thrown, "
		  + "columnIndex = 0");
	e.printStackTrace(Debug.out);
      }

      // compare what was selected with what we expected to end up with.
      currentSelection = getSelectedItemArray();

      if (doDebug)
      {
	if (null != currentSelection && currentSelection.length >= 1)
	{
	  debugPrintln("setItems(): currentSelection: <"
			+ currentSelection[0] + ">");
	}
	else
	{
	  debugPrintln("setItems(): currentSelection is "
			+ "null or empty");
	}
      }

      // compare the densities of the selection and the previous value.
      if (null != currentSelection)
      {
	// The same ID with a different density does not count as the previous selection.
	if (!previousSelection[1].equals(currentSelection[1]))
	{
	  if (doDebug)
	  {
	    debugPrintln("setItems(): previous selection "
		  + "id found, but densities mismatched");
	  }

	  // don't allow selected volume:
	  clearTextField();

	  // force selection code below to kick in.
	  currentSelection = null;
	}
      }

      // handle case where we couldn't select the item previously provided
      // by the user, by setting the text without verifying that it appears
      // in the list.
      if (newSelectionRequested && currentSelection == null)
      {
	if (doDebug)
	{
	  debugPrintln("setItems(): setting text to select previous selection"
			+ ": <" + previousSelection[0]
			+ ">");
	}

	setText(previousSelection);

	// re-obtain the selection:
	currentSelection = getTextFieldArray();
      }
    }

    if (null == currentSelection)
    {
      // use configured id if everything else fails
      if (null != configuredVolumeData)
      {
	if (doDebug)
	{
	  debugPrintln("setItems(): selecting the configured ID");
	}

	try
	{
	  setSelectedItem(0, getConfiguredID());
	}
	catch (InvalidRowColumnException e)
	{
	  errorPrintln("setItems(): ERROR - InvalidRowColumnException thrown, "
		    + "columnIndex = 0");
	  e.printStackTrace(Debug.out);
	}
      }
      else
      {
	if (doDebug)
	{
	  debugPrintln("setItems(): clearing the text and selection");
	}

	// clear the text field
	clearTextField();
      }
    }

    debugPrintln("setItems(): this.getText() = " + getText());
  }

  protected void processUserInputText( String[] text )
  {
    if ( null == text)
    {
      return;
    }

    int rowIndex = 0;
    String[] rowArray = null;
    boolean doDebug = Debug.doDebug( 32 );

    // force to upper case
    text[ 0 ] = text[ 0 ].trim().toUpperCase();
    String mediaId = text[ 0 ];

    debugPrintln("processUserInputText(): mediaID = <" + mediaId + ">" );
    text[ 1 ] = text[ 1 ].trim();
    String density = text[ 1 ];

    debugPrintln("processUserInputText(): density = <" + density + ">" );

    // see if the id already exists.
    rowIndex = getFirstRowContaining( 0, mediaId );

    // A negative index means the ID is not listed.
    if ( rowIndex < 0 || rowIndex >= getItemCount() )
    {
      if (doDebug)
      {
	debugPrintln( "processUserInputText(): "
			+ "setting text to <" + mediaId + " " + density + ">" );
      }

      // id not listed - just set text to user's entry.

      super.processUserInputText( text );

      // save the density name the server knows for the entered density
      // under the entered density as key.
      saveDensityDisplayName(density,
			     serverInfo.mediaDensityList.getDensityText(density));

      return;
    }

    try
    {
      rowArray = getItemArray( rowIndex );

      // if mediaId and density match
      if ( rowArray != null)
      {
	// When the ID is listed but with a different density, neither the selection nor the text is
	// changed here.
	if ( rowArray[ 1 ].equals( density ) )
	{
	  //select item
	  setSelectedIndex( rowIndex );

	  if ( doDebug )
	  {
	    debugPrintln( "processUserInputText(): "
		+ "selected row # " + rowIndex
		+ ": " + getSelectedItem() );
	  }
	}
      }
    }
    catch ( InvalidRowColumnException e )
    {
      errorPrintln( "processUserInputText(): ERROR - InvalidRowColumnException thrown, "
			+ "rowIndex = " + rowIndex );
      e.printStackTrace(Debug.out);
    }
  }

  protected void showDialog()
  {
    // a pending cancel suppresses showing the dialog once.
    if (cancelled)
    {
      debugPrintln("showDialog(): not showing dialog because it's cancelled");
      cancelled = false;
    }
    else
    {
      debugPrintln("showDialog(): showing dialog");
      // display dialog.
      super.showDialog();
    }
  }


  // re-inserts the extra volumes into the option box list, leaving out the
  // configured volume if it is already listed.
  // this method does not clear the option box or save the previous selection
  // - the calling method is responsible for that.
  private void addExtraVolumes(boolean configuredVolumeListed)
  {
    int elementCount = extraVolumes.size();
    ExtraVolumeData vd = null;
    for (int index = 0; index < elementCount; index++)
    {
      vd = (ExtraVolumeData) extraVolumes.elementAt(index);
      // The configured volume is skipped only when the server list already holds the same ID and
      // density; other extra volumes are always re-added.
      if (null != vd && (!vd.isConfiguredVolume || !configuredVolumeListed))
      {
	// Each call selects the volume it adds, so the last extra volume ends up selected until the
	// caller reselects.
	addVolume(vd, true);
      }
    }
  }

  private synchronized boolean addIDs(String[] rawData)
  {
    int indexNumber = 0;
    boolean configuredVolumeFound = false;
    String id = "", density = "", extra1 = "", extra2 = "", bufLine = "";
    int numLines = rawData.length;
    String[] displayLine = null;
    String[][] data = new String[numLines][];
    StringTokenizer st;
    String actualConfiguredId = getConfiguredID();
    String actualConfiguredDensity = getConfiguredDensity();

    String fullDensityDisplayName = null;
    String shortDensityDisplayName = null;

    doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);

    for (int i = 0; i < numLines; i++)
    {
      displayLine = new String[4]; // columns: mediaid, density, robottype, host id

      indexNumber = 0;

      bufLine = rawData[i];

      st = new StringTokenizer(bufLine);

      if (doDebug)
      {
	debugPrintln("addIDs(): rawData line = " + bufLine);
      }

      // Tokens arrive in the order ID, robot type, host ID, density, while the display row puts
      // density in column 1 and robot type in column 2.
      while (st.hasMoreElements())
      {
	switch (indexNumber)
	{
	  case 0: // ID
	    id = st.nextToken();
	    displayLine[ 0 ] = id;
	    break;

	  case 1: // Robot Type

	    // This comes in as an integer, not a string.
	    extra1 = st.nextToken();
	    // Integer.parseInt throws NumberFormatException on a non-numeric token, and it is not
	    // caught here.
	    fullDensityDisplayName = RobotType.getFullDisplayName(
					Integer.parseInt(extra1));
	    displayLine[ 2 ] = fullDensityDisplayName;
	    break;

	  case 2: // Host ID
	    extra2 = st.nextToken();
	    if (extra2.equals("-1"))
	    {
	      displayLine[3] = "-"; // "N/A" is too long
	    }
	    else
	    {
	      displayLine[3] = extra2; // host id
	    }
	    break;

	  case 3: // Density
	    density = st.nextToken();

	    int parsedDensity = Integer.parseInt( density );
	    fullDensityDisplayName = DensityType.getFullDisplayName(parsedDensity);
	    displayLine[ 1 ] = fullDensityDisplayName;

	    // convert to short name.
	    shortDensityDisplayName = DensityType.getDisplayName(parsedDensity);

	    // save the short-name, under key of it's corresponding full name.
	    saveDensityDisplayName(fullDensityDisplayName, shortDensityDisplayName);

	    break;

	  default:
	    // extra token - skip it
	    st.nextToken();
	    break;
	}
	// Extra tokens are counted too, so a line with more than four fields also fails the check
	// below.
	indexNumber++;
      }

      // every line must contain exactly four fields.
      if (indexNumber != 4)
      {
	errorPrintln("ERROR - Line #" + i + " does not contain "
		     + 4 + " fields: " + rawData[i]);
	// Parsing stops at the first malformed line; that line and all later lines are not parsed.
	String[][] parsedData = new String[i][];
	System.arraycopy(data, 0, parsedData, 0, i);
	data = parsedData;
	break;
      }

      if (!configuredVolumeFound)
      {
	// The configured density is stored as a full display name by setConfiguredID, so it is
	// compared against the full name in column 1, not the raw number.
	if ((displayLine[0].equals(actualConfiguredId))
	    && (displayLine[1].equals(actualConfiguredDensity)))
	{
	  if (doDebug)
	  {
	    debugPrintln("addIDs(): configured id in server list");
	  }

	  // don't try again if we've already found it.
	  configuredVolumeFound = true;
	}
      }

      data[i] = displayLine;
    }

    if (doDebug)
    {
      for ( int i=0; i < data.length; i++ )
      {
	displayLine = data[i];

	for ( int j=0; j < 4; j++)
	{
	  debugPrintln("addIDs(): displayLine[" + j + "] = " + displayLine[j] );
	}
      }
    }

    // populate option list
    addItems( data );

    return configuredVolumeFound;
  }

  private synchronized void addItems(String[][] data)
  {
    for (String[] row : data)
      addItem(row);
  }

  private boolean configuredIDIsSelected()
  {
    String[] selectedItems = super.optionList.getSelectedItemArray();
    return selectedItems[0].equals(getConfiguredID());
  }

  private String getConfiguredDensity()
  {
    if (null == configuredVolumeData)
    {
      return null;
    }
    return configuredVolumeData.density;
  }

  private String getConfiguredID()
  {
    if (null == configuredVolumeData)
    {
      return null;
    }
    return configuredVolumeData.mediaID;
  }

  private boolean isEmptyString(String str)
  {
    return ((null == str) || (str.trim().equals("")));
  }

  private void printStackTrace(String str)
  {
    try
    {
      // show stack trace for debugging:
      throw new Exception("debugging NBCatMediaIDOptionBox->" + str + "()");
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
    }
  }

  // function which removes all items from the super view and, unless
  // requested otherwise, all extra volumes.
  private synchronized void removeAllIDs(boolean preserveExtraVolumes)
  {
    super.removeAllItems();

    if (!preserveExtraVolumes)
    {
      // clear the extraVolumes vector
      extraVolumes.removeAllElements();
    }
  }

  private void saveDensityDisplayName(String fullDensityDisplayName,
					String shortDensityName)
  {
    // A key stored with a null value reads back as missing here, but put still finds the key and
    // will not replace it.
    String previousDensityName = densityDisplayNames.get(fullDensityDisplayName);

    // don't bother storing values that are already saved.
    if (null == previousDensityName)
    {
      debugPrintln("saveDensityDisplayName(): "
			+ "key = <" + fullDensityDisplayName
			+ ">, "
			+ "densityDisplayName = <" + shortDensityName
			+ ">");
      // save the short density name under the full density display name.
      densityDisplayNames.put(fullDensityDisplayName, shortDensityName);
    }
  }

  private void debugPrintln(int level, String str)
  {
    Debug.println(level, "NBCatMediaIDOptionBox->" + str);
  }

  private void debugPrintln(String str)
  {
    debugPrintln(DEFAULT_DEBUG_LEVEL, str);
  }

  private void errorPrintln(String str)
  {
    debugPrintln(-1, str);
  }

  // a volume kept in addition to the ones received from the server:
  class ExtraVolumeData
  {
    public final String mediaID;
    public final String density;
    public final boolean isConfiguredVolume;

    public ExtraVolumeData(String mediaID, String density, boolean isConfiguredVolume)
    {
      this.mediaID = mediaID;
      this.density = density;
      this.isConfiguredVolume = isConfiguredVolume;
    }
  }

  /**
   * A fixed-size table searched by linear scan, not by hashing. Entries fill slots from index 0
   * and are never removed, so the filled slots always form one unbroken run at the front.
   */
  final class LightStringHashTable {
    private HashObject[] hashArray;

    public LightStringHashTable(int initialCapacity)
    {
      hashArray = new HashObject[initialCapacity];
    }

    public void put(String key, String objectToAdd)
    {
      int slotCount = hashArray.length;
      boolean doDebug = Debug.doDebug( DEFAULT_DEBUG_LEVEL );

      for (int i = 0; i < slotCount; i++)
      {
	if (null == hashArray[i])
	{
	  if (doDebug)
	  {
	    debugPrintln("put(): adding to table, object = "
				+ objectToAdd);
	  }
	  // found empty slot - insert item here
	  hashArray[i] = new HashObject(key, objectToAdd);
	  return;
	}
	else if (hashArray[i].key.equals(key))
	{
	  // already in hash table:
	  if (doDebug)
	  {
	    debugPrintln("put(): key in table already: " + key);
	  }
	  return;
	}
      }
     // Reached only when all slots are full; the entry is dropped and later gets for that key
     // return null.
     errorPrintln("put(): ERROR - no empty slots!!");
    }

    // like Dictionary, returns null if key doesn't exist, and returns the
    // matching value when it is found.
    public String get(String key)
    {
      int slotCount = hashArray.length;
      boolean doDebug = Debug.doDebug( DEFAULT_DEBUG_LEVEL );

      for (int i = 0; i < slotCount; i++)
      {
	// if we get to an empty slot, the key is not in the table.
	if (null == hashArray[i])
	{
	  break;
	}

	// The scan can stop at the first empty slot because put never leaves a gap before a filled
	// slot.
	if (hashArray[i].key.equals(key))
	{
	  if (doDebug)
	  {
	    debugPrintln("get(): key found, object = "
				+ hashArray[i].object);
	  }

	  // found table object that matches the key
	  return hashArray[i].object;
	}
      }

      if (doDebug)
      {
	debugPrintln("get(): key not found, key = <"
				+ key + ">");
      }

      // not found - return null
      return null;
    }

    private void debugPrintln(int level, String str)
    {
      Debug.println(level, "NBCatMediaIDOptionBox/LightStringHashTable->" + str);
    }

    private void debugPrintln(String str)
    {
      debugPrintln(DEFAULT_DEBUG_LEVEL, str);
    }

    private void errorPrintln(String str)
    {
      debugPrintln(-1, str);
    }

    final class HashObject
    {
      public final String key;
      public final String object;

      public HashObject(String key, String object)
      {
	this.key = key;
	this.object = object;
      }
    }
  }

}
