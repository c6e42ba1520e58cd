/*
 * Bundles two values of independent types into a pair made through of, whose fields are final and
 * public alongside accessor methods; equality and hashing compare both slots by value, treating
 * two nulls as equal.
 */
package se.zalvivex.ral.ambassador;

@SuppressWarnings("WeakerAccess")
public final class Pair<X, Y> {
	public final X first;
	public final Y second;

	private Pair(final X first, final Y second) {
		this.first = first;
		this.second = second;
	}

	public X first() {
		return this.first;
	}

	public Y second() {
		return this.second;
	}

	public static <X, Y> Pair<X, Y> of(final X first, final Y second) {
		return new Pair<>(first, second);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final Pair pair = (Pair) o;

		if (this.first != null ? !this.first.equals(pair.first) : pair.first != null) {
			return false;
		}
		if (this.second != null ? !this.second.equals(pair.second) : pair.second != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = this.first != null ? this.first.hashCode() : 0;
		// A null slot counts as 0: first hashing to 1 and second to 2 gives 29 * 1 + 2 = 31.
		result = 29 * result + (this.second != null ? this.second.hashCode() : 0);
		return result;
	}
}
