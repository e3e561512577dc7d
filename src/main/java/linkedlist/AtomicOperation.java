package linkedlist;

/**
 * An operation on a list node that is decided in one step (prepare) and then applied (complete).
 */
public abstract class AtomicOperation {

    /** Applies the decision to the affected node; a null failure means success. */
    public abstract void complete(Object affected, Object failure);

    /** Decides the outcome for the affected node; null means success, otherwise a failure marker. */
    public abstract Object prepare(Object affected);

    /** Prepares and completes this operation, returning the decision (null on success). */
    public final Object perform(Object affected) {
        Object decision = prepare(affected);
        complete(affected, decision);
        return decision;
    }
}
