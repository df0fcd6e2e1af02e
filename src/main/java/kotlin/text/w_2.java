/*
 * Acts as a one-argument function whose behaviour is chosen by c, with d as the value it captured.
 * Modes 0 and 1 map a line of text using d as a prefix: mode 0 always prepends it, while mode 1
 * prepends it only to non-blank lines and turns a blank line shorter than d into d itself. Any
 * other mode treats d as a match's group collection and returns the group at the given index.
 */
package kotlin.text;

/**
 * @noinspection ALL
 */
final class w_2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int c;
    final Object d;

    public w_2(Object var1, int var2) {
        super(1);
        this.c = var2;
        this.d = var1;
    }

    public final String a(String line) {
        switch (this.c) {
            case 0:
                String prefix = (String) this.d;
                return prefix + line;
            default:
                String it = line;
                if (StringsKt.isBlank(it)) {
                    String indent = (String) this.d;
                    // With d of four spaces, a blank line of two spaces becomes four spaces, a
                    // blank line of six spaces stays as it is, and x becomes four spaces followed
                    // by x.
                    if (it.length() < indent.length()) {
                        it = indent;
                    }
                } else {
                    String prefix2 = (String) this.d;
                    it = prefix2 + it;
                }

                return it;
        }
    }

    @Override
    public final Object invoke(Object var1) {
        switch (this.c) {
            case 0:
                return this.a((String) var1);
            case 1:
                return this.a((String) var1);
            default:
                int index = ((Number) var1).intValue();
                // The group at index, or null when it took no part in the match (the body of
                // groups.get(index)).
                return ((MatcherMatchResult$groups$1) this.d).get(index);
        }
    }
}
