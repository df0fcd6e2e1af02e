/*
 * Feed row that stores one text; the title FeedItem asks for is that same text, so setText also
 * changes what getTitle returns.
 */
package model;

/** A feed row that carries a text, for example the copied text of the clipboard card (1005). */
public class TranslatorProfileItem extends FeedItem {
    private String text;

    public TranslatorProfileItem(int type, String text) {
        super(type);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getTitle() {
        return text;
    }
}
