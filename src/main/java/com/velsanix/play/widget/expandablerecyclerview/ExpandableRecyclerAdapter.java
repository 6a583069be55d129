/*
 * Adapts a list of parent items, each owning children, to a RecyclerView whose rows are a flat
 * list of tree nodes. setParents rebuilds that list from the parents. Parent holders report expand
 * and collapse through holderListener, and expandRow and collapseRow splice the parent's child
 * nodes in or out and notify the exact range. Positions handed to subclasses are recomputed by
 * counting parent rows in the flat list, so parents and rows must stay in step.
 */
package com.velsanix.play.widget.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.tree.TreeItem;
import app.tree.TreeNode;

/**
 * A list of parents, each followed by its children while it is expanded. The rows are kept as a
 * flat list of tree nodes: a parent node, then its child nodes when it is expanded.
 */
public abstract class ExpandableRecyclerAdapter<P extends TreeItem<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnExpandListener {
        void onExpand(int parentPosition);

        void onCollapse(int parentPosition);
    }

    /**
     * Subclasses that override getParentViewType or getChildViewType must also override
     * isParentViewType, or onCreateViewHolder creates the wrong kind of holder.
     */
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * parents holds one node per parent in data order; rows is what the RecyclerView shows and
     * contains these same parent nodes.
     */
    private List<TreeNode<P, C>> parents = new ArrayList<>();
    private final List<TreeNode<P, C>> rows = new ArrayList<>();
    private OnExpandListener expandListener;

    /**
     * Shared by every parent holder; flatPosition is the row the holder reports, and expandRow and
     * collapseRow bounds-check it.
     */
    private final ParentViewHolder.ExpandCollapseListener holderListener = new ParentViewHolder.ExpandCollapseListener() {
        @Override
        public void onParentExpanded(int flatPosition) {
            expandRow(flatPosition);
        }

        @Override
        public void onParentCollapsed(int flatPosition) {
            collapseRow(flatPosition);
        }
    };

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        setParents(parentList, false);
    }

    @NonNull
    public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

    @NonNull
    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(@NonNull PVH holder, int parentPosition, @NonNull P parent);

    public abstract void onBindChildViewHolder(@NonNull CVH holder, int parentPosition, int childPosition, @NonNull C child);

    public int getParentViewType(int parentPosition) {
        return TYPE_PARENT;
    }

    public int getChildViewType(int parentPosition, int childPosition) {
        return TYPE_CHILD;
    }

    public boolean isParentViewType(int viewType) {
        return viewType == TYPE_PARENT;
    }

    public void setOnExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    /**
     * Replaces the parents. With preserveExpansionState, a parent equal to one shown before keeps
     * its expanded state; the others start as their isInitiallyExpanded says.
     */
    public void setData(@NonNull List<P> parentList, boolean preserveExpansionState) {
        setParents(parentList, preserveExpansionState);
        notifyDataSetChanged();
    }

    public void setOddsList(@NonNull List<P> parentList, boolean preserveExpansionState) {
        setData(parentList, preserveExpansionState);
    }

    private void setParents(List<P> parentList, boolean preserveExpansionState) {
        List<TreeNode<P, C>> old = parents;
        parents = new ArrayList<>();
        rows.clear();
        for (P parent : parentList) {
            TreeNode<P, C> node = new TreeNode<>(parent);
            boolean expanded = parent.isInitiallyExpanded();
            if (preserveExpansionState) {
                // The lookup uses the node's equals, so a new parent matching an old one keeps the
                // old expanded state.
                int index = old.indexOf(node);
                if (index >= 0) {
                    expanded = old.get(index).isExpanded();
                }
            }
            node.setExpanded(expanded);
            parents.add(node);
            rows.add(node);
            if (expanded) {
                // An expanded parent's child nodes follow it directly, matching the order
                // expandRow produces.
                rows.addAll(node.getChildren());
            }
        }
    }

    /** Redraws one parent row. */
    public void notifyGroupChanged(int parentPosition) {
        // rows.indexOf finds the parent's current flat row.
        notifyItemChanged(rows.indexOf(parents.get(parentPosition)));
    }

    /** Redraws one child row, if its parent is expanded. */
    public void notifyChildChanged(int parentPosition, int childPosition) {
        TreeNode<P, C> parent = parents.get(parentPosition);
        if (parent.isExpanded()) {
            // Children sit directly after their parent: with the parent at row 4, child 2 is row
            // 7.
            notifyItemChanged(rows.indexOf(parent) + 1 + childPosition);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int flatPosition) {
        TreeNode<P, C> node = rows.get(flatPosition);
        int parentPosition = parentPositionOf(flatPosition);
        // A node whose isWrapped is true is a parent row; every other node is a child.
        if (node.isWrapped()) {
            return getParentViewType(parentPosition);
        }
        return getChildViewType(parentPosition, childPositionOf(flatPosition));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (isParentViewType(viewType)) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            // Wiring the shared listener here is what lets a parent holder's expand or collapse
            // reach this adapter.
            holder.expandCollapseListener = holderListener;
            return holder;
        }
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int flatPosition) {
        TreeNode<P, C> node = rows.get(flatPosition);
        int parentPosition = parentPositionOf(flatPosition);
        if (node.isWrapped()) {
            PVH parentHolder = (PVH) holder;
            // The expanded state is pushed into the holder before the subclass binds it.
            parentHolder.setExpanded(node.isExpanded());
            onBindParentViewHolder(parentHolder, parentPosition, node.getItem());
        } else {
            onBindChildViewHolder((CVH) holder, parentPosition, childPositionOf(flatPosition), node.getPayload());
        }
    }

    private void expandRow(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= rows.size()) {
            return;
        }
        TreeNode<P, C> parent = rows.get(flatPosition);
        if (!parent.isWrapped() || parent.isExpanded()) {
            return;
        }
        parent.setExpanded(true);
        List<TreeNode<P, C>> children = parent.getChildren();
        // Example: with rows [A, B] and B at row 1 having three children, they become rows 2 to 4
        // and notifyItemRangeInserted(2, 3) is sent.
        rows.addAll(flatPosition + 1, children);
        notifyItemRangeInserted(flatPosition + 1, children.size());
        if (expandListener != null) {
            // The listener gets the parent's index among parents, not its flat row.
            expandListener.onExpand(parents.indexOf(parent));
        }
    }

    private void collapseRow(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= rows.size()) {
            return;
        }
        TreeNode<P, C> parent = rows.get(flatPosition);
        if (!parent.isWrapped() || !parent.isExpanded()) {
            return;
        }
        parent.setExpanded(false);
        int count = parent.getChildren().size();
        // The child rows are the count rows right after the parent, as inserted by expandRow or
        // setParents.
        rows.subList(flatPosition + 1, flatPosition + 1 + count).clear();
        notifyItemRangeRemoved(flatPosition + 1, count);
        if (expandListener != null) {
            expandListener.onCollapse(parents.indexOf(parent));
        }
    }

    /** The index among the parents of the parent row at or above this row. */
    private int parentPositionOf(int flatPosition) {
        // Starts at -1 so the first parent row counts as 0. Example: for rows [A, a0, a1, B], row
        // 3 sees two parent rows and returns 1, and row 2 returns 0.
        int parentPosition = -1;
        for (int i = 0; i <= flatPosition; i++) {
            if (rows.get(i).isWrapped()) {
                parentPosition++;
            }
        }
        return parentPosition;
    }

    private int childPositionOf(int flatPosition) {
        int childPosition = 0;
        // Counts child rows between this row and the nearest parent above: in [A, a0, a1, B], row
        // 2 gives 1.
        for (int i = flatPosition - 1; i >= 0 && !rows.get(i).isWrapped(); i--) {
            childPosition++;
        }
        return childPosition;
    }
}
