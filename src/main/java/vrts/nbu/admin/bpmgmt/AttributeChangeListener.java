/*
 * Funnels action, document, change, item and AWT text events into one abstract attributeChanged()
 * call, so a single subclass instance can be registered on buttons, text documents, sliders, check
 * boxes and text components alike. The event objects are dropped, so subclasses learn only that
 * something changed and must read the new values from the components themselves.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Forwards every kind of attribute change event to attributeChanged().
 */
public abstract class AttributeChangeListener
    implements
        ActionListener,
        DocumentListener,
        ChangeListener,
        ItemListener,
        TextListener
{
    // Implements ActionListener
    public void actionPerformed(ActionEvent event) {
        attributeChanged();
    }

    // Implements DocumentListener
    public void changedUpdate(DocumentEvent event) {
        attributeChanged();
    }

    // Implements DocumentListener
    public void insertUpdate(DocumentEvent event) {
        // Insert, remove and changed-update notifications all reach the same hook, so a subclass
        // cannot tell an edit's kind apart.
        attributeChanged();
    }

    // Implements DocumentListener
    public void removeUpdate(DocumentEvent event) {
        attributeChanged();
    }

    // Implements ChangeListener
    public void stateChanged(ChangeEvent event) {
        attributeChanged();
    }

    // Implements ItemListener
    public void itemStateChanged(ItemEvent event) {
        attributeChanged();
    }

    // Implements TextListener
    public void textValueChanged(TextEvent event) {
        attributeChanged();
    }

    // Abstract method
    abstract void attributeChanged();

}
