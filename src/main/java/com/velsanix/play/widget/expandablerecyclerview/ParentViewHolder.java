package com.velsanix.play.widget.expandablerecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a parent row. expand and collapse show or hide its children; a click on the row toggles
 * them unless shouldItemViewClickToggleExpansion says no.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** Told by the holder when the user expands or collapses its parent. */
    interface ExpandCollapseListener {
        void onParentExpanded(int flatPosition);

        void onParentCollapsed(int flatPosition);
    }

    ExpandCollapseListener expandCollapseListener;
    private boolean expanded;

    public ParentViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Sets the shown state without telling anyone, as when the row is bound. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Called when the user changed the state; expanded is the new state. */
    public void onExpansionToggled(boolean expanded) {
    }

    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }

    @Override
    public void onClick(View view) {
        if (!shouldItemViewClickToggleExpansion()) {
            return;
        }
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        setExpanded(true);
        onExpansionToggled(true);
        if (expandCollapseListener != null) {
            expandCollapseListener.onParentExpanded(getAdapterPosition());
        }
    }

    public void collapse() {
        setExpanded(false);
        onExpansionToggled(false);
        if (expandCollapseListener != null) {
            expandCollapseListener.onParentCollapsed(getAdapterPosition());
        }
    }
}
