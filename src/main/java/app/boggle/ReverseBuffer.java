/*
 * A fixed 32-character buffer that grows toward the front. push prepends a character, so pushing a
 * and then b reads as "ba". clear empties the buffer by moving the start back to the end.
 */
package app.boggle;

public final class ReverseBuffer implements CharSequence {
	private char[] buffer;
	private int start;

	ReverseBuffer() {
		buffer = new char[32];
		start = 32;
	}

	public final void push(char c) {
		buffer[--start] = c;
	}

	@Override public final char charAt(int index) {
		return buffer[start + index];
	}

	public final void clear() {
		start = buffer.length;
	}

	@Override public final int length() {
		return buffer.length - start;
	}

	@Override public final CharSequence subSequence(int i, int i1) {
		return new String(buffer, start + i, i1 - i);
	}

	@Override public final String toString() {
		return new String(buffer, start, buffer.length - start);
	}
}
