package androidx.emoji2.text;

/**
 * A named marker object, compared by identity.
 */
public final class t_2 {
    public final String symbol;

    public t_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return this.symbol;
    }
}
