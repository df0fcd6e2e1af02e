package json.adapter;

public abstract class TaggedTypeAdapter extends TypeAdapter {
  /**
   * Unless the current token is the field name ".tag", this returns null without moving the
   * parser. Otherwise it returns the tag and leaves the parser after the tag's value.
   */
  protected static String readTypeTag(t1.i requestInfo) {
    boolean hasTag = false;
    t1.l_2 token = requestInfo.j();
    if (token == t1.l_2.FIELD_NAME && ".tag".equals(requestInfo.d())) {
      hasTag = true;
    }
    if (!hasTag) {
      return null;
    }
    /*skip field name*/ requestInfo.s();
    String tag = TypeAdapter.getStringValue(requestInfo);
    /*move to the next token*/ requestInfo.s();
    return tag;
  }
}
