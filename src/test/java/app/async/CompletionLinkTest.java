package app.async;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import linkedlist.LinkedNode;
import linkedlist.Markers;

public class CompletionLinkTest {
    private final LinkedNode a = new LinkedNode();
    private final LinkedNode b = new LinkedNode();
    private final LinkedNode n = new LinkedNode();
    private final String expected = "state";

    private CompletionLink install(Object state) {
        CompletionLink link = new CompletionLink(n, () -> state, expected);
        link.successor = b;
        a.next = link;
        return link;
    }

    @Test
    public void linksTargetWhenStateIsExpected() {
        assertNull(install(expected).perform(a));
        assertSame(n, a.next);
        assertSame(b, n.next);
    }

    @Test
    public void restoresSuccessorWhenStateDiffers() {
        Object result = install(new String(expected)).perform(a);
        assertSame(Markers.CONDITION_FAILED, result);
        assertSame(b, a.next);
        assertNull(n.next);
    }

    @Test
    public void leavesLinkAloneWhenNoLongerInstalled() {
        CompletionLink link = install(expected);
        LinkedNode c = new LinkedNode();
        a.next = c;
        link.complete(a, null);
        assertSame(c, a.next);
        assertNull(n.next);
    }
}
