/*
 * Adds readTypeTag, which checks whether the parser sits on a field named .tag.
 */
package json.adapter;

public abstract class TaggedTypeAdapter extends com.dropbox.core.stone.StoneSerializer {
  protected static String readTypeTag(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    boolean hasTag = false;
    com.fasterxml.jackson.core.JsonToken token = requestInfo.getCurrentToken();
    // For a field ".tag": "file" this returns file and leaves the parser on the token after it; on
    // any other token it returns null without moving the parser.
    if (token == com.fasterxml.jackson.core.JsonToken.FIELD_NAME && ".tag".equals(requestInfo.getCurrentName())) {
      hasTag = true;
    }
    if (!hasTag) {
      return null;
    }
    /*skip field name*/ requestInfo.nextToken();
    String tag = getStringValue(requestInfo);
    /*move to the next token*/ requestInfo.nextToken();
    return tag;
  }
}
