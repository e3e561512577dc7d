package linkedlist;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a lock-free linked list; its next link holds a LinkedNode or an installed AtomicOperation.
 */
public class LinkedNode {
    /** Updater for the next link. */
    public static final AtomicReferenceFieldUpdater<LinkedNode, Object> NEXT =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "next");

    /** The successor node or an installed operation. */
    public volatile Object next;

    /** Joins this newly added node to its successor. */
    public final void completeAdd(LinkedNode next) {
        this.next = next;
    }
}
