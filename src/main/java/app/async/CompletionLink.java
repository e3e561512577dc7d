package app.async;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import checks.NullChecks;
import linkedlist.AtomicOperation;
import linkedlist.LinkedNode;
import linkedlist.Markers;
import linkedlist.Symbol;

/**
 * A descriptor placed in a node's next link; complete swaps it for target on success or successor
 * on failure.
 */
public final class CompletionLink extends AtomicOperation {
    public final StateHolder sync;
    public final Object expected;
    public final LinkedNode target;
    public LinkedNode successor;

    public CompletionLink(LinkedNode target, StateHolder stateHolder, Object expectedArg) {
        this.sync = stateHolder;
        this.expected = expectedArg;
        this.target = target;
    }

    @Override
    public final void complete(Object node, Object executor) {
        LinkedNode affected = (LinkedNode) node;
        // A null second argument counts as success.
        boolean ok = executor == null;
        LinkedNode newNode = this.target;
        LinkedNode update = ok ? newNode : this.successor;
        // With a null replacement the link is left as it is.
        if (update != null) {
            AtomicReferenceFieldUpdater<LinkedNode, Object> nextUpdater;
            // Replace this descriptor in the affected node's link, retrying while it is still installed
            do {
                nextUpdater = LinkedNode.NEXT;
                if (nextUpdater.compareAndSet(affected, this, update)) {
                    // Only on success is target joined to successor, which must be non-null here.
                    if (ok) {
                        LinkedNode next = this.successor;
                        NullChecks.checkNotNull(next);
                        newNode.completeAdd(next);
                    }
                    return;
                }
            } while (nextUpdater.get(affected) == this);
        }
    }

    @Override
    public final Symbol prepare(Object node) {
        // The state must be the same reference as expected, not merely equal to it.
        return this.sync.getState() == this.expected ? null : Markers.CONDITION_FAILED;
    }
}
