package vrts.nbu.admin.configure.catwiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that toggles the intro page's selected rows each time an action event fires.
 */
class CatalogPathsDialog$1 implements ActionListener {
    private final CatalogPathsDialog.CatalogPathsWizard.IntroPage introPage;
    
     CatalogPathsDialog$1(CatalogPathsDialog.CatalogPathsWizard.IntroPage p) {
        introPage = p;
    }
    
    public void actionPerformed(ActionEvent e) {
        introPage.toggleSelectedRows();
    }
}
