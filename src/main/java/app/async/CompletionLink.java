/*
 * Descriptor for a conditional change to a linked node's next link: prepare approves only while
 * the holder's state is still the expected object, and complete swaps the descriptor in the
 * affected node's link for the target on success or the successor on failure. After a successful
 * swap it calls completeAdd on the target with the successor.
 */
package app.async;

import checks.NullChecks;
import linkedlist.AtomicOperation;
import linkedlist.LinkedNode;
import linkedlist.Markers;
import linkedlist.Symbol;

public final class CompletionLink extends AtomicOperation {
    public final StateHolder sync;
    public final Object expected;
    public final LinkedNode target;
    /**
     * Not final and not set here, so it must be assigned before complete succeeds, where it is
     * checked for null.
     */
    public LinkedNode successor;

    public CompletionLink(LinkedNode target, StateHolder stateHolder, Object expectedArg) {
        this.sync = stateHolder;
        this.expected = expectedArg;
        this.target = target;
    }

    @Override
    public final void complete(Object node, Object failure) {
        LinkedNode affected = (LinkedNode) node;
        // A null failure counts as success.
        boolean ok = failure == null;
        // If the chosen node is null, the link is left as it is.
        LinkedNode update = ok ? this.target : this.successor;
        if (update != null) {
            // Replace this descriptor in the affected node's link, retrying while it is still installed
            do {
                // A failed compare-and-set retries only while this descriptor is still installed,
                // so the loop stops once another thread has replaced it.
                if (LinkedNode.NEXT.compareAndSet(affected, this, update)) {
                    if (ok) {
                        LinkedNode next = this.successor;
                        NullChecks.checkNotNull(next);
                        this.target.completeAdd(next);
                    }
                    return;
                }
            } while (LinkedNode.NEXT.get(affected) == this);
        }
    }

    @Override
    public final Symbol prepare(Object node) {
        // This is an identity comparison, not equals: a different but equal state object still
        // fails.
        return this.sync.getState() == this.expected ? null : Markers.CONDITION_FAILED;
    }
}
