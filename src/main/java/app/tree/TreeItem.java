/*
 * Parent model whose getChildList feeds TreeNode's child nodes; it also reports initial expansion.
 */
package app.tree;

import java.util.List;

public interface TreeItem<C> {

    List<C> getChildList();

    boolean isInitiallyExpanded();
}
