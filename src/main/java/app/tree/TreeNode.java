/*
 * Wraps one level of a tree for display. A node is either a wrapped parent, holding a TreeItem and
 * a list of leaf nodes built from that item's children, or a leaf holding a single child payload.
 * Each node keeps its own expanded flag, which starts as false.
 */
package app.tree;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<P extends TreeItem<C>,C> {

    private   C payload;
    private boolean wrapped;
    private boolean expanded;
    private P item;
    private List<TreeNode<P,C>> children;

    /**
     * Builds one leaf node per child, one level deep; the list is built anew on every call rather
     * than updated.
     */
    private List<TreeNode<P,C>> toChildren(P item) {
        List<TreeNode<P,C>> list = new ArrayList<>();
        for (C child : item.getChildList()) {
            list.add(new TreeNode<>(child));
        }
        return list;
    }

    public TreeNode(@NonNull C payload) {
        this.payload = payload;
        wrapped = false;
        expanded = false;
    }

    public TreeNode(@NonNull P item) {
        this.item = item;
        wrapped = true;
        expanded = false;
        children = toChildren(item);
    }

    public C getPayload() {
        return payload;
    }


    public P getItem() {
        return item;
    }

    public List<TreeNode<P,C>> getChildren() {
        // A leaf node has no children list, so asking a leaf for its children throws.
        if (!wrapped) throw new IllegalStateException("Parent not wrapped");
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Equality and hash use only item and payload, so toggling expanded or rebuilding children
     * leaves both unchanged.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TreeNode.class != o.getClass()) return false;

        TreeNode<P,?> treeNode = (TreeNode<P,?>) o;

        if (item != null ? !item.equals(treeNode.item) : treeNode.item != null) return false;
        return payload != null ? payload.equals(treeNode.payload) : treeNode.payload == null;

    }

    public boolean isWrapped() {
        return wrapped;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Replacing the item rebuilds children and discards the old child nodes.
     */
    public void setItem(@NonNull P item) {
        this.item = item;
        this.children = toChildren(item);
    }

    @Override
    public int hashCode() {
        int result = item != null ? item.hashCode() : 0;
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        return result;
    }

}
