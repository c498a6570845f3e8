/*
 * Represents a directory entry. It reuses the file object's fields but always reports itself as a
 * container, shows a shared folder icon and can be linked to a tree node. One constructor parses a
 * listing line through the superclass, and the other builds the entry straight from a path and a
 * name.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTreeNode;

public class BackupDirectoryObject extends BackupFileObject
    implements LocalizedConstants

{

    public BackupDirectoryObject(StringTokenizer stringtokenizer, String s, int i)
    {
        super(stringtokenizer, s, i);
        super.image = folderImage;
    }

    /**
     * Sets the fields directly instead of parsing, so size and modification value keep the zero
     * defaults from init().
     */
    public BackupDirectoryObject(String s, String s1)
    {
        init();
        super.m_path = s;
        super.m_fileName = s1;
        super.m_colKey = BackupFileObject.collator.getCollationKey(super.m_fileName);
        super.m_valid = true;
        super.image = folderImage;
    }

    public ImageIcon getImage()
    {
        return super.image;
    }

    public SelectableTreeNode getTreeNode()
    {
        return m_treeNode;
    }

    public void setTreeNode(SelectableTreeNode selectabletreenode)
    {
        m_treeNode = (BRTreeNode)selectabletreenode;
    }

    public boolean isContainer()
    {
        return true;
    }

    public BRTreeNode m_treeNode;
    private static ImageIcon folderImage;



    static 
    {
        folderImage = null;
        try
        {
            folderImage = new ImageIcon(URL_TR_DIR_CLOSED);
        }
        catch(Exception exception) { }
    }
}
