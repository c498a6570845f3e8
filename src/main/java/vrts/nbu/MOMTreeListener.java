package vrts.nbu;

import vrts.common.utilities.CommonTreeNode;

/**
 * Listener for the master-of-masters server tree: it is told about node
 * selection and the tree's popup menu actions.
 */
public interface MOMTreeListener {

    void treeNodeSelected(CommonTreeNode node);

    /**
     * Recognizes (true) or ignores (false) the master server of the node.
     */
    void setNodeRecognition(CommonTreeNode node, boolean recognize);

    void refreshNode(CommonTreeNode node);

    void appendNode();
}
