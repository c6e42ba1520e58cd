/*
 * Holds two public final references and gives the pair value equality: two pairs are equal when
 * both components are equal by Objects.equals, with nulls allowed.
 */
package se.zalvivex.ral.support;

import java.util.Objects;

public final class Pair<X, Y> {
    public final X first;
    public final Y second;

    private Pair(X first, Y second) {
        this.first = first;
        this.second = second;
    }

    public X getFirst() {
        return first;
    }

    public Y getSecond() {
        return second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            //noinspection unchecked
            Pair<X, Y> that = (Pair<X, Y>) other;
            if (!Objects.equals(first, that.first)) {
                return false;
            } else if (!Objects.equals(second, that.second)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // A null component counts as 0; for example Pair.of(1, 2) hashes to 29*1+2 = 31.
        int result = first != null ? first.hashCode() : 0;
        result = 29 * result + (second != null ? second.hashCode() : 0);
        return result;
    }
}
