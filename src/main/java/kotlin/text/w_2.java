package kotlin.text;

/**
 * @noinspection ALL
 */
final class w_2 extends y7.q_2 implements x7.l_2 {
    public final int c;
    final Object d;

    /**
     * c picks the behaviour and d holds its argument. With c 0, every line gets d as a prefix.
     * With c 1, non-blank lines get the prefix and blank lines shorter than d become d. Any other
     * c looks up a regex group by index.
     */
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
                if (StringsKt__StringsJVMKt.isBlank(it)) {
                    String indent = (String) this.d;
                    // Example: with d as four spaces, a blank line of two spaces becomes four
                    // spaces, while a blank line of six spaces stays unchanged.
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
                l_2 matchResult = ((k_2) this.d).c;
                kotlin.ranges.l_2 range = RegexKt.range(l_2.a(matchResult), index);
                i group;
                // A negative range start means the group took no part in the match, so null is
                // returned instead of a group.
                if (range.e().intValue() >= 0) {
                    String value = l_2.a(matchResult).group(index);
                    group = new i(value, range);
                } else {
                    group = null;
                }
                return group;
        }
    }
}
