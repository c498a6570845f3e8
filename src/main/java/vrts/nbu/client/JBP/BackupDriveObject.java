/*
 * A directory entry whose getImage returns a shared drive icon in place of the folder image. If
 * loading that icon throws, the exception is swallowed and getImage returns null.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public class BackupDriveObject extends BackupDirectoryObject
    implements LocalizedConstants

{

    public BackupDriveObject(StringTokenizer stringtokenizer, String s, int i)
    {
        super(stringtokenizer, s, i);
    }

    public BackupDriveObject(String s, String s1)
    {
        super(s, s1);
    }

    public ImageIcon getImage()
    {
            return fixedDrive;
    }

    private static ImageIcon fixedDrive;


    static 
    {
        fixedDrive = null;
        try
        {
            fixedDrive = new ImageIcon(URL_TR_DIR_DRIVE);
        }
        catch(Exception exception) { }
    }
}
