/*
 * Represents the problems-with-backups report as a tree node that lives under an NBEReportObject
 * and borrows that parent's display component, toolbar and menu bar. Activating the node asks the
 * parent's report catalog to select PROBLEMSBACKUP_S, and deactivating it passes an empty message
 * to showStatus. A copy made for a new window is a full NBEReportObject opened with
 * PROBLEMSBACKUP_N, not another instance of this class.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.reports.ReportsConstants;
import vrts.reporter.AbstractReportCatalog;

public class NBEProblemsWithBackupObject extends NBEObject implements ReportsConstants
{
    public NBEProblemsWithBackupObject( UIArgumentSupplier argumentSupplier )
    {
        super( argumentSupplier );
    }

     public Component getDisplayComponent()
    {
        return( super.parent_.getDisplayComponent() );
    }
    
    public ImageIcon getImageIcon()
    {
        if ( super.imageIcon_ == null )
        {
            try
            {
                super.imageIcon_ = new ImageIcon( vrts.nbe.LocalizedConstants.URL_GF_ProbBuTMenuIcon );
            }

            catch ( Exception e )
            {
                return( null );
            }
        }

        return( super.imageIcon_ );
    }

    public String getDisplayName()
    {
        return( vrts.nbe.LocalizedConstants.TR_ProblemsWithBackups );
    }

    public boolean allowNewWindow()
    {
        return( false );
    }

    public UIObject makeCopy( UIArgumentSupplier argumentSupplier )
    {
        // The copy is an NBEReportObject built with PROBLEMSBACKUP_N, so the new object carries
        // the whole report view rather than this child node.
        return( new NBEReportObject( argumentSupplier, PROBLEMSBACKUP_N ) );
    }

    public JToolBar getAppToolBar()
    {
        return( super.parent_.getAppToolBar() );
    }

    public JMenuBar getAppMenuBar()
    {
        return( super.parent_.getAppMenuBar() );
    }

    public void doAction( int action )
    {
    }

    public void close()
    {
    }

    public void activate( boolean inDisplay )
    {
        // parent_ must be an NBEReportObject, or this cast throws ClassCastException. For the same
        // reason, its catalog must be an AbstractReportCatalog.
        NBEReportObject reportParent = ( NBEReportObject ) super.parent_;

        ( ( AbstractReportCatalog ) reportParent.getReportsMain().catalog ).selectReport( PROBLEMSBACKUP_S );
    }

    public void deactivate( boolean inDisplay )
    {
        super.argumentSupplier_.showStatus( "" );
    }

    public void showHelpTopic( int target, Window parent )
    {
        Util.showHelpTopic( target, "ReportsProblemsHelp", true, parent );
    }

    static abstract class NBEProblemsWithBackupAction extends AbstractAction
    {
        private final NBEProblemsWithBackupObject owner;

        NBEProblemsWithBackupAction( NBEProblemsWithBackupObject owner )
        {
            this.owner = owner;
        }

        public void setState()
        {
            // Feeds isEnabled() back through setEnabled. A subclass override of isEnabled is
            // therefore stored and fires the enabled property change when it differs from the
            // stored flag; with no override, the call changes nothing.
            super.setEnabled( this.isEnabled() );
        }
    }
}
