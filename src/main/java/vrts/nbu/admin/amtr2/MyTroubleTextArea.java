/*
 * Text area that declines focus management and focus traversal, so keyboard focus moves past it.
 */
package vrts.nbu.admin.amtr2;

import javax.swing.JTextArea;

class MyTroubleTextArea extends JTextArea {
    MyTroubleTextArea() {
        super();
    }

    MyTroubleTextArea( String text) {
        super ( text );
    }

    public boolean isManagingFocus() {
        return false;
    }

    public boolean isFocusTraversable() {
        return false;
    }
}
