package vrts.nbu.admin;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxUI;

import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.LightComboBox;

/**
 * This combo box will change the content of the volume pool list any time the
 * user pops up the list of items.
 *
  */
public class VolumePoolComboBox extends LightComboBox{

  private DefaultArrayComboBoxModel dataModel = null;

  private VolumePoolListProvider volumePoolProvider;

  private StorageUnitSelectionProvider storageUnitProvider;

  // top level window that shows the busy cursor
  Window parent = null;

  // focus listener installed on the editor by VolumePoolComboBoxUI
  private BasicComboBoxUI.FocusHandler editorFocusHandler = null;



  /**
   * The constructor handles hooking up all children.
   */
  public VolumePoolComboBox(StorageUnitSelectionProvider storageUnitProvider){
    // The list provider stays null here. setVolumePoolProvider must be called before the popup
    // first opens, or the reload fails.
    this(null,storageUnitProvider);
  }

  /**
   * The constructor handles hooking up all children.
   */
  public VolumePoolComboBox(VolumePoolListProvider volumePoolProvider, StorageUnitSelectionProvider storageUnitProvider){
    super(new DefaultArrayComboBoxModel());
     // Kept so the pool list can be swapped in place by changeModel.
     dataModel = (DefaultArrayComboBoxModel) getModel();
     // Editable so a typed pool name survives reloads of the list.
     setEditable(true);

    this.volumePoolProvider = volumePoolProvider;
    this.storageUnitProvider = storageUnitProvider;

    // listen to popup menu to figure out when we need to pop up
    addPopupMenuListener(new PopupMenuListener(){
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Runs before the popup is shown, so every opening shows a freshly retrieved list.
        initializeVolumePoolList();
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
      }

      public void popupMenuCanceled(PopupMenuEvent e) {
      }
    });
  }

  public void setVolumePoolProvider(VolumePoolListProvider volumePoolProvider){
    this.volumePoolProvider = volumePoolProvider;
  }

  /**
   * The addNotify() allows us to find out who is our top level parent, this is used
   * by us in order to know who should have the busy cursor.
   */
  public void addNotify(){
    super.addNotify();
    Component loneParent = null;
    loneParent = getParent();
    // Climbs to the first Dialog or Frame. If there is none, parent stays null and
    // initializeVolumePoolList cannot run.
    while(loneParent != null && !(loneParent instanceof Dialog) && !(loneParent instanceof Frame)) {
      loneParent = loneParent.getParent();
    }
    if(loneParent != null){
      parent = (Window)loneParent;
    }
  }

  /**
   * Common call for all interested parties to trigger the reloading
   * of the volume pool list.
   */
  public void initializeVolumePoolList(){
    // The typed text is captured before the model changes, then restored by setVolumePoolList. The
    // editor item is assumed to be a String.
    String text = (String) (getEditor().getItem());
    Cursor cursor = parent.getCursor();
    // The wait cursor is shown only while the provider is queried.
    parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    String volumePoolList[] = getVolumePoolList();
    parent.setCursor(cursor);
    setVolumePoolList(volumePoolList, text);
  }

  private String[] getVolumePoolList(){
    // The editor's focus listener is removed while the list is retrieved so
    // that a focus change in the editor cannot trigger another reload.
    getEditor().getEditorComponent().removeFocusListener(editorFocusHandler);

    String volumePoolList[] = volumePoolProvider.getVolumePoolList(storageUnitProvider);
    // A null or empty answer becomes the single default pool "NetBackup", so the list is never
    // empty.
    if((volumePoolList == null) || (volumePoolList.length == 0)){
      volumePoolList = new String[1];
      volumePoolList[0] = "NetBackup";
    }

    getEditor().getEditorComponent().addFocusListener(editorFocusHandler);
    return volumePoolList;
  }

  /**
   * sets the new volume pool array
   * @param volumePoolList the new array
   */
  void setVolumePoolList(String volumePoolList[], String text){
    dataModel.changeModel(volumePoolList);
    // Restores the text captured before the reload, even when it is not in the new list.
    setSelectedItem(text);
  }

  protected  ComboBoxUI getDefaultUI() {
    return new VolumePoolComboBoxUI(this);
  }

  /**
   * Replaces the base combo's editor focus listener with a
   * BasicComboBoxUI.FocusHandler kept by the combo box, so the combo box
   * can detach it while the volume pool list is being retrieved.
   */
  static class VolumePoolComboBoxUI extends LightComboBox.ComboBoxUI{
    private final VolumePoolComboBox volumePoolComboBox;

    VolumePoolComboBoxUI(VolumePoolComboBox volumePoolComboBox){
      super(volumePoolComboBox);
      this.volumePoolComboBox = volumePoolComboBox;
    }

    /**
     * for an editable combo, the editor itself gets a focus listener;
     * when the component hosting the editor loses focus then the editor's
     * data will be set into the model of the combo.
     */
    public void configureEditor(){
      super.configureEditor();

      // take out the base combo focus listener
      removeEditorFocusListener();

      // add a new listener per our change
      if (volumePoolComboBox.editorFocusHandler == null) {
          // Created once and reused across editor reconfigurations. The combo box therefore always
          // detaches and re-attaches this exact instance.
          volumePoolComboBox.editorFocusHandler = new BasicComboBoxUI.FocusHandler();
      }

      // Takes the place of the base listener removed above.
      editor.addFocusListener(volumePoolComboBox.editorFocusHandler);
    }

    /**
     * change the editor's focus listener back such that we don't leak
     */
    public void unconfigureEditor(){
      super.unconfigureEditor();

      // Only the handler created in configureEditor is removed.
      if(volumePoolComboBox.editorFocusHandler != null){
        editor.removeFocusListener(volumePoolComboBox.editorFocusHandler);
      }
    }
  }
}
