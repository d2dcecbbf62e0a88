/*
 * Holds one inbox message as a mutable record with an id, its text, and read and flagged flags,
 * each with accessors.
 */
package app.message.inbox;

public class MessageRow {
    public String id;
    public String text;
    public boolean read;
    public boolean flagged;

    public MessageRow() {}

    /**
     * Leaves read false, so a row built here starts unread; id has no setter after construction.
     */
    public MessageRow(String id, String text, boolean flagged) {
        this.id = id;
        this.text = text;
        this.flagged = flagged;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getId() {
        return id;
    }
}
