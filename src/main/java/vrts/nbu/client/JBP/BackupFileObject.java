/*
 * Holds one file entry from a listing line and exposes it as a selectable table row: its name, a
 * locale collation key for sorting, its size and its modification value. The file type and icon
 * are worked out lazily from the name on first request, unless a constructor or setFileType has
 * set one first. init() resets every field, so constructors call it before parsing. m_valid
 * becomes true only once a name has been set.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class BackupFileObject
    implements vrts.common.utilities.SelectableTableObject, ClientConstants
{
    /**
     * init() must run first because it resets m_fileType to -1. A mode string starting with "l"
     * gives LINK_IMAGE, and one with no "r" anywhere gives NO_READ_IMAGE. Otherwise getFileType
     * picks the type from the name.
     */
    public BackupFileObject(String s, StringTokenizer stringtokenizer, String s1, int i)
    {
        init();
        if(s.startsWith("l"))
            m_fileType = LINK_IMAGE;
        else
        if(s.indexOf("r") == -1)
            m_fileType = NO_READ_IMAGE;
        processTokens(stringtokenizer, s1, i);
    }

    public BackupFileObject(StringTokenizer stringtokenizer, String s, int i)
    {
        init();
        processTokens(stringtokenizer, s, i);
    }

    public BackupFileObject()
    {
        init();
    }

    /**
     * Skips two tokens, takes the third as the size and the fourth divided by 1000 as the
     * modification value, then reads the rest of the line as the name. nextToken("") returns
     * everything left, including the one separator before the name, which substring(1) drops, so
     * names may contain spaces. "x y 2048 5000 my file" gives size 2048, value 5 and name "my
     * file".
     */
    private void processTokens(StringTokenizer stringtokenizer, String s, int i)
    {
        stringtokenizer.nextToken();
        stringtokenizer.nextToken();
        m_fileSize = new Long(stringtokenizer.nextToken());
        m_rawModified = new Long(Long.parseLong(stringtokenizer.nextToken()) / 1000L);
        m_fileName = stringtokenizer.nextToken("");
        m_fileName = m_fileName.substring(1);
        m_colKey = collator.getCollationKey(m_fileName);
        m_path = s;
        // Only selection state 2 is copied; any other value keeps the 0 set by init().
        if(i == 2)
            m_selectionState = i;
        getFileType();
        m_valid = true;
    }

    protected void init()
    {
        m_fileType = -1;
        m_fileName = "";
        m_fileSize = defMod;
        m_rawModified = defMod;
        m_path = "";
        m_selectionState = 0;
        m_valid = false;
    }

    public String toString()
    {
        return m_fileName;
    }

    public java.text.CollationKey getKey()
    {
        return m_colKey;
    }

    public int getSelectionState()
    {
        return m_selectionState;
    }

    public void setSelectionState(int i)
    {
        m_selectionState = i;
    }

    public void setFileType(int i)
    {
        m_fileType = i;
    }

    public int getFileType()
    {
        if(m_fileType == -1)
            m_fileType = FileUtil.getFileType(m_fileName);
        return m_fileType;
    }

    public boolean isSelectable()
    {
        return true;
    }

    public void setSelectable(boolean flag)
    {
    }

    public String getDisplayName()
    {
        return m_fileName;
    }

    public void setDisplayName(String s)
    {
        m_fileName = s;
    }

    public SelectableTreeNode getTreeNode()
    {
        return null;
    }

    public void setTreeNode(SelectableTreeNode selectabletreenode)
    {
    }

    public Object[] getRowObjects(boolean flag)
    {
        // Built once and reused. Slot 0 is this object, so a rename still shows, but later size or
        // time changes do not.
        if(rowObjs == null)
        {
            rowObjs = new Object[3];
            rowObjs[0] = this;
            rowObjs[1] = m_fileSize;
            rowObjs[2] = m_rawModified;
        }
        return rowObjs;
    }

    public ImageIcon getImage()
    {
        // Cached after the first lookup, so a later setFileType no longer changes the icon.
        if(image == null)
            image = FileUtil.getImageForFileType(getFileType());
        return image;
    }

    public void setImage(ImageIcon imageicon)
    {
        image = imageicon;
    }

    public boolean isContainer()
    {
        return false;
    }

    public SelectableTableObject getFirst()
    {
        return this;
    }

    public SelectableTableObject getNext()
    {
        return null;
    }

    public RowHandle getRowHandle()
    {
        return null;
    }

    public void setRowHandle(RowHandle rowhandle)
    {
    }

    protected static final Collator collator = Collator.getInstance();
    public static final Long defMod = new Long(0L);
    public String m_fileName;
    public Long m_fileSize;
    public Long m_rawModified;
    public String m_path;
    public int m_fileType;
    public int m_selectionState;
    public boolean m_valid;
    protected ImageIcon image;
    CollationKey m_colKey;
    Object rowObjs[];

}
